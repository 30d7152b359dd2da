/*
 * Shows a drawing-board web page in a WebView and turns the picture the page saves into a PNG file
 * that is posted to the rest of the app. The page calls JsInteraction, whose methods only post
 * messages to mHandler. mHandler is created on the main thread in onCreate and then saves the
 * picture, shows a waiting dialog or closes the screen. Saving keeps the text after the first
 * comma, decodes the Base64 on a worker thread, writes the file to internal storage, posts a
 * SelectImageEvent holding it and finishes the activity.
 */
package com.pribetia.xtyk.m_question.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.widget.LVCircularJump;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 做题画板
 */
public class WhiteboardActivity extends BaseActivity {

    /**
     * Hosts the page; the JsInteraction bridge is attached to it in initView.
     */
    @BindView(R.id.wv_whiteboard)
    ObserveWebView wvWhiteBoard;

    /**
     * Loading animation, shown from the start of each page load until that load finishes.
     */
    @BindView(R.id.lv_loading)
    LVCircularJump loading;

    /**
     * webView操作工具类
     */
    WebViewUtils utils;



    /**
     * 保存画板
     */
    private static final int MSG_WHAT_SAVE_NOTE = 5;
    /**
     * 关闭画板界面
     */
    private static final int MSG_WHAT_CLOSE_PAGE = 7;



    /**
     * 提示保存笔记
     */
    private static final int MSG_WHAT_SHOW_TIP = 11;


    /**
     * Bridge that the page's script calls into. These calls arrive on a WebView thread, not the
     * main thread, so each method only hands its work to mHandler.
     */
    public class JsInteraction {
        /**
         * 笔记工具条保存
         */
        @JavascriptInterface
        public void saveNote(String picStr) {
            L.d(picStr);
            // The picture string travels in msg.obj and is read back as a String in handleMessage.
            Message message = mHandler.obtainMessage(MSG_WHAT_SAVE_NOTE, picStr);
            mHandler.sendMessage(message);
        }

        /**
         * 关闭画板页面
         */
        @JavascriptInterface
        public void closePage() {
            mHandler.sendEmptyMessage(MSG_WHAT_CLOSE_PAGE);
        }


        /**
         * 显示保存中提示
         */
        @JavascriptInterface
        public void showTip() {
            // The page sends this before a save. On failure the dialog is dismissed; on success
            // the activity finishes instead.
            mHandler.sendEmptyMessage(MSG_WHAT_SHOW_TIP);
        }
    }

    /**
     * Set in initHandler, which onCreate calls before the bridge is registered, so the bridge
     * never sees it null.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whiteboard);
        ButterKnife.bind(this);
        // initHandler must run first, because initView registers the bridge and starts loading the
        // page.
        initHandler();
        initView();
    }

    private void initView() {
        utils = new WebViewUtils(this);
        utils.initWebView(wvWhiteBoard);
        wvWhiteBoard.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                loading.stopAnim();
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                loading.setVisibility(View.VISIBLE);
                loading.startAnim();
            }
        });

        utils.addJsMethodObject(new JsInteraction());
        loadPage();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView once the activity is going away; the view must not be used after this.
        wvWhiteBoard.destroy();
    }

    private void initHandler() {
        // The no-argument Handler binds to the current thread's Looper, here the main thread, so
        // every case below runs on the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intent intent = new Intent();
                switch (msg.what) {
                    case MSG_WHAT_SAVE_NOTE:
                        String picStr = (String) msg.obj;
                        saveAttachment(picStr);
                        break;
                    case MSG_WHAT_CLOSE_PAGE:
                        WhiteboardActivity.this.finish();
                        break;
                    case MSG_WHAT_SHOW_TIP:
                        showLoadingDialog("保存白板中，请稍等");
                        break;
                }

            }
        };
    }

    private void saveAttachment(final String picStr) {
        // Null or empty data stops here with a toast. No thread is started and the screen stays
        // open.
        if (picStr == null || "".equals(picStr)) {
            shortToast("画板截图数据错误");
            return;
        }
        // Drops a data URL header: "data:image/png;base64,AAAA" splits into two parts and only
        // "AAAA" is kept. Input with no comma is used whole.
        String[] attachmentSplit = picStr.split(",");
        String attachment = "";
        if (attachmentSplit.length > 1) {
            attachment = attachmentSplit[1];
        } else {
            attachment = picStr;
        }
        final String finalAttachment = attachment;
        // Decoding, compressing and writing run off the main thread; only the failure path comes
        // back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = Base64.decode(finalAttachment, Base64.DEFAULT);
                // If the bytes are not an image, bp is null, compress then throws, and the catch
                // below reports the failure.
                final Bitmap bp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                String filePath = WhiteboardActivity.this.getFilesDir() + "/" + String.valueOf(System.currentTimeMillis()) + ".png";
                // 将Bitmap保存为png格式的图片
                File file = new File(filePath);
                // Names come from the current millisecond, so two saves collide only within the
                // same millisecond; the older file is then replaced.
                if (file.exists()){
                    file.delete();
                }
                try {
                    OutputStream fout = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 does not change the output.
                    bp.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.flush();
                    fout.close();

                    File images = new File(filePath);
                    // Describes the saved file in the picker's media form, with a fresh random
                    // guid for each save.
                    LocalMedia media = new LocalMedia();
                    media.setPath(images.getPath());
                    media.setMimeType(1);
                    media.setPictureType(PictureMimeType.createImageType(images.getPath()));
                    media.setGuid(UUID.randomUUID().toString());
                    ArrayList<LocalMedia> selectList = new ArrayList<>();
                    selectList.add(media);
                    // 通过EventBus发送保存的图片
                    EventBus.getDefault().post(new SelectImageEvent(selectList));
                    WhiteboardActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Dialog and toast calls must run on the UI thread, so they are posted there
                    // from this worker.
                    WhiteboardActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WhiteboardActivity.this.dismissLoadingDialog();
                            WhiteboardActivity.this.shortToast("保存画板截图失败，请重新保存");
                        }
                    });
                }

            }
        }).start();
    }

    private void loadPage() {
        // Loads the whiteboard page under the app's local prefix, passing simple=1 as a query
        // parameter.
        wvWhiteBoard.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/takenotesStu.html?simple=1");
    }

}
