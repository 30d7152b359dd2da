// Stand-in for the live classroom SDK's LPConstants: the user roles in a room and the kinds of
// client that can take over a user's seat.
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType {
        Student, Teacher, Assistant
    }

    public enum LPEndType {
        PC_Client, PC_H5, iOS, Android, Unknown
    }
}
