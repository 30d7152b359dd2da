package com.pribetia.xtyk.common;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;

public class LoadPictureUtils {
    public static String loadPicture(String pathUrl){
        if(pathUrl== null){
            return "";
        }
        String url;
        if (pathUrl.contains("http://")) {
            url = pathUrl;
        } else {
            String path = PreferencesUtils.getServerUrlUploaded(LoginUserMsgApplication.getInstance(), "");
            url = path + pathUrl;
        }
        return url;
    }
}
