/*
 * Application class that sets up process-wide services at startup and tracks activities to send
 * the user either to StartActivity or into live-course jumps. onCreate starts the messaging,
 * storage, speech, web-acceleration and player libraries, then registers lifecycle callbacks that
 * drive the rest. On every resume of a logged-in app with MainActivity in the stack, checkLiveJump
 * reads a saved jump request or a clipboard token, and two presenters chain checks into a dialog,
 * sharing the liveCode, liveCourseCode and module fields. While a LiveRoomActivity lives, a timer
 * sends a play log every 30 seconds. The rest is a shared store of session values and change flags
 * read and written by other screens.
 */
package com.pribetia.xtyk.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baijiahulian.live.ui.activity.LiveRoomActivity;
import com.pribetia.common.BaseApplication;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.network.interface4view.ILiveCheckView;
import com.pribetia.livecenter.network.presenter.LiveCheckPresenter;
import com.pribetia.livecenter.network.presenter.LiveLogPresenter;
import com.pribetia.livecenter.utils.BJLiveRoomEnterUtils;
import com.pribetia.xtyk.realmDao.RealmDaoUtils;
import com.pribetia.livecenter.view.dialog.JumpLiveInfoDialog;
import com.pribetia.livecenter.view.dialog.JumpNoPermissionDialog;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.commonWebView.sonic.DefaultSonicRuntimeImpl;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.DoubtNoticeMessage;
import com.pribetia.xtyk.bean.LiveNoticeMessage;
import com.pribetia.xtyk.bean.LiveNoticeMsgExtraEntity;
import com.pribetia.xtyk.bean.retrofit.TokenCheckEntity;
import com.pribetia.xtyk.common.CheckWebPackageUtils;
import com.pribetia.xtyk.common.ClipboardUtil;
import com.pribetia.xtyk.common.PhoneMsgUtils;
import com.pribetia.xtyk.common.RongCloudContext;
import com.pribetia.xtyk.common.UpdateUtils;
import com.pribetia.xtyk.presenter.TokenPresenter;
import com.pribetia.xtyk.realmDao.LiveDocDownloadThread;
import com.pribetia.xtyk.view.activity.LiveJumpEntryActivity;
import com.pribetia.xtyk.view.activity.MainActivity;
import com.pribetia.xtyk.view.activity.StartActivity;
import com.pribetia.xtyk.view.interface4view.ITokenCheckView;
import com.iflytek.cloud.SpeechUtility;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.ipc.RongExceptionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * Reached through the static instance set in onCreate, so getInstance returns null before then.
 */
public class LoginUserMsgApplication extends BaseApplication {
    private static LoginUserMsgApplication instance;
    /**
     * Raw map holding both String and Integer values under fixed keys. Every getter below calls
     * toString or hashCode on the stored value, so the matching setter must have run first or the
     * getter throws NullPointerException.
     */
    private HashMap mhashMap = new HashMap();
    /**
     * Each of this map and subjectNameMap holds a single key, written by its own setter.
     */
    private HashMap classListMap = new HashMap();
    private HashMap subjectNameMap = new HashMap();
    private View floatView;
    private static final String FLOAT_WINDOW_TAG = "live_question_float";//浮窗标签
    private boolean isImgAvailable = true;//用户使用摄像头权限
    private boolean isHeadImgChange = false;//更改头像
    private boolean isConfigurationChanged = false;//屏幕方向改变
    private boolean isHomeworkChanged = false;//已经完成作业列表（需要更新未完成作业）
    private boolean isCourseChanged = false;//课程更改
    private boolean isPointChanged = false;//点赞更改
    private boolean isErrorChanged = false; //错误列表更改

    private boolean courseFinished = false;//判断是否完成课前闯关
    private boolean homeworkFinished = false;//作业
    private boolean homeworkRead = false;//判断是否看过作业

    private boolean evaluateFinished = false;//是否评价完作业

    /**
     * Rebuilt in onCreate from the app's files directory; empty until then.
     */
    public static String LOCAL_WEB_PAGE_PREFIX = "";//本地网页路径前缀
    public static int userRole;

    public static final String LIVING_DOC_REALM_DB_NAME = "livingDoc.realm";//realm数据库名称
    /**
     * Created in onCreate, so the static put and get below throw NullPointerException if called
     * before the application starts.
     */
    private static Map<Integer, LiveDocDownloadThread> liveDocDownloadStackMap; //直播文档下载队列Map

    public static final int PLAN_ID_IJK = 0X0001;//直播回放点击跳转使用的planId，ijk模式
    public static final int PLAN_ID_EXO = 0X0002;//直播回放点击跳转使用的planId，Exo模式
    private LiveCheckPresenter liveCheckPresenter;//程序入口跳转浮窗部分
    private LiveLogPresenter liveLogPresenter;
    private TokenPresenter tokenPresenter;
    private String liveCode;
    private String liveCourseCode;
    private String module;

    /**
     * Timer and task are replaced together on each start and set back to null on stop, so at most
     * one periodic log task runs from this class.
     */
    private Timer liveLogTimer;
    private TimerTask liveLogTimerTask;

    /**
     * Starts empty; callers fill and clear it through the methods at the end of the class.
     */
    private List<String> sensitiveWords = new ArrayList<>();//敏感词

    public static final int STATE_NORMAL = 0X000 ;//是否逻辑运行状态,防止因经程序异常推出导致重启应用
    public static final int STATE_RESTORE = 0X001 ;//是否是App重启状态，经程序异常退出后进行重启App
    /**
     * Only the creation of a StartActivity moves this to STATE_NORMAL, so any other activity
     * created first in the main process is redirected to StartActivity by the lifecycle callback.
     */
    private int currentState = STATE_RESTORE ;//默认为app从后台唤起
    private static final String TAG = "SipStudent";
    /**
     * 获取访问网络的RequestQueue请求队列
     */
    private RequestQueue mRequestQueue;

    public static boolean ignoreMobile;

    public String scanResult;
    public String resTypeL1;
    public String resCode;

    private boolean isLoadOtherRes;//是否加载三方资源（优质课、备课资源）

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Reset in each new process before any activity is created.
        stateCounter = 0;// 在系统被杀掉重启而重启的应用，无Activity启动
        CrashHandler.getInstance().init(this);
        // The code runs once per process, so setup is split on the name of the current process.
        String curProcessName = getCurProcessName(getApplicationContext());
        // RongIMClient is set up and the custom message types are registered only in the app's
        // main process and in the io.rong.push process.
        if (getApplicationInfo().packageName.equals(curProcessName)
                || "io.rong.push".equals(curProcessName)) {
            /**
             * 融云SDK初始化
             */
            RongIMClient.init(this);
            // Replaces whatever default uncaught-exception handler was set earlier, but only in
            // these two processes.
            Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(this));
            // A failed registration is only printed, so startup goes on without that message type.
            try {
                RongIMClient.registerMessageType(LiveNoticeMessage.class);
                RongIMClient.registerMessageType(DoubtNoticeMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        RongCloudContext.init(instance);

        registerActivityListener();//注册Activity生命周期的回调

        LOCAL_WEB_PAGE_PREFIX = "file://" + getFilesDir() + "/www/student";
        x.Ext.init(this);

        CheckWebPackageUtils.init(this);
        UpdateUtils.init(this);//后台更新工具

        // Must come before RealmDaoUtils.init, because it calls Realm.init and installs the
        // default configuration.
        setLiveDocRealm();//配置直播文档的数据库
        RealmDaoUtils.init(this);//realm数据库初始化

        // A new empty map in each process, so entries never carry over a restart.
        liveDocDownloadStackMap = new HashMap<>();//初始化直播文档堆栈Map
        // EventBus.register needs at least one @Subscribe method, which onLiveNoticeMessage
        // supplies; unregistered in onTerminate.
        EventBus.getDefault().register(this);

        // 初始化讯飞语音合成器
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));

        //初始化腾讯webView的加速引擎
        if (!SonicEngine.isGetInstanceAllowed()) {
            // Guarded so that the engine is created only when isGetInstanceAllowed reports that no
            // instance exists yet.
            SonicEngine.createInstance(new DefaultSonicRuntimeImpl(this), new SonicConfig.Builder().build());
        }

        //使用网络事件生成器
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        //初始化播放器库
        PlayerLibrary.init(this);
    }

    public void registerActivityListener() {
        // These callbacks track activities for the whole process: they redirect restored processes
        // to StartActivity, keep the activity stack, run live checks on resume and start or stop
        // the live-room log timer.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Seeing StartActivity marks the app as launched normally, so later activities are
                // not redirected.
                if(activity instanceof StartActivity){
                    currentState = STATE_NORMAL ;
                }else{
                    // When the main process was recreated and an inner activity comes back without
                    // StartActivity, that activity is finished and StartActivity is opened in a
                    // cleared new task. The early return keeps the finished activity out of the
                    // stack and out of the timer.
                    if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) && currentState == STATE_RESTORE){
                        Intent newIntent = new Intent(activity ,StartActivity.class);
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(newIntent);
                        activity.finish();
                        return ;
                    }
                }

                // LiveJumpEntryActivity is never pushed to the stack and never starts the timer.
                if(activity instanceof LiveJumpEntryActivity) {//此页面为刷新作用，无须进行其他操作
                    return;
                }

                // StartActivity is kept out of the stack, so neither getTopActivity nor
                // isActivityInStack can return it.
                if (!(activity instanceof StartActivity)) {
                    pushActivity(activity);
                }

                // Each LiveRoomActivity created restarts the timer, and destroying it stops the
                // timer.
                if (activity instanceof LiveRoomActivity) {
                    initLiveLogTimer();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // LiveJumpEntryActivity resuming never starts a live check.
                if(activity instanceof LiveJumpEntryActivity) {//此页面为刷新作用，无须进行其他操作
                    return;
                }
                // A login flag of 0 skips the jump check, so no clipboard token is used or cleared
                // while logged out.
                if (PreferencesUtils.getLoginFlag(LoginUserMsgApplication.this) == 0) return;//跳转未登录状态不执行任何操作
                checkLiveJump(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                // Runs before the stack check below, so the timer stops even when the stack is
                // empty.
                if (activity instanceof LiveRoomActivity) {
                    stopLiveLogTimer();
                }

                // Only activities that were pushed are popped; StartActivity and
                // LiveJumpEntryActivity were never added.
                if (mActivitys == null || mActivitys.isEmpty()) return;
                if (mActivitys.contains(activity)) {
                    popActivity(activity);
                }
            }
        });
    }

    /**
     * Realm.init must run before the configuration is built.
     */
    private void setLiveDocRealm() {
        /**
         * Realm配置
         */
        Realm.init(this);
        // The schema version is the app's version code, so each new version code raises it, and
        // the empty migrate leaves stored data as it is.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .name(LIVING_DOC_REALM_DB_NAME)
                .schemaVersion(PhoneMsgUtils.getVersionCode(instance))
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                    }
                })
                .build();
        // Later calls to Realm.getDefaultInstance open livingDoc.realm with this configuration.
        Realm.setDefaultConfiguration(realmConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Undoes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }


    /**
     * A second put with the same key replaces the earlier thread.
     */
    public static void putLiveDocMap(int key, LiveDocDownloadThread docDownload) {

        liveDocDownloadStackMap.put(key, docDownload);
    }


    /**
     * Returns null when nothing was put under this key.
     */
    public static LiveDocDownloadThread getLiveDocMap(int fileCount) {

        return liveDocDownloadStackMap.get(fileCount);
    }

    /**
     * 初始化时间戳定时器
     */
    private void initLiveLogTimer() {
        // Start and stop lock the same class object, so one cannot interleave with the other on
        // the timer fields.
        synchronized (LoginUserMsgApplication.class) {
            // The presenter is created once and reused for later live rooms; stopLiveLogTimer
            // sends its final log only if it exists.
            if (liveLogPresenter == null) {
                liveLogPresenter = new LiveLogPresenter(getApplicationContext());
            }
            //进入直播课首次提交时间戳
            liveLogPresenter.saveLivePlayLog(BJLiveRoomEnterUtils.liveCourseCode, PreferencesUtils.getUserCode(getInstance()), 10, 0, "");
            // An old timer and task are cancelled before new ones are made, so a second
            // LiveRoomActivity does not leave two logging tasks running.
            if (liveLogTimer != null) {
                liveLogTimer.cancel();
                liveLogTimer = null;
            }

            if (liveLogTimerTask != null) {
                liveLogTimerTask.cancel();
                liveLogTimerTask = null;
            }

            liveLogTimer = new Timer();
            liveLogTimerTask = new TimerTask() {
                @Override
                public void run() {
                    //直播过程中每间隔30秒提交时间戳
                    liveLogPresenter.saveLivePlayLog(BJLiveRoomEnterUtils.liveCourseCode, PreferencesUtils.getUserCode(getInstance()), 10, 1, "");
                }
            };
            // The first periodic log runs 30000 ms after this call and repeats every 30000 ms; the
            // immediate log above, with 0 as its fourth argument, covers entry, and each timer run
            // sends 1.
            liveLogTimer.schedule(liveLogTimerTask, (30 * 1000), (30 * 1000));
        }
    }

    /**
     * 停止提交直播时间戳
     */
    private void stopLiveLogTimer() {
        // Cancels both timer and task, then sends one last log with the same arguments as the
        // periodic ones.
        synchronized (LoginUserMsgApplication.class) {
            if (liveLogTimer != null) {
                liveLogTimer.cancel();
                liveLogTimer = null;
            }

            if (liveLogTimerTask != null) {
                liveLogTimerTask.cancel();
                liveLogTimerTask = null;
            }
            if (liveLogPresenter != null) {
                liveLogPresenter.saveLivePlayLog(BJLiveRoomEnterUtils.liveCourseCode, PreferencesUtils.getUserCode(getInstance()), 10, 1, "");
            }
        }
    }

    /**
     * 提取剪切板中两个##之间的token
     *
     * @param clipboardText
     * @return
     */
    private String getJumpToken(String clipboardText) {
        // Null or empty text gives null.
        if (TextUtils.isEmpty(clipboardText)) return null;
        int firstIndex = clipboardText.indexOf("##");
        int secondIndex = clipboardText.lastIndexOf("##");
        String token = null;
        // With only one "##", firstIndex equals secondIndex and the token stays null. Example:
        // "ab##XY12##cd" gives firstIndex 2 and secondIndex 8, so substring(4, 8) returns "XY12".
        if (firstIndex >= 0 && secondIndex >= 0 && secondIndex > firstIndex) {
            // For "####" this returns an empty string, which checkLiveJump rejects with its
            // isEmpty check.
            token = clipboardText.substring(firstIndex + 2, secondIndex);//取出两个##之间的文字
        }
        return token;
    }

    /**
     * 解析直播code与直播课程code
     */
    private void resolveLiveParams(String visitParam) {
        // All three fields are cleared first, so missing keys or unparsable JSON leave empty
        // strings instead of values from an earlier jump.
        liveCode = "";
        liveCourseCode = "";
        module = "";
        // Example: {"liveCode":"L1","module":"LiveAfterExercise"} sets liveCode to "L1", leaves
        // liveCourseCode empty and sets module to "LiveAfterExercise".
        try {
            JSONObject jsonObject = new JSONObject(visitParam);
            if (jsonObject.has("liveCode")) {
                liveCode = jsonObject.getString("liveCode");
            }

            if (jsonObject.has("liveCourseCode")) {
                liveCourseCode = jsonObject.getString("liveCourseCode");
            }

            if (jsonObject.has("module")) {
                module = jsonObject.getString("module");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查跳转到直播课
     */
    private void checkLiveJump(Activity activity) {
        // Nothing happens until MainActivity is in the tracked stack, so a saved jump flag or
        // clipboard token waits for a later resume.
        if (!isActivityInStack(MainActivity.class)) return;
        // Both presenters are created once, on the first check that gets past the MainActivity
        // test, and their callbacks share the liveCode, liveCourseCode and module fields.
        if (tokenPresenter == null) {
            tokenPresenter = new TokenPresenter(this, new ITokenCheckView() {
                @Override
                public void onTokenCheckSuccess(TokenCheckEntity.TokenData data) {
                    // A visitParam that is null, empty or only whitespace starts no check.
                    if (data != null && !TextUtils.isEmpty(data.getVisitParam()) && !TextUtils.isEmpty(data.getVisitParam().trim())) {
                        resolveLiveParams(data.getVisitParam().trim());
                        // The module picks the check: "LivePreGuidance" checks pre-study access by
                        // course code, "LiveAfterExercise" checks exercise access by course code,
                        // and any other value, including an empty one, checks the live range by
                        // liveCode.
                        if (!TextUtils.isEmpty(module) && module.equals("LivePreGuidance")) {
                            liveCheckPresenter.checkLivePreStudyAuth(liveCourseCode);
                        } else if (!TextUtils.isEmpty(module) && module.equals("LiveAfterExercise")) {
                            liveCheckPresenter.checkLiveExerciseAuth(liveCourseCode);
                        } else {
                            liveCheckPresenter.checkLiveRange(liveCode);
                        }
                    }
                }

                @Override
                public void onTokenCheckFail() {

                }
            });
        }

        // The token callback uses liveCheckPresenter, which is built here before checkToken is
        // called below, so it is always set by the time a token result arrives.
        if (liveCheckPresenter == null) {
            liveCheckPresenter = new LiveCheckPresenter(this, new ILiveCheckView() {
                @Override
                public void onCheckLiveRangeSuccess(LiveCourseInfoEntity.DataBean entity) {//检测校验通过
                    // A passed range check goes on to fetch course info; the entity passed in is
                    // not used.
                    liveCheckPresenter.getLiveCourseInfo(liveCourseCode);
                }

                @Override
                public void onCheckLiveRangeFail() {//检测检验不通过，不允许进入
                    // Each failed check opens the no-permission dialog on the activity from
                    // getTopActivity.
                    new JumpNoPermissionDialog(getTopActivity()).show();
                }

                @Override
                public void onCheckLivePreStudySuccess(LivePlaybackCourseInfoEntity.LivePlaybackDetail detail) {
                    if (detail != null) {
                        // The fifth argument tells the dialog which path led to it: 0 for the
                        // course info path, 1 for pre-study, 2 for exercise.
                        new JumpLiveInfoDialog(getInstance().getTopActivity(), detail.getCoverPath(), detail.getLiveCourseName(), liveCode, 1, detail).show();
                    }
                }

                @Override
                public void onCheckLivePreStudyFail() {
                    new JumpNoPermissionDialog(getInstance().getTopActivity()).show();
                }

                @Override
                public void onCheckLiveExerciseSuccess(LivePlaybackCourseInfoEntity.LivePlaybackDetail detail) {
                    if (detail != null) {
                        new JumpLiveInfoDialog(getInstance().getTopActivity(), detail.getCoverPath(), detail.getLiveCourseName(), liveCode, 2, detail).show();
                    }
                }

                @Override
                public void onCheckLiveExerciseFail() {
                    new JumpNoPermissionDialog(getInstance().getTopActivity()).show();
                }

                @Override
                public void onGetLiveCourseInfoFail() {

                }

                @Override
                public void onGetLiveCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail detail) {//获取课程名称与课程封面
                    // Without detail, the dialog gets empty name and cover strings but is still
                    // shown.
                    String name = "";
                    String coverPath = "";
                    if (detail != null) {
                        name = detail.getLiveCourseName();
                        coverPath = detail.getCoverPath();
                    }
                    new JumpLiveInfoDialog(getTopActivity(), coverPath, name, liveCode, 0, detail).show();
                }
            });
        }

        // A saved jump request wins over the clipboard; on such a resume the clipboard is not
        // read.
        if (PreferencesUtils.getLiveJumpFlag(this) == 1) {//为1则跳转直播课
            liveCode = PreferencesUtils.getLiveJumpLiveCode(this);//从存值中获取liveCode
            liveCourseCode = PreferencesUtils.getLiveJumpLiveCourseCode(this);//从存值中获取liveCourseCode
            module = "";//后台跳转直播课，module为空
            // The flag is cleared before the check starts, so the next resume does not run the
            // same jump again.
            PreferencesUtils.setLiveJumpFlag(this, 0);//跳转标志置0
            liveCheckPresenter.checkLiveRange(liveCode);
        } else {//跳转到直播课或回放
            // Clipboard text is read on every qualifying resume, but only a non-empty token
            // between "##" markers goes on to a token check.
            String clipboardText = ClipboardUtil.getClipboardTextIgnoreLabel(activity, "szstudentmobile");
            if (!TextUtils.isEmpty(clipboardText)) {
                String jumpToken = getJumpToken(clipboardText);
                if (!TextUtils.isEmpty(jumpToken)) {
                    tokenPresenter.checkToken(jumpToken);
                    // Clearing right after sending the token keeps the same clipboard text from
                    // starting another check on the next resume.
                    ClipboardUtil.clearClipboard(activity);
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files are
        // available when onCreate needs them.
        MultiDex.install(this);
    }

    public static LoginUserMsgApplication getInstance() {
        return instance;
    }

    /**
     * 返回机构编号
     *
     * @return
     */
    public String getOrgCode() {
        // Like the other String getters, this throws NullPointerException if setOrgCode has not
        // been called in this process, since the map starts empty.
        return mhashMap.get("orgCode").toString();
    }

    /**
     * 返回机构名称
     *
     * @return
     */
    public String getOrgName() {
        return mhashMap.get("orgName").toString();
    }

    /**
     * 返回用户名
     *
     * @return
     */
    public String getUsernam() {
        return mhashMap.get("userName").toString();
    }

    /**
     * 返回用户编号
     *
     * @return
     */
    public String getUserCode() {
        return mhashMap.get("userCode").toString();
    }

    /**
     * 获取用户权限
     *
     * @return
     */
    public String getUserRole() {
        return mhashMap.get("userRole").toString();
    }

    /**
     * 返回用户头像URL
     */
    public String getAvatarsImg() {
        return mhashMap.get("avatarsImg").toString();
    }

    /**
     * 返回登录账号
     *
     * @return
     */
    public String getLoginAccount() {
        return mhashMap.get("loginAccount").toString();
    }

    /**
     * 返回所在班级名称
     *
     * @return
     */
    public String getTeachingClassName() {
        return classListMap.get("teachingClassName").toString();
    }

    /**
     * 学科名称
     *
     * @return
     */
    public String getSubjectName() {
        return subjectNameMap.get("name").toString();
    }

    /**
     * 是否从消息页面到作业模块
     *
     * @return
     */
    public int getJumpToHomeworkFlag() {
        // The value is stored as an Integer, whose hashCode is its int value, so
        // setJumpToHomeworkFlag(1) makes this return 1.
        return mhashMap.get("jumpToHomeworkFlag").hashCode();
    }

    /**
     * 删除作业分页用的id
     *
     * @return
     */
    public int getId() {
        // Integer.hashCode gives the stored number back, so setId(42) makes this return 42; throws
        // NullPointerException before setId is called.
        return mhashMap.get("id").hashCode();
    }

    /**
     * 删除作业分页用的班级列表分页的classId
     *
     * @return
     */
    public int getLessonId() {
        return mhashMap.get("lessonId").hashCode();
    }

    /**
     * 获取教学班级编号
     */
    public String getTeachingClassCode() {
        return mhashMap.get("teachingClassCode").toString();
    }

    /**
     * 设置机构编号
     *
     * @param orgCode
     */
    public void setOrgCode(String orgCode) {
        mhashMap.put("orgCode", orgCode);
    }

    /**
     * 设置机构名称
     *
     * @param orgName
     */
    public void setOrgName(String orgName) {
        mhashMap.put("orgName", orgName);
    }

    /**
     * 设置用户名
     *
     * @param usernam
     */
    public void setUserName(String usernam) {
        mhashMap.put("userName", usernam);
    }

    /**
     * 设置用户编号
     *
     * @param userCode
     */
    public void setUserCode(String userCode) {
        mhashMap.put("userCode", userCode);
    }

    /**
     * 设置用户权限
     *
     * @param userRole
     */
    public void setUserRole(String userRole) {
        mhashMap.put("userRole", userRole);
    }

    /**
     * 设置用户头像
     *
     * @param avatarsImg
     */
    public void setAvatarsImg(String avatarsImg) {
        mhashMap.put("avatarsImg", avatarsImg);
    }

    /**
     * 设置登录账号
     *
     * @param loginAccount
     */
    public void setLoginAccount(String loginAccount) {
        mhashMap.put("loginAccount", loginAccount);
    }

    /**
     * 设置所在班级名称
     *
     * @param teachingClassName
     */
    public void setTeachingClassName(String teachingClassName) {
        classListMap.put("teachingClassName", teachingClassName);
    }

    /**
     * 设置学科名称
     *
     * @param name
     */
    public void setSubjectName(String name) {
        subjectNameMap.put("name", name);
    }

    /**
     * 设置是否从消息页面到作业模块标记位
     *
     * @param jumpToHomeworkFlag
     */
    public void setJumpToHomeworkFlag(int jumpToHomeworkFlag) {
        mhashMap.put("jumpToHomeworkFlag", jumpToHomeworkFlag);
    }

    /**
     * 设置删除作业分页用的id
     *
     * @param id
     */
    public void setId(int id) {
        mhashMap.put("id", id);
    }

    /**
     * 设置删除作业分页用的班级列表分页的classId
     *
     * @param lessonId
     */
    public void setLessonId(int lessonId) {
        mhashMap.put("lessonId", lessonId);
    }

    /**
     * 设置教学班级编号
     *
     * @param teachingClassCode
     */
    public void setTeachingClassCode(String teachingClassCode) {
        mhashMap.put("teachingClassCode", teachingClassCode);
    }

    /**
     * 设置待批改作业查看时间
     */
    public void setUnPublishPageTime(String markedHomeworkPageTime) {
        mhashMap.put("unPublishPageTime", markedHomeworkPageTime);
    }

    /**
     * 获取待批改作业查看时间
     */
    public String getUnPublishPageTime() {
        // The same map stores the page times as strings, so this returns whatever
        // setUnPublishPageTime stored.
        return mhashMap.get("unPublishPageTime").toString();
    }

    /**
     * 设置已发布作业查看时间
     */
    public void setAllHomeworkPageTime(String publishedHomeworkPageTime) {
        mhashMap.put("allHomeworkPageTime", publishedHomeworkPageTime);
    }

    /**
     * 获取已发布作业查看时间
     */
    public String getAllHomeworkPageTime() {
        return mhashMap.get("allHomeworkPageTime").toString();
    }

    /**
     * 设置待看作业查看时间
     */
    public void setNeedReadPageTime(String needReadPageTime) {
        mhashMap.put("needReadPageTime", needReadPageTime);
    }

    /**
     * 获取待看作业查看时间
     */
    public String getNeedReadPageTimePageTime() {
        return mhashMap.get("needReadPageTime").toString();
    }

    /**
     * 设置待批改作业 分页参数
     */
    public void setUnPublishPageNo(int page) {
        mhashMap.put("page", page);
    }

    /**
     * 获取待批改作业 分页参数
     */
    public int getUnPublishPageNo() {
        // Uses the key "page", written only by setUnPublishPageNo; setUnPublishPageNo(3) makes
        // this return 3.
        return mhashMap.get("page").hashCode();
    }

    /**
     * 获取访问网络的RequestQueue请求队列
     *
     * @return
     */
    private RequestQueue getRequestQueue() {
        // The Volley queue is created on first use with the application context and then reused
        // for every later request.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * 添加请求者
     *
     * @param req
     * @param tag
     * @param <T>
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * 使用默认标签添加请求者
     *
     * @param req
     * @param <T>
     */
    public <T> void addToRequestQueue(Request<T> req) {
        // Every request added through this overload shares TAG, so cancelling by TAG in Volley
        // covers all of them.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void setImgIsAvailable(boolean isAvailable) {
        this.isImgAvailable = isAvailable;
    }

    public boolean getImgIsAvailable() {
        return isImgAvailable;
    }

    /**
     * 更改头像
     */
    public void setIsHeadImgChanged(boolean change) {
        this.isHeadImgChange = change;
    }

    public boolean getIsHeadImgChanged() {
        return isHeadImgChange;
    }

    /**
     * 屏幕方向改变
     */

    public boolean isConfigurationChanged() {
        return isConfigurationChanged;
    }

    public void setIsConfigurationChanged(boolean change) {
        this.isConfigurationChanged = change;
    }

    /**
     * 作业状态改变
     */
    public boolean isHomeworkChanged() {
        return isHomeworkChanged;
    }

    public void setIsHomeworkChanged(boolean change) {
        this.isHomeworkChanged = change;
    }

    /**
     * 课程状态改变
     */
    public boolean isCourseChanged() {
        return isCourseChanged;
    }

    public void setIsCourseChanged(boolean change) {
        this.isCourseChanged = change;
    }

    /**
     * 点赞状态改变
     */
    public boolean isPointChanged() {
        return isPointChanged;
    }

    public void setIsPointChanged(boolean change) {
        this.isPointChanged = change;
    }

    /**
     * 错题状态改变
     */
    public boolean isErrorChanged() {
        return isErrorChanged;
    }

    public void setIsErrorChanged(boolean change) {
        this.isErrorChanged = change;
    }

    /**
     * 课前闯关完成标志
     *
     * @return
     */
    public boolean isCourseFinished() {
        return courseFinished;
    }

    public void setCourseFinished(boolean courseFinished) {
        this.courseFinished = courseFinished;
    }

    public boolean isEvaluateFinished() {
        return evaluateFinished;
    }

    public void setEvaluateFinished(boolean evaluateFinished) {
        this.evaluateFinished = evaluateFinished;
    }

    public boolean isHomeworkRead() {
        return homeworkRead;
    }

    public void setHomeworkRead(boolean homeworkRead) {
        this.homeworkRead = homeworkRead;
    }

    public boolean isHomeworkFinished() {
        return homeworkFinished;
    }

    public void setHomeworkFinished(boolean homeworkFinished) {
        this.homeworkFinished = homeworkFinished;
    }

    public String getResTypeL1() {
        return resTypeL1;
    }

    public void setResTypeL1(String resTypeL1) {
        this.resTypeL1 = resTypeL1;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getScanResult() {
        return scanResult;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }


    public boolean isLoadOtherRes() {
        return isLoadOtherRes;
    }

    public void setLoadOtherRes(boolean loadOtherRes) {
        isLoadOtherRes = loadOtherRes;
    }

    /**
     * Present as a subscriber so that EventBus registration in onCreate succeeds; events delivered
     * on the main thread do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNoticeMessage(LiveNoticeMsgExtraEntity msg){
    }

    /**
     * 获取敏感词列表
     * @return
     */
    public List<String> getSensitiveWords() {
        // Returns the stored list itself, so changes made by a caller show up for everyone.
        return sensitiveWords;
    }

    /**
     * 添加敏感词
     * @param word
     */
    public void addSensitiveWord(String word) {
        sensitiveWords.add(word);
    }

    /**
     * 批量添加敏感词
     * @param words
     */
    public void addSensitiveWords(List<String> words) {
        // Words are appended without a duplicate check, and a null list makes ArrayList.addAll
        // throw NullPointerException.
        sensitiveWords.addAll(words);
    }

    /**
     * 清空敏感词
     */
    public void clearSensitiveWords() {
        sensitiveWords.clear();
    }
}
