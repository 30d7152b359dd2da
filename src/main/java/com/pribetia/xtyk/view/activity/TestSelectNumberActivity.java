/*
 * Hosts a web page where the user picks a question number, then returns that number to the caller.
 * onCreate reads the "test_info" and "url" extras, sets up the WebView with a JavaScript bridge
 * and loads the URL. Once the page finishes loading, the test info is handed to the page's
 * getQuestionNumberJSON function. The page can call the bridge's fullScreen to switch the window
 * into full screen and hide the top bar. Tapping the back control asks the page for
 * getSelectNumber, puts the parsed number in the result Intent and finishes; the system back key
 * leaves without setting a result.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.L;

import org.json.JSONObject;

public class TestSelectNumberActivity extends BaseActivity
{
    private ObserveWebView mSelectWebView;
    private RelativeLayout mRlBackBtn;
    private LinearLayout mLlTop;

    /**
     * The last full-screen state the page asked for. It is recorded on the UI thread after the
     * window flags have been changed.
     */
    private boolean mIsFullScreen;

    private String mTestInfo;
    private String mUrl;
    /**
     * Created with the activity, so it posts to the main thread. JavascriptInterface methods run
     * on a WebView background thread and use it to reach the UI.
     */
    private Handler mHandler = new Handler();

    private WebViewUtils mWebUtils;
    
    /**
     * Key for the int result extra. It is absent from the result when the page's value did not
     * parse as an integer.
     */
    public static final String EXTRAS_KEY_QUESTION_NUMBER = "question_num";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_select_number);
   
        // The order matters. initView loads mUrl and later reads mTestInfo, so the extras must be
        // read first. initEvent uses the back control that initView looks up.
        getUrlFromIntent();
        initView();
        initEvent();
    }

    private void initEvent()
    {
        mRlBackBtn.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                mSelectWebView.evaluateJavascript("getSelectNumber()", new ValueCallback<String>()
                {
                    
                    @Override
                    public void onReceiveValue(final String value)
                    {
                        // Posting means the finish step runs after the script callback has
                        // returned, so the WebView is not destroyed from inside its own callback.
                        mSelectWebView.post(new Runnable()
                        {
                            
                            @Override
                            public void run()
                            {
                                Intent intent = new Intent();
                                Bundle params = new Bundle();
                                // The script's result comes as JSON: a string is quoted, and null
                                // or undefined carry no number.
                                try
                                {
                                    // For example, a result of "\"3\"" becomes 3, and a result of
                                    // 7 becomes 7. A result of null or 3.5 throws, which leaves
                                    // the bundle empty, yet the activity still returns RESULT_OK.
                                    params.putInt(EXTRAS_KEY_QUESTION_NUMBER, Integer.valueOf(value.replace("\"", "")));
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                }
                                intent.putExtras(params);
                                setResult(RESULT_OK, intent);
                                // onDestroy destroys the WebView again after finish.
                                mSelectWebView.destroy();
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mSelectWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // After the WebView is destroyed, default handling takes the key. No result is set here,
        // so the caller gets RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            mSelectWebView.destroy();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void initView()
    {
        mWebUtils = new WebViewUtils(this);
        
        mSelectWebView = (ObserveWebView) this.findViewById(R.id.wv_test_select_number);
        mRlBackBtn = (RelativeLayout) this.findViewById(R.id.rl_test_select_number_back);
        mLlTop = (LinearLayout)this.findViewById(R.id.ll_test_select_number_top);
        
        mWebUtils.initWebView(mSelectWebView);
        // The bridge is registered before loadUrl so the page can call it as soon as it runs.
        mWebUtils.addJsMethodObject(new JsInteraction());

        mSelectWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                mHandler.post(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        L.d(mTestInfo);
                        // JSONObject.quote turns the text into a quoted, escaped JavaScript
                        // string. For example, {"n":5} is sent as
                        // getQuestionNumberJSON("{\"n\":5}").
                        String jsMsg = "getQuestionNumberJSON(" + JSONObject.quote(mTestInfo) + ")";
                        mSelectWebView.evaluateJavascript(jsMsg, null);
                    }
                });
            }
        });
        mSelectWebView.loadUrl(mUrl);
    }
    
    private void getUrlFromIntent()
    {
        Bundle extras = this.getIntent().getExtras();
        // Both extras default to an empty string when their key is absent.
        mTestInfo = extras.getString("test_info", "");
        mUrl = extras.getString("url", "");
    }

    private void triggerFullScreen(boolean isFullScreen)
    {
        // Full screen adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; leaving full screen clears
        // both flags.
        if (isFullScreen)
        {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        else
        {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        int visibleFlag = isFullScreen ? View.GONE : View.VISIBLE;
        mLlTop.setVisibility(visibleFlag);
        
        
    }
    
    /**
     * Exposed to the page through WebViewUtils.addJsMethodObject. Only methods annotated with
     * JavascriptInterface can be called from script.
     */
    public class JsInteraction
    {
        @JavascriptInterface
        public void fullScreen(final boolean isFullScreen)
        {
            mHandler.post(new Runnable()
            {

                @Override
                public void run()
                {
                    // The window flags and the top bar can only be changed on the UI thread, hence
                    // the post.
                    triggerFullScreen(isFullScreen);
                    mIsFullScreen = isFullScreen;

                }
            });
        }
    }
}
