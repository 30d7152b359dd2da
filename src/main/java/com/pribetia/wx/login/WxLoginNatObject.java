package com.pribetia.wx.login;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts the WeChat sign-in through the WeChat SDK; WeChat asks the user and answers the app.
 * Without WeChat on the device the user is told so and nothing is sent.
 */
public class WxLoginNatObject {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    /** WeChat's server that turns the code of a sign-in answer into the user's token, openid and unionid. */
    public static String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
    static final String SCOPE = "snsapi_userinfo";

    private final Context context;
    private final IWXAPI api;

    private WxLoginNatObject(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static WxLoginNatObject getInstance(Context context) {
        return new WxLoginNatObject(context);
    }

    /** Asks WeChat for the sign-in; false when WeChat is missing or refuses the request. */
    public boolean loginto() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = "xtyk_wx_login";
        return api.sendReq(req);
    }
}
