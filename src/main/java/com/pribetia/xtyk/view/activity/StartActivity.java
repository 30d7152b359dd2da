/*
 * Runs the app's launch sequence: after storage permission and a network check, it downloads a
 * server configuration JSON (or reads a bundled asset if the download fails), stores its URLs and
 * flags in preferences, and writes it into a settings.js for the local web bundle. It then checks
 * the web resource package, maintenance state and app updates in that order, before auto-logging
 * in or opening the login center. Each stage starts the next one from its own callback, so the
 * steps run in sequence even though several run off the UI thread. The maintenance fields filled
 * while parsing are read later by the maintenance check, the login routing and the intents that
 * leave this screen.
 */
package com.pribetia.xtyk.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.appupdate.CheckUpdate;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.common.CheckWebPackageUtils;
import com.pribetia.xtyk.common.CommonUtils;
import com.pribetia.xtyk.common.DownloadUtil;
import com.pribetia.xtyk.common.FileUtils;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.common.NetworkUtils;
import com.pribetia.xtyk.common.PhoneMsgUtils;
import com.pribetia.xtyk.presenter.StartPresenter;
import com.pribetia.xtyk.room_db.AppDatabase;
import com.pribetia.xtyk.view.interface4view.IStartView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed to StartPresenter as its IStartView; its toMainActivity and showToast both leave this
 * screen.
 */
public class StartActivity extends BaseActivity implements IStartView {

    /**
     * Intent extra keys; toMainActivity puts prepareMaintenance and prepareMessage under
     * FLAG_PREPARE and PREPARE_MSG.
     */
    public static final String FLAG_PREPARE = "prepareMaintenance";
    public static final String FLAG_MAINTAINING = "isMaintaining";
    public static final String PREPARE_MSG = "prepareMaintenanceMsg";
    public static final String MAINTAINING_MSG = "maintainingMsg";
    private static final int DELAY = 4000;
    private CountDownTimer mTimer = null;
    private StartPresenter startPresenter;

    /**
     * Maintenance state from the server configuration, where 1 means active. These 0 defaults stay
     * when the configuration lacks any of the four maintenance keys, so both maintenance dialogs
     * are then skipped.
     */
    private Integer prepareMaintenance = 0;
    private Integer isMaintaining = 0;
    private String prepareMessage;
    private String maintainingMessage;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    /**
     * Overwritten from the configuration's isECardLogin key and compared with the stored value to
     * decide whether saved card credentials must be cleared.
     */
    private boolean isECardLogin = true;//流水ecard登录方式 默认开启
    @BindView(R.id.ll_hint)
    LinearLayout llHint;//提示布局
    @BindView(R.id.tv_update_hint)
    TextView tvHint;//提示语

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**数据初始化没成功前，不给启动页面*/
        if (finished) return;
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_start);
        // Binding must follow setContentView so the hint views exist before any showUpdateHint
        // call.
        ButterKnife.bind(this);

        //增加版本显示
        tvVersionName.setText("V1.1.3");

        // Starts the whole chain; without both storage permissions nothing else runs.
        requirePermission();
    }


    /**
     * Next step once storage permission is granted. With no network it shows a non-cancelable
     * dialog whose button finishes this activity and opens Wi-Fi settings if some app can handle
     * that intent. Otherwise it starts two independent threads: one loads configuration and
     * carries the chain on, the other prunes old login error records.
     */
    private void startActivity() {
        if (!NetworkUtils.isNetworkAvailable(StartActivity.this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MaterialDialog.Builder(StartActivity.this).title("提示")
                            .content("网络不可用，请检查网络")
                            .positiveText("好的")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    StartActivity.this.finish();
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    if (CommonUtils.isIntentAvailable(StartActivity.this, intent)) {
                                        // Resolves to Activity.startActivity(Intent), not this
                                        // class's no-argument method of the same name.
                                        startActivity(intent);
                                    }
                                }
                            })
                            .cancelable(false)
                            .build().show();
                }
            });
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread, which is why every UI change further down the chain
                // goes through runOnUiThread.
                savePlatformSettingFromLocalConfig();

            }
        }).start();

        /**清除今天之前的登录错误记录*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Deletes rows older than the start of today, so only today's login error records
                // survive; this runs in parallel with the configuration download.
                long startTimeOfDay = DateUtils.getStartTimeOfDay();
                AppDatabase instance = AppDatabase.getInstance(StartActivity.this);
                instance.loginErrorRecordDao().deleteRecordBefore(startTimeOfDay);
            }
        }).start();

    }

    /**
     * 动态权限申请
     */
    private void requirePermission() {
        // Both read and write must be granted; if either is missing, both are requested again.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //权限已允许，进入下一步操作
            startActivity();
        } else {
            // The answer arrives in onRequestPermissionsResult under request code 99.
            ActivityCompat.requestPermissions(StartActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_FILE);

            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
        }
    }


    public static final int MY_PERMISSIONS_REQUEST_READ_FILE = 99;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Needs at least two results, in the order requested (read, then write), with both
            // granted. A cancelled request gives empty arrays and falls through to the dialog.
            case MY_PERMISSIONS_REQUEST_READ_FILE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //权限已允许，进入下一步操作
                    startActivity();

                } else {
                    // The dialog is non-cancelable and its only button finishes the activity, so
                    // startup stops without the permissions.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MaterialDialog.Builder(StartActivity.this).title("提示")
                                    .content("为确保应用正常使用，请允许相关权限")
                                    .positiveText("好")
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            StartActivity.this.finish();
                                        }
                                    }).show();
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Builds update URLs from the stored server base (a loopback default when none is stored) plus
     * appupdator/; for example, base B gives B + appupdator/xtyk-mobile.json. It then downloads a
     * fresh server_config.json into the files directory. Success parses the downloaded file;
     * failure parses the bundled asset instead, so the chain continues either way.
     */
    private void savePlatformSettingFromLocalConfig() {
        String updateServer = PreferencesUtils.getServerUrlBase(this, "http://127.0.0.1:8080/") + "appupdator/";//更新服务器：服务器设置
        PreferencesUtils.setJsonPath(this, updateServer + "xtyk-mobile.json");
        PreferencesUtils.setApkPath(this, updateServer + "xtyk-mobile.apk");
        PreferencesUtils.setServerConfigUrl(this, updateServer + "server_config.json");

        final String destPath = getFilesDir() + "/server_config.json";
        // Deleting first means no earlier copy stays on disk after a failed download.
        File file = new File(destPath);//删除有旧的配置文件
        if (file.exists()) {
            file.delete();
        }
        showUpdateHint("正在检查更新配置，请稍后");
        // 方式1：从服务器下载配置文件并保存
        new DownloadUtil(updateServer + "server_config.json", destPath, 1, this).download(new DownloadUtil.Callback() {
            @Override
            public void onSuccess() {
                savePlatformSettingFromFile(destPath, false);
            }

            @Override
            public void onFail() {
                L.e("download fail");
                // true selects reading from assets instead of the file system.
                savePlatformSettingFromFile("server_config_suzhou_produce.json", true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the activity ended so a later loginAction callback, such as one arriving after the
        // update check, returns without opening another screen.
        finished = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void toMainActivity() {
        dismissLoadingDialog();

        Intent intent = new Intent();
        intent.setClass(StartActivity.this, MainActivity.class);
        //标记-客户端维护相关
        intent.putExtra(FLAG_PREPARE, prepareMaintenance);
        intent.putExtra(PREPARE_MSG, prepareMessage);
        startActivity(intent);
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        StartActivity.this.finish();
    }

    @Override
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.shortToast(StartActivity.this, msg);
            }
        });
        toLoginActivity();
    }

    //显示提示语
    private void showUpdateHint(final String hint) {
        // A null or empty hint falls back to the default checking text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llHint.setVisibility(View.VISIBLE);
                tvHint.setText(TextUtils.isEmpty(hint) ? "检查更新中，请稍后..." : hint);
            }
        });
    }

    //隐藏提示语
    private void hideUpdateHint() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE rather than GONE keeps the hint's layout space, so the screen does not
                // shift.
                llHint.setVisibility(View.INVISIBLE);
                tvHint.setText("");
            }
        });
    }

    /**
     * 检查维护状态
     */
    private void checkMaintenance() {
        // Active maintenance, unless the build flag ignores it, ends in a dialog that only
        // finishes the activity, so no update check or login follows. A pending-maintenance notice
        // appears only when its message is non-blank (whitespace-only counts as blank). With
        // neither condition, the update check starts at once.
        if (isMaintaining == 1 && !BuildConfig.IGNORE_MAINTAINING) {
            //系统维护中
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MaterialDialog.Builder(StartActivity.this).title("系统维护中")
                            .content(maintainingMessage)
                            .positiveText("确认")
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    StartActivity.this.finish();
                                }
                            }).show();
                }
            });
        } else if (prepareMaintenance == 1 && !TextUtils.isEmpty(prepareMessage) && !TextUtils.isEmpty(prepareMessage.trim())) {
            //准备维护
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MaterialDialog dialog = new MaterialDialog.Builder(StartActivity.this).title("系统通知")
                            .content(prepareMessage)
                            .positiveText("知道了")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).build();
                    // Uses the dismiss listener rather than the button callback, so the update
                    // check runs however the notice is closed.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            checkAppUpdate();
                        }
                    });
                    dialog.show();
                }
            });

        } else {
            checkAppUpdate();
        }
    }

    private void checkAppUpdate() {
        showUpdateHint("检查版本更新...");
        // The boolean is false when the installed version code is below the stored forced-update
        // minimum. For example, installed 12 with minimum 15 gives false, and 15 with 15 gives
        // true. doLoginAction is the hook through which CheckUpdate continues the chain.
        CheckUpdate.sendRequestWithHttpURLConnection(
                this,
                PhoneMsgUtils.getVersionCode(mContext) < PreferencesUtils.getForceUpdateVersionCode(mContext) ? false : true,
                PhoneMsgUtils.getVersionCode(mContext),
                PreferencesUtils.getJsonPath(mContext, ""),
                PreferencesUtils.getApkPath(mContext, ""),
                "更新包下载",
                "下载中",
                new CheckUpdate.OnListener() {
                    @Override
                    public void doLoginAction() {
                        loginAction();
                    }
                });
    }

    private void loginAction() {
        // Guards against the activity having been destroyed while the update check ran.
        if (finished) return;
        //判断登录方式
        if (isMaintaining == 1 && !BuildConfig.IGNORE_MAINTAINING) {
            LoginCenterActivity.start(mContext, isMaintaining, maintainingMessage, prepareMaintenance, prepareMessage);
            finish();
        } else {
            startPresenter = new StartPresenter(StartActivity.this, this);
            // True leads to automatic login with the saved data; false sends the user to the login
            // center.
            if (startPresenter.isFlagState(StartActivity.this)) {
                doAutoLogin();
            } else {
                LoginCenterActivity.start(mContext, isMaintaining, maintainingMessage, prepareMaintenance, prepareMessage);
                finish();
            }
        }

    }

    private void doAutoLogin() {
        // The loading dialog stays until toMainActivity or toLoginActivity dismisses it.
        showLoadingDialog("检查登录中...", true);
        // Maps the saved type to a presenter call: 0, 2 and 4 pass codes 10, 20 and 99 to login; 1
        // signs in over SIP with the stored account and password; 3 uses the stored wx ID. Any
        // other type, or type 3 with an empty ID, goes to the login center.
        int loginType = PreferencesUtils.getLoginType(StartActivity.this);
        if (loginType == 0) {//帐号登录，自动登录
            startPresenter.login(StartActivity.this, 10);
        } else if (loginType == 1) {//一卡通登录，自动登录SIP
            startPresenter.doSipLogin(StartActivity.this, PreferencesUtils.getLoginAccount(StartActivity.this), PreferencesUtils.getPassword(StartActivity.this));
        } else if (loginType == 2) {//编码登录方式，自动登录
            startPresenter.login(StartActivity.this, 20);
        } else if (loginType == 4) {//ecard登录方式，自动登录
            startPresenter.login(StartActivity.this, 99);
        } else if (loginType == 3) {
            if (!TextUtils.isEmpty(PreferencesUtils.getWx(StartActivity.this))) {
                startPresenter.wxLogin(StartActivity.this, PreferencesUtils.getWx(StartActivity.this));
            } else {
                shortToast("微信ID为空");
                toLoginActivity();
            }
        } else {
            toLoginActivity();
        }

    }


    /**
     * Clears the saved account, password and login flag so the next start cannot auto-login, then
     * hands all four maintenance values to the login center.
     */
    private void toLoginActivity() {
        dismissLoadingDialog();
        //清除上次登录保留的参数，然后跳转到登录
        PreferencesUtils.setLoginAccount(mContext, "");
        PreferencesUtils.setAccount(mContext, "");
        PreferencesUtils.setPassword(mContext, "");
        PreferencesUtils.setLoginFlag(mContext, 0);

        LoginCenterActivity.start(mContext, isMaintaining, maintainingMessage, prepareMaintenance, prepareMessage);
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        StartActivity.this.finish();
    }

    /**
     * Reads JSON text from an asset or a file and stores the four server URLs. All four keys are
     * required: a missing one throws JSONException, which skips every later store and the
     * settings.js write. checkWebPackage runs after the try block, so the chain continues even
     * when parsing or writing fails.
     */
    private void savePlatformSettingFromFile(String fileName, boolean isFormAssets) {
        String settingJsonStr;
        if (isFormAssets) {
            settingJsonStr = FileUtils.getStringFromAssetsFile(LoginUserMsgApplication.getInstance(), fileName);
        } else {
            settingJsonStr = FileUtils.getStringFromFile(new File(fileName));
        }
        L.d(settingJsonStr);
        JSONObject settingObj;
        try {
            settingObj = new JSONObject(settingJsonStr);
            PreferencesUtils.setServerUrlBase(this, settingObj.getString("serverUrlBase"));
            PreferencesUtils.setServerUrlDocPlayer(this, settingObj.getString("serverUrlDocPlayer"));
            PreferencesUtils.setServerUrlUploaded(this, settingObj.getString("serverUrlUploaded"));
            PreferencesUtils.setServerUrlVideoAndImg(this, settingObj.getString("serverUrlVideoPlayerAndImg"));

            if (settingObj.has("upload")) {
                PreferencesUtils.setUploadPort(this, settingObj.getString("upload"));
            }
            //客户端维护
            if (settingObj.has("prepareMaintenance") && settingObj.has("prepareMessage") && settingObj.has("isMaintaining") && settingObj.has("MaintainingMessage")) {
                // Assigned only when all four maintenance keys exist; otherwise the earlier values
                // (0 and null by default) remain.
                prepareMaintenance = settingObj.getInt("prepareMaintenance");
                prepareMessage = settingObj.getString("prepareMessage");
                isMaintaining = settingObj.getInt("isMaintaining");
                maintainingMessage = settingObj.getString("MaintainingMessage");
            }

            //增量更新h5的版本 json zip
            if (settingObj.has("aphoneH5Version4s") && settingObj.has("aphoneH5Zip4s")) {
                PreferencesUtils.setWebVersionPath4t(this, settingObj.getString("aphoneH5Version4s"));
                PreferencesUtils.setWebZipPath4t(this, settingObj.getString("aphoneH5Zip4s"));
            }

            //强制更新的最低版本号
            if (settingObj.has("aphoneForceUpdateVersionCode4S")) {
                PreferencesUtils.setForceUpdateVersionCode(this, settingObj.getInt("aphoneForceUpdateVersionCode4S"));
            }

            if (settingObj.has("is4sip")) {
                // toString on the raw value lets both numeric 1 and string "1" enable SIP; any
                // other value, or a missing key, disables it.
                String is4sip = settingObj.get("is4sip").toString();
                if (is4sip.equals("1")) {
                    PreferencesUtils.setIs4Sip(this, true);
                } else {
                    PreferencesUtils.setIs4Sip(this, false);
                }
            } else {
                PreferencesUtils.setIs4Sip(this, false);
            }
            if (settingObj.has("isECardLogin")) {
                isECardLogin = settingObj.getBoolean("isECardLogin");
                // A changed login mode clears the saved account, password and login flag before
                // the new mode is stored.
                if (isECardLogin != PreferencesUtils.isECardLogin(mContext)) {
                    //如果当前和保存的不一样，清除用户保留的一卡通登录信息
                    PreferencesUtils.setLoginAccount(mContext, "");
                    PreferencesUtils.setPassword(mContext, "");
                    //清除上次登录保留的参数
                    PreferencesUtils.setLoginFlag(mContext, 0);
                }
                PreferencesUtils.setECardLogin(mContext, isECardLogin);
            }


            // The local web bundle reads its settings from this directory, which is created on
            // first run.
            File localPathDir = new File(getFilesDir() + "/www/student");
            if (!localPathDir.exists()) {
                localPathDir.mkdirs();
            }
            File settingFie = new File(localPathDir, "/settings.js");
            // Wraps the raw JSON as a JavaScript assignment; for example, {"a":1} becomes
            // window.settings={"a":1};
            String jsStr = "window.settings=" + settingJsonStr + ";";

            if (!settingFie.exists()) {
                settingFie.createNewFile();
            }
            BufferedOutputStream bos = null;
            // FileOutputStream truncates the file, so each start replaces the previous settings
            // rather than appending.
            bos = new BufferedOutputStream(new FileOutputStream(settingFie));
            bos.write(jsStr.getBytes());
            bos.close();


        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

        checkWebPackage();

    }


    /**
     * 从后台更新校本化h5文件
     */
    private void checkWebPackage() {
        // Both outcomes hide the hint and move on to the maintenance check, so a failed package
        // update never blocks startup.
        showUpdateHint("正在检查更新资源包...");
        CheckWebPackageUtils.getInstance().checkWebPackage(false, new CheckWebPackageUtils.CheckWebCallBack() {
            @Override
            public void onUploadSuccess() {
                hideUpdateHint();
                checkMaintenance();
            }

            @Override
            public void onFail() {
                Log.i("网页包", "onFail: ");
                hideUpdateHint();
                checkMaintenance();
            }
        });
    }
}
