/*
 * Holds a string status and a CASUser whose single field is a user id; unlike the other reply
 * classes it has no bizCode, bizMsg or success field.
 */
package com.pribetia.xtyk.bean.retrofit;

import java.io.Serializable;

public class CASResponseEntity implements Serializable {
    private String status;
    private CASUser data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CASUser getData() {
        return data;
    }

    public void setData(CASUser data) {
        this.data = data;
    }

    /**
     * getData returns null until setData is called, so getData().getUserId() needs a null check
     * first.
     */
    public static class CASUser implements Serializable {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
