package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LivePlaybackDiscussListEntity implements Serializable {
    public static class PlaybackDiscussDetail implements Serializable {
    }

}
