/*
 * Holds a user's avatar image, name and school name as Strings with plain accessors; all three are
 * null until set.
 */
package com.pribetia.xtyk.bean;

import java.io.Serializable;

public class User implements Serializable {
    private String avatarImg;
    private String name;
    private String schoolName;

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
