// Stand-in for playerbase's ReceiverGroup: the covers of a video view and the values they share.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.List;

public class ReceiverGroup {
    private final GroupValue groupValue;
    private final List<BaseCover> covers = new ArrayList<>();

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    public void addCover(BaseCover cover) {
        covers.add(cover);
    }

    public List<BaseCover> getCovers() {
        return covers;
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }
}
