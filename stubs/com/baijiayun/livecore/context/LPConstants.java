// Stand-in for the live classroom SDK's LPConstants: the user roles in a room and the kinds of
// client that can take over a user's seat, each with its type number.
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType {
        Student, Teacher, Assistant
    }

    public enum LPEndType {
        PC_Client(0), PC_H5(1), PC_HTML(2), iOS(3), Android(4), PC_MAC_Client(5), Unknown(6);

        private final int type;

        LPEndType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
