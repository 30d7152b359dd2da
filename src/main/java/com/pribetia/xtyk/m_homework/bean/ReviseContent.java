/*
 * Pairs a text body with a list of images, each image reduced to one url string; both classes are
 * Serializable holders with no validation, and imgList stays null until set.
 */
package com.pribetia.xtyk.m_homework.bean;

import java.io.Serializable;
import java.util.List;

public class ReviseContent implements Serializable {
    private String content;
    private List<ImgListBean> imgList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }


    /**
     * Wraps one url in its own object rather than a bare String, so each list entry is read
     * through getUrl.
     */
    public static class ImgListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

