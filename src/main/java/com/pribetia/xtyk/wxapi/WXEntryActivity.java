/*
 * Runs without a screen: onCreate passes its intent to the WeChat API object with this activity as
 * handler and finishes at once. Only a successful SendAuth answer leads further, to a thread that
 * makes the token request, parses the JSON reply and posts the event. A failure at any step ends
 * in a printed stack trace and no event.
 */
package com.pribetia.xtyk.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.pribetia.wx.login.WxLoginNatObject;
import com.pribetia.xtyk.bean.eventbus.WxAuthSuccessEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * WeChat answers the app here. The code of an accepted sign-in is exchanged for the user's token
 * and ids, which are posted as a WxAuthSuccessEvent to the log-in or binding screen waiting for it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent delivers the answer to onResp or onReq of this handler; finish follows
        // directly, so nothing after it may depend on the activity staying alive.
        WXAPIFactory.createWXAPI(this, WxLoginNatObject.APP_ID, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or refused sign-ins and answers of other kinds are ignored, so no event
        // reaches the waiting screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            final String code = ((SendAuth.Resp) resp).code;
            // The request runs off the main thread, where Android does not allow network access.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAccessToken(code);
                }
            }).start();
        }
    }

    private void getAccessToken(String code) {
        try {
            // The code is the only part that comes with the answer, and it is URL-encoded before
            // it joins the query.
            HttpURLConnection connection = (HttpURLConnection) new URL(WxLoginNatObject.accessTokenUrl + "?appid=" + WxLoginNatObject.APP_ID
                    + "&secret=" + WxLoginNatObject.APP_SECRET + "&code=" + URLEncoder.encode(code, "UTF-8")
                    + "&grant_type=authorization_code").openConnection();
            InputStream in = null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                in = connection.getInputStream();
                byte[] buffer = new byte[1024];
                // Copies the body in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                for (int length; (length = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, length);
                }
            } finally {
                // The stream is closed and the connection dropped even when reading fails; the
                // exception then goes on to the outer catch.
                if (in != null) {
                    in.close();
                }
                connection.disconnect();
            }
            // Parsing works on the bytes already collected, after the connection is closed.
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            // No event is posted when WeChat refuses the code (an answer without unionid).
            if (json.has("unionid")) {
                // optString gives an empty string for a missing access_token or openid, while
                // unionid must be present; the event is posted from this worker thread.
                EventBus.getDefault().post(new WxAuthSuccessEvent(json.getString("unionid"), json.optString("access_token"), json.optString("openid")));
            }
        } catch (Exception e) {
            // An HTTP error reply, a network error or bad JSON all end here and post no event.
            e.printStackTrace();
        }
    }
}
