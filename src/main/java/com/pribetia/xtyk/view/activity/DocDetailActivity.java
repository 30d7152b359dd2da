/*
 * Shows one document resource in a WebView that loads a local page built from the resource code
 * and the saved account, and links that page to native screens. onCreate reads the intent extras
 * first, then builds the popup menu, then binds views and loads the page, then attaches listeners,
 * because each step uses fields set by the one before. The page calls JsInteraction methods to
 * open other screens, switch fullscreen or change the title, and those calls are moved to the main
 * thread. The popup menu works the other way: it runs page functions through evaluateJavascript
 * and acts on the values they return. isDropPopOpen and the window dim are set when the popup
 * opens and reset when it is dismissed.
 */
package com.pribetia.xtyk.view.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.TestDetailFunctionAdapter;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.TestDetailFunctionEntity;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:文档详情界面
 */

public class DocDetailActivity extends BaseActivity {
    private RelativeLayout mRlBackBtn;
    private ObserveWebView mDocWebView;
    /**
     * Read from the "res_code" extra, put into the page URL, and passed on to the
     * related-resources screen.
     */
    private String mResCode;
    private String mResName;
    /**
     * When true, the more-menu icon keeps the visibility the layout gives it, and the first-run
     * guide is not shown.
     */
    private boolean mIsRelevant;
    /**
     * Created on the main thread, so runnables posted from the JavaScript bridge run on the UI
     * thread.
     */
    private Handler mHandler = new Handler();
    private TextView mTvDocName;
    private WebViewUtils mWebUtils;
    /**
     * Last fullscreen state the page asked for through fullScreen.
     */
    private boolean mIsFullScreen;
    private LinearLayout mLlTop;
    private ImageView mIvDocRelevant;
    /**
     * Built once in setupPop before initView and reused each time the more-menu icon is tapped.
     */
    private PopupWindow pw;
    private TestDetailFunctionAdapter testDetailFunctionAdapter;
    //是否展开pop菜单
    private boolean isDropPopOpen;
    //pop菜单文字
    private String[] functionName = {"我要测试", "我要提问", "相关资源", "资源信息"};
    //pop菜单icon
    private int[] functionIcon = {R.drawable.more_icon_test, R.drawable.more_icon_questions, R.drawable.more_icon_resource, R.drawable.more_icon_message};
    private ImageView mIvKnown;
    private RelativeLayout mRlNavigatorView;

    /**
     * Extras must be read before initView, which uses mResName, mIsRelevant and mResCode.
     * initEvent must run after initView, which finds the views it attaches listeners to.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.doc_detail );
        getResCodeFromIntent();
        setupPop();
        initView();
        initEvent();
    }

    /**
     * Request code 1 is the one goForward uses to start the comment screen, so an OK result from
     * that screen binds the views again and reloads the page.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        if ( requestCode == 1 && resultCode == RESULT_OK ) {
            initView();
        }
    }

    private void initEvent() {
        mRlBackBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        } );
        mIvDocRelevant.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                showResTypePop( v );
            }
        } );
        mIvKnown.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mRlNavigatorView.setVisibility( View.GONE );
            }
        } );
        // Consumes every touch so the guide overlay blocks the content beneath it until the known
        // icon hides it.
        mRlNavigatorView.setOnTouchListener( new View.OnTouchListener() {
            //防止向下传递touch事件
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                return true;
            }
        } );
    }

    /**
     * A popup still showing is dismissed so it does not outlive the activity's window, and the
     * WebView is destroyed last.
     */
    @Override
    protected void onDestroy() {
        if ( pw.isShowing() ) {
            pw.dismiss();
        }
        super.onDestroy();
        mDocWebView.destroy();
    }

    /**
     * Binds views and loads the page; onActivityResult calls it again to refresh the document.
     */
    private void initView() {
        mWebUtils = new WebViewUtils( this );
        mDocWebView = ( ObserveWebView ) findViewById( R.id.wv_doc_detail );
        mRlBackBtn = ( RelativeLayout ) findViewById( R.id.rl_doc_detail_back );
        mTvDocName = ( TextView ) findViewById( R.id.tv_doc_detail_title );
        mRlNavigatorView = ( RelativeLayout ) findViewById( R.id.rl_user_navigator );
        mIvKnown = ( ImageView ) findViewById( R.id.iv_navigator_known );
        if ( !mResName.equals( "" ) && mResName != null ) {
            mTvDocName.setText( mResName.trim() );
        }
        mIvDocRelevant = ( ImageView ) findViewById( R.id.iv_doc_res_relevant );
        if ( !mIsRelevant ) {
            mIvDocRelevant.setVisibility( View.VISIBLE );
        }
        // The first-run guide shows only once: the stored flag is set right after it becomes
        // visible, so later non-relevant opens skip it.
        if ( !PreferencesUtils.getRelevantViewFlag( this )&&!mIsRelevant ) {
            mRlNavigatorView.setVisibility( View.VISIBLE );
            PreferencesUtils.setRelevantViewFlag( this, true );
        }
        mLlTop = ( LinearLayout ) findViewById( R.id.ll_doc_top );
        mWebUtils.initWebView( mDocWebView );
        mWebUtils.addJsMethodObject( new JsInteraction() );
        // For example, with resCode "R1" the URL ends with "&resTypeL1=20&resCode=R1", after the
        // session account parameter; resTypeL1 is always the fixed value "20" here.
        mDocWebView.loadUrl( LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/docDetail.html?_sessionid4pad_="
                + PreferencesUtils.getAccount( this ) + "&resTypeL1=" + "20" + "&resCode=" + mResCode );
    }

    /**
     * Missing keys fall back to an empty string or false.
     */
    private void getResCodeFromIntent() {
        Bundle bundle = getIntent().getExtras();
        mResCode = bundle.getString( "res_code", "" );
        mResName = bundle.getString( "res_name", "" );
        mIsRelevant = bundle.getBoolean( "whether_relevant", false );
    }

    /**
     * Methods the page's JavaScript calls; they run off the UI thread, so each one hands its work
     * to the main thread before touching views or starting activities.
     */
    public class JsInteraction {
        /**
         * Type 0 opens the resource info screen with the given url, type 1 opens the comment
         * screen for a result, and any other type is ignored.
         */
        @JavascriptInterface
        public void goForward( final int type, final String url ) {
            mHandler.post( new Runnable() {
                @Override
                public void run() {
                    switch ( type ) {
                        case 0:
                            Intent intent = new Intent( DocDetailActivity.this, ResourceInfoActivity.class );
                            Bundle bundle = new Bundle();
                            bundle.putString( "url", url );
                            intent.putExtras( bundle );
                            startActivity( intent );
                            break;
                        case 1:
                            Intent intent2 = new Intent( DocDetailActivity.this, ResCommentActivity.class );
                            Bundle bundle2 = new Bundle();
                            bundle2.putString( "url", url );
                            intent2.putExtras( bundle2 );
                            startActivityForResult( intent2, 1 );
                            break;
                        default:
                            break;
                    }
                }
            } );

        }

        /**
         * Applies the window change and records the state on the main thread.
         */
        @JavascriptInterface
        public void fullScreen( final boolean isFullScreen ) {
            mHandler.post( new Runnable() {
                @Override
                public void run() {
                    triggerFullScreen( isFullScreen );
                    mIsFullScreen = isFullScreen;
                }
            } );
        }

        /**
         * A null or empty title is ignored, so the name from the intent stays shown.
         */
        @JavascriptInterface
        public void setTitle( final String title ) {
            mHandler.post( new Runnable() {
                @Override
                public void run() {
                    if ( title != null && !"".equals( title ) ) {
                        mTvDocName.setText( title );
                    }
                }
            } );
        }

        /**
         * Passes the page's resource string through unchanged, with the fixed arguments "10" and
         * false.
         */
        @JavascriptInterface
        public void askNewQuestion( final String resource ) {
            DocDetailActivity.this.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    AskQuestionActivity.start( DocDetailActivity.this, resource, "10", false );
                }
            } );
        }
    }

    /**
     * 全屏模式*/
    private void triggerFullScreen( boolean isFullScreen ) {
        // Fullscreen sets FLAG_FULLSCREEN through the window attributes and adds
        // FLAG_LAYOUT_NO_LIMITS; leaving it clears both. The top bar is hidden only while
        // fullscreen is on.
        if ( isFullScreen ) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes( attrs );
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS );
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ( ~WindowManager.LayoutParams.FLAG_FULLSCREEN );
            getWindow().setAttributes( attrs );
            getWindow().clearFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS );
        }
        mLlTop.setVisibility( isFullScreen ? View.GONE : View.VISIBLE );
    }

    /**
     * 我要测试
     */
    private void iWannaTest() {
        // evaluateJavascript returns the JSON-encoded result of returnInfo(). The test screen
        // opens only if that result parses as an object holding all four of sectionCodes,
        // gradeCodes, kps and tcs. If the page returns nothing, the value is "null", parsing
        // throws, and the error toast is shown.
        mDocWebView.evaluateJavascript( "returnInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue( final String assemblyData ) {
                mDocWebView.post( new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject( assemblyData );
                            if ( jsonObject.has( "sectionCodes" ) && jsonObject.has( "gradeCodes" ) && jsonObject.has( "kps" ) && jsonObject.has( "tcs" ) ) {
                                Intent i = new Intent( DocDetailActivity.this, CreateAssemblyTestActivity.class );
                                i.putExtra( "assembly_data", assemblyData );
                                startActivity( i );
                            } else {
                                DocDetailActivity.this.shortToast( "获取信息出错" );
                            }
                        } catch ( JSONException e ) {
                            e.printStackTrace();
                            DocDetailActivity.this.shortToast( "获取信息出错" );
                        }
                    }
                } );
            }
        } );
    }

    /**
     * 我要提问
     */
    private void iWannaAskQuestion() {
        // The raw evaluateJavascript result string, still JSON-encoded, is handed to the question
        // screen.
        mDocWebView.evaluateJavascript( "page.returnQuestionInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue( final String value ) {
                mDocWebView.post( new Runnable() {
                    @Override
                    public void run() {
                        Log.e( "返回结果", "run: " + value );
                        AskQuestionActivity.start( DocDetailActivity.this, value, "10", false );
                    }
                } );
            }
        } );
    }

    /**
     * 资源信息
     */
    private void openResInfoActivity() {
        // The returned value is JSON-encoded, so a string result arrives wrapped in quotes. Every
        // double quote in the built URL is removed. For example, a value of "\"x.html?id=5\""
        // becomes prefix + "/resource/x.html?id=5&_sessionid4pad_=" + account.
        mDocWebView.evaluateJavascript( "returnResInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue( final String value ) {
                mDocWebView.post( new Runnable() {
                    @Override
                    public void run() {
                        String url = ( LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/" + value
                                + "&_sessionid4pad_=" + PreferencesUtils.getAccount( mContext ) ).replace( "\"", "" );
                        Intent i = new Intent( DocDetailActivity.this, ResourceInfoActivity.class );
                        Bundle bundle = new Bundle();
                        bundle.putString( "url", url );
                        i.putExtras( bundle );
                        startActivity( i );
                    }
                } );

            }
        } );
    }

    /**
     * 初始化pop
     */
    public void setupPop() {
        // Menu items are built from functionName and functionIcon by matching index, so the two
        // arrays must keep the same length. Each item's position selects a switch case below, so
        // reordering the arrays means reordering the cases too.
        View contentView = LayoutInflater.from( this ).inflate( R.layout.pop_test_detail, null );
        RecyclerView rcvTestFunction = ( RecyclerView ) contentView.findViewById( R.id.rcv_test_function );
        List<TestDetailFunctionEntity> functionEntityList = new ArrayList<>();
        for ( int i = 0; i < functionName.length; i++ ) {
            functionEntityList.add( new TestDetailFunctionEntity( functionName[ i ], functionIcon[ i ] ) );
        }
        testDetailFunctionAdapter = new TestDetailFunctionAdapter( R.layout.item_test_detail, functionEntityList );
        testDetailFunctionAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                switch ( position ) {
                    case 0:
                        iWannaTest();
                        break;
                    case 1:
                        iWannaAskQuestion();
                        break;
                    case 2:
                        Bundle bundle = new Bundle();
                        Intent i = new Intent( DocDetailActivity.this, RelevantResourceRecommendActivity.class );
                        bundle.putInt( "doc_type", 0 );
                        bundle.putString( "res_code", mResCode );
                        i.putExtras( bundle );
                        startActivity( i );
                        break;
                    case 3:
                        openResInfoActivity();
                        break;
                    default:
                        break;
                }
                // Every click dismisses the popup, which runs onDismiss to undim the window and
                // clear the open flag.
                pw.dismiss();
            }
        } );
        rcvTestFunction.setLayoutManager( new LinearLayoutManager( mContext ) );
        rcvTestFunction.setAdapter( testDetailFunctionAdapter );
        // Focusable, and together with the background drawable set below, this lets a touch
        // outside the popup or the back key dismiss it.
        pw = new PopupWindow( contentView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true );
        pw.setTouchable( true );
        pw.setBackgroundDrawable( new BitmapDrawable() );
        pw.setTouchInterceptor( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                // Returning false lets touches go on to the popup's normal handling instead of
                // being consumed here.
                return false;
            }
        } );
        pw.setOnDismissListener( new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha( 1f );
                isDropPopOpen = false;
            }
        } );
    }

    /**
     * 设置透明度
     *
     */
    public void backgroundAlpha( float bgAlpha ) {
        // Changes the alpha of the whole activity window. It is 0.5 to dim the screen while the
        // popup is open and 1 to restore it on dismiss.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.alpha = bgAlpha;
        getWindow().setAttributes( attr );
    }

    /**
     * show pop
     */
    private void showResTypePop( View view ) {
        // Toggles the popup: a tap while it is open hides it, otherwise the window is dimmed and
        // the popup drops down under the tapped view.
        if ( isDropPopOpen ) {
            hidePopWindow( pw );
        } else {
            backgroundAlpha( 0.5f );
            pw.showAsDropDown( view );
            isDropPopOpen = true;
        }
    }

    /**
     * hide pop
     */
    public void hidePopWindow( PopupWindow window ) {
        // dismiss also triggers the dismiss listener, which resets the alpha and the flag as well.
        window.dismiss();
        isDropPopOpen = false;
    }
}
