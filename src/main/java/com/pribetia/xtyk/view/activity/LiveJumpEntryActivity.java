package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.network.interface4view.ILiveCheckView;
import com.pribetia.livecenter.network.presenter.LiveCheckPresenter;
import com.pribetia.livecenter.view.dialog.JumpLiveInfoDialog;
import com.pribetia.livecenter.view.dialog.JumpNoPermissionDialog;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.application.LoginUserMsgApplication;

/**
 * 直播跳转入口
 */
public class LiveJumpEntryActivity extends com.pribetia.livecenter.view.activity.base.BaseActivity
        implements ILiveCheckView {

    //直播场次code码
    //module 直播子模块 直播预习指导:LivePreGuidance、直播后巩固练习:LiveAfterExercise
    private String liveCode, liveCourseCode, module;

    /**
     * Created in initData with this activity passed as both constructor arguments; its results
     * come back through the callbacks below.
     */
    private LiveCheckPresenter liveCheckPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Reads liveCode, liveCourseCode and module from the link's query. If no activity is current
     * or the login flag is 0, it saves them and restarts at StartActivity; otherwise module
     * selects which presenter check runs.
     */
    private void initData() {

        //初始化变量
        liveCode = "";
        // Starting from "" keeps the three codes non-null even when the link or one of its
        // parameters is missing.
        liveCourseCode = "";
        module = "";

        liveCheckPresenter = new LiveCheckPresenter(this, this);

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                uri.getPath();
                String liveCodeArgs = uri.getQueryParameter("liveCode");
                String liveCourseArgs = uri.getQueryParameter("liveCourseCode");
                String moduleArgs = uri.getQueryParameter("module");

                if (!TextUtils.isEmpty(liveCodeArgs)) {
                    liveCode = liveCodeArgs;
                }
                if (!TextUtils.isEmpty(liveCourseArgs)) {
                    liveCourseCode = liveCourseArgs;
                }
                if (!TextUtils.isEmpty(moduleArgs)) {
                    module = moduleArgs;
                }
            }
        }

        //处于未登录状态
        if (LoginUserMsgApplication.currentActivity() == null || PreferencesUtils.getLoginFlag(this) == 0) {
            //保存跳转参数，进入启动页面
            PreferencesUtils.setLiveJumpFlag(this, 1);
            PreferencesUtils.setLiveJumpLiveCode(this, liveCode);
            PreferencesUtils.setLiveJumpLiveCourseCode(this, liveCourseCode);
            PreferencesUtils.setLiveJumpModule(this, module);

            // Every activity except this one is closed before StartActivity opens, and this one
            // finishes right after, so the link's values go forward through the saved preferences.
            LoginUserMsgApplication.finishAllActivityExceptTargetActivity(LiveJumpEntryActivity.class);

            Intent startIntent = new Intent(this, StartActivity.class);
            startActivity(startIntent);
            finish();
        } else {
            //直播预习指导
            if (!TextUtils.isEmpty(module) && module.equals("LivePreGuidance")) {
                liveCheckPresenter.checkLivePreStudyAuth(liveCourseCode);
                //直播后巩固练习
            } else if (!TextUtils.isEmpty(module) && module.equals("LiveAfterExercise")) {
                liveCheckPresenter.checkLiveExerciseAuth(liveCourseCode);
                //直播
            } else {
                // Any other module value, including "", falls through to the live-range check,
                // which uses liveCode instead of liveCourseCode.
                liveCheckPresenter.checkLiveRange(liveCode);
            }
        }

    }

    /**
     * A passed range check does not finish yet. It requests the course info, and
     * onGetLiveCourseInfo or onGetLiveCourseInfoFail then ends the activity.
     */
    @Override
    public void onCheckLiveRangeSuccess(LiveCourseInfoEntity.DataBean dataBean) {
        liveCheckPresenter.getLiveCourseInfo(liveCourseCode);
    }

    @Override
    public void onCheckLiveRangeFail() {
        // The dialog is built on the top activity rather than this one, since this activity
        // finishes right after showing it.
        JumpNoPermissionDialog jumpNoPermissionDialog = new JumpNoPermissionDialog(LoginUserMsgApplication.getInstance().getTopActivity());
        jumpNoPermissionDialog.show();
        finish();
    }

    @Override
    public void onCheckLivePreStudySuccess(final LivePlaybackCourseInfoEntity.LivePlaybackDetail livePlaybackDetail) {
        // With no detail, no dialog appears and the activity just finishes. This path passes 1 to
        // the dialog, the exercise path passes 2 and the plain live path passes 0.
        if (livePlaybackDetail != null) {
            JumpLiveInfoDialog jumpLiveInfoDialog = new JumpLiveInfoDialog(LoginUserMsgApplication.getInstance().getTopActivity(), livePlaybackDetail.getCoverPath(),
                    livePlaybackDetail.getLiveCourseName(), liveCode, 1, livePlaybackDetail);
            jumpLiveInfoDialog.show();
        }
        finish();
    }

    @Override
    public void onCheckLivePreStudyFail() {
        JumpNoPermissionDialog jumpNoPermissionDialog = new JumpNoPermissionDialog(LoginUserMsgApplication.getInstance().getTopActivity());
        jumpNoPermissionDialog.show();
        finish();
    }

    @Override
    public void onCheckLiveExerciseSuccess(LivePlaybackCourseInfoEntity.LivePlaybackDetail livePlaybackDetail) {
        if (livePlaybackDetail != null) {
            JumpLiveInfoDialog jumpLiveInfoDialog = new JumpLiveInfoDialog(LoginUserMsgApplication.getInstance().getTopActivity(), livePlaybackDetail.getCoverPath(),
                    livePlaybackDetail.getLiveCourseName(), liveCode, 2, livePlaybackDetail);
            jumpLiveInfoDialog.show();
        }
        finish();
    }

    @Override
    public void onCheckLiveExerciseFail() {
        JumpNoPermissionDialog jumpNoPermissionDialog = new JumpNoPermissionDialog(LoginUserMsgApplication.getInstance().getTopActivity());
        jumpNoPermissionDialog.show();
        finish();
    }

    @Override
    public void onGetLiveCourseInfo(LivePlaybackCourseInfoEntity.LivePlaybackDetail liveCourseDetail) {

        // Unlike the other success callbacks, a null detail still shows the dialog, with an empty
        // name and cover.
        String liveCourseName = "";
        String liveCourseCover = "";
        if (liveCourseDetail != null) {
            liveCourseName = liveCourseDetail.getLiveCourseName();
            liveCourseCover = liveCourseDetail.getCoverPath();
        }
        JumpLiveInfoDialog jumpLiveInfoDialog = new JumpLiveInfoDialog(LoginUserMsgApplication.getInstance().getTopActivity(), liveCourseCover,
                liveCourseName, liveCode, 0, liveCourseDetail);
        jumpLiveInfoDialog.show();
        finish();
    }

    @Override
    public void onGetLiveCourseInfoFail() {
        // A failed course-info lookup ends the jump with no dialog.
        finish();
    }

}
