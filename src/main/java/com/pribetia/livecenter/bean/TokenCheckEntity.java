/*
 * Wraps one data object holding a single visitParam string, which reads null when not filled.
 */
package com.pribetia.livecenter.bean;

import java.io.Serializable;

public class TokenCheckEntity extends CommonEntity {
    private TokenData data;

    public TokenData getData() {
        return data;
    }

    public static class TokenData implements Serializable {
        private String visitParam;

        public String getVisitParam() {
            return visitParam;
        }
    }
}
