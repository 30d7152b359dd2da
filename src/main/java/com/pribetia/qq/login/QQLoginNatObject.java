package com.pribetia.qq.login;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pribetia.qq.event.QQAuthSuccessEvent;
import com.pribetia.qq.utils.Constant;
import com.socks.library.KLog;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives QQ login. After the SDK reports success and user info loads, it fetches the unionid off
 * the main thread and posts a QQAuthSuccessEvent; when either fails, the user is told.
 */
public class QQLoginNatObject {
    public static QQLoginNatObject mInstance;
    private static Tencent mTencent;
    private static Context mcontext;
    private BaseUiListener mIUiListener;
    private UserInfo mInfo;
    String openID;
    String accessToken;
    String expires;
    QQToken qqToken;
    String unionidStr;
    /**
     * Bound to the thread that constructs this object. The worker in getUnionid hands the unionid
     * back here with what == 1, so the event is posted on that thread; any other what reports that
     * the unionid could not be had.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                unionidStr = (String)msg.obj;
                EventBus.getDefault().post(new QQAuthSuccessEvent(unionidStr,accessToken,openID));
            } else {
                Toast.makeText(mcontext, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Each call creates a new instance and replaces the static context and Tencent client that
     * every instance uses.
     */
    public static QQLoginNatObject getInstance(Context context) {
        mInstance = new QQLoginNatObject();
        mcontext = context;
        mTencent = Tencent.createInstance(Constant.APP_ID, mcontext);
        return mInstance;
    }

    /**
     * Null until loginQQ has run.
     */
    public BaseUiListener getIUiListener(){
        return mIUiListener;
    }

    public void loginQQ() {
        mIUiListener = new BaseUiListener();
        // The stored context must be an Activity, or this cast throws ClassCastException.
        mTencent.login((Activity) mcontext, "all", mIUiListener);
    }

    // 获取unionid
    private void getUnionid(final String accessToken){
        new Thread (new Runnable() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet("https://graph.qq.com/oauth2.0/me?access_token="+accessToken+"&unionid=1");
                HttpResponse response;
                try {
                    response = client.execute(get);
                    if (response.getStatusLine().getStatusCode()== HttpStatus.SC_OK){
                        String str = EntityUtils.toString(response.getEntity(),"utf-8");
                        // Strips the callback( ... ); wrapper from the body so the rest parses as
                        // JSON.
                        String jsonString = str.toString().replace("callback(","").replace(");","");
                        JSONObject json = new JSONObject(String.valueOf(jsonString));
                        // Only a reply with the unionid key posts the event. A status other than
                        // 200, a reply without the key or any exception reports a failed login.
                        if (json.has("unionid")){
                            String unionid = json.getString("unionid");
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = unionid;
                            mHandler.sendMessage(msg);
                            return;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    client.getConnectionManager().shutdown();
                }
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    public class BaseUiListener implements IUiListener {

        private BaseUiListener() {}

        @Override
        public void onComplete(Object response) {
            Toast.makeText(mcontext, "登录中,请稍后...", Toast.LENGTH_SHORT).show();
            // getString throws JSONException when a key is missing. Then the token is not set and
            // user info is not requested.
            JSONObject obj = (JSONObject) response;
            try {
                openID = obj.getString("openid");
                accessToken = obj.getString("access_token");
                expires = obj.getString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                qqToken = mTencent.getQQToken();

                mInfo = new UserInfo(mcontext, qqToken);
                mInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        // The unionid lookup starts only after user info loads. On error the login
                        // is reported failed; on cancel no event is posted.
                        getUnionid(accessToken);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        KLog.e("失败"+uiError.toString());
                        Toast.makeText(mcontext, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        KLog.e("取消");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                KLog.e(e.toString());
            }
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(mcontext, "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(mcontext, "登录取消", Toast.LENGTH_SHORT).show();
        }
    }
}
