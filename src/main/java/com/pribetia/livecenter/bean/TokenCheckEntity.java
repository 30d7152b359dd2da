package com.pribetia.livecenter.bean;

import java.io.Serializable;
import java.util.List;

public class TokenCheckEntity implements Serializable {
    public static class TokenData implements Serializable {
    }

}
