/*
 * Builds a WeChat image message from a bitmap and sends it through an IWXAPI registered with the
 * app id from the login class. Each getInstance call creates and registers a fresh API object.
 * sharePicture checks the bitmap first, then whether WeChat is installed, and only then sends.
 */
package com.pribetia.wx.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.pribetia.wx.login.WxLoginNatObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a picture to WeChat through the WeChat SDK: scene 0 to a chat, 1 to the moments.
 */
public class ShareNatObject {

    private static final int THUMB_SIZE = 150;

    private final Context context;
    private final IWXAPI api;

    private ShareNatObject(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, WxLoginNatObject.APP_ID, true);
        api.registerApp(WxLoginNatObject.APP_ID);
    }

    public static ShareNatObject getInstance(Context context) {
        return new ShareNatObject(context);
    }

    /** False when WeChat is missing, the picture is null, or WeChat refuses the request. */
    public boolean sharePicture(int scene, Bitmap bitmap) {
        // This check comes first, so a null picture returns false with no toast shown.
        if (bitmap == null) {
            return false;
        }
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is always 150 by 150 pixels whatever the source's shape, so a 600×300
        // picture is squashed to a square.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag carries the current time in milliseconds, e.g. "img" followed by
        // that number.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1, including 0, negative or unknown values, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
