package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class LiveAlbumEntity implements Serializable {
    public static class LiveAlbumInfoEntity implements Serializable {
    }

}
