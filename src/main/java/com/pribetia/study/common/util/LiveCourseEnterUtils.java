/*
 * Routes a live course either to recorded playback or into a live classroom, based on the course's
 * status code. The two public entry methods for list items read that status. Playable status 50
 * courses open the playback screen. Status 20 is let in only near its start time, while 25 and 30
 * go straight in. Entry copies the list item into a LivingCourseEntity.DataBean and hands it to
 * watchLive. watchLive reads room details from the course JSON, builds a LiveConfig, registers
 * exit, login-conflict and evaluation listeners on BJLiveRoomEnterUtils, then enters the room.
 * Problems surface as toasts rather than thrown exceptions.
 */
package com.pribetia.study.common.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.pribetia.livecenter.bean.LiveConfig;
import com.pribetia.livecenter.utils.BJLiveRoomEnterUtils;
import com.pribetia.livecenter.view.activity.LivePlaybackActivity;
import com.pribetia.study.R;
import com.pribetia.study.common.event.EvaluateDialogFinishEvent;
import com.pribetia.study.common.interfaceCall.LiveExitCallback;
import com.pribetia.study.entity.LiveCourseListEntity;
import com.pribetia.study.entity.LiveCourseListInfoEntity;
import com.pribetia.study.entity.LivingCourseEntity;
import com.pribetia.study.views.dialog.LiveEvaluateDialog;
import com.pribetia.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.socks.library.KLog;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; every method is static, so each call works only from its arguments and the
 * stored preferences.
 */
public class LiveCourseEnterUtils {
    /**
     * Wraps watchLive in a catch-all. watchLive itself only catches JSONException, so any other
     * exception thrown while it builds the config or registers listeners ends here with a toast
     * instead of propagating.
     */
    public static void enterLiveFromCalendarCourse(Activity activity, final LivingCourseEntity.DataBean dataBean, LiveExitCallback liveExitCallback) {
        try {
            watchLive(activity, dataBean, liveExitCallback);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortToast(activity, "直播课信息有误");
        }
    }

    /**
     * 直播相册进入直播课，与日历课程直播不同的是先判断当前用户是否为主讲教师
     *
     * @param activity
     * @param dataBean
     * @param liveExitCallback
     */
    public static void enterLiveFromAlbumPic(Activity activity, LivingCourseEntity.DataBean dataBean, LiveExitCallback liveExitCallback) {
        try {
            if (dataBean != null) {
                // An empty or null speaker code skips the check and always continues to watchLive.
                // Only an exact, case-sensitive match with the stored user code blocks entry.
                if (!TextUtils.isEmpty(dataBean.getSpeakerCode()) && (dataBean.getSpeakerCode().equals(PreferencesUtils.getUserCode(activity)))) {
                    ToastUtil.longToast(activity, "请前往PC端开始直播");
                    return;
                } else {
                    watchLive(activity, dataBean, liveExitCallback);
                }
            } else {
                ToastUtil.shortToast(activity, "直播课信息有误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortToast(activity, "直播课信息有误");
        }
    }

    /**
     * 观看直播回放
     *
     * @param activity       Activity
     * @param liveCode       直播编号
     * @param liveCourseCode 直播课程编号
     * @param roomId         房间ID
     * @param sectionCode    学段code
     * @param subjectCode    学科code
     * @param speakerCode    主讲教师编号
     * @param gradeCode      年级code
     * @param sourceType     数据来源
     */
    public static void enterPlayback(Activity activity,
                                     String liveCode,
                                     String liveCourseCode,
                                     String roomId,
                                     String sectionCode,
                                     String subjectCode,
                                     String speakerCode,
                                     String gradeCode,
                                     String sourceType) {
        // Forwards every argument unchanged; the list-entry methods in this class always pass "20"
        // as sourceType.
        LivePlaybackActivity.start(activity, liveCode, liveCourseCode, roomId, sectionCode, subjectCode, speakerCode, gradeCode, sourceType);
    }


    /**
     * Requires a non-null dataBean and silently returns otherwise. The three listeners are
     * registered before enterRoom is called, so they are in place by the time the room opens.
     */
    public static void watchLive(final Activity context, final LivingCourseEntity.DataBean dataBean, final LiveExitCallback liveExitCallback) {
        if (dataBean == null) {
            return;
        }
        try {
            // Defaults stay empty strings, so a missing JSON field or an empty course JSON still
            // yields a config with blank values rather than nulls.
            String number = "";
            String token = "";
            String userName = "";
            String userNumber = "";
            String sourceType = "";
            // Fields map by key: "number" to number, "room_id" to userNumber, "studentClientToken"
            // to token, "student_code" to sourceType. Each has() check avoids the JSONException
            // that getString throws for an absent key, but malformed JSON still throws from the
            // constructor.
            if (!TextUtils.isEmpty(dataBean.getLiveCourseJson())) {
                JSONObject jsonObject = new JSONObject(dataBean.getLiveCourseJson());
                if (jsonObject.has("number")) {
                    number = jsonObject.getString("number");
                }
                if (jsonObject.has("room_id")) {
                    userNumber = jsonObject.getString("room_id");
                }
                if (jsonObject.has("studentClientToken")) {
                    token = jsonObject.getString("studentClientToken");
                }
                if (jsonObject.has("student_code")) {
                    sourceType = jsonObject.getString("student_code");
                }

            }

            String shortOrgName = "";
            //学校名称优先使用简略名称
            if (TextUtils.isEmpty(PreferencesUtils.getShortOrgName(context))) {
                shortOrgName = PreferencesUtils.getOrgName(context);
            } else {

                shortOrgName = PreferencesUtils.getShortOrgName(context);
            }
            // The display name is the user name, a hyphen, then the school name. For example, user
            // name "A" with short name "B" gives "A-B". If the short name is empty, the full org
            // name is used instead.
            userName = PreferencesUtils.getUserName(context) + "-" + shortOrgName;

            // Only a flag of "1", compared case-insensitively, makes the user an assistant. A
            // null, empty or any other flag value leaves the Student type.
            LPConstants.LPUserType assistantUserType = LPConstants.LPUserType.Student;
            if (!TextUtils.isEmpty(dataBean.getFlagAssistant())) {
                if (dataBean.getFlagAssistant().equalsIgnoreCase("1")) {
                    assistantUserType = LPConstants.LPUserType.Assistant;
                }
            }
            LiveConfig config = null;
            try {
                // If the LiveConfig constructor throws, the error is only logged and config stays
                // null, which is what enterRoom then receives.
                config = new LiveConfig(number,
                        userName,
                        token,
                        sourceType,
                        userNumber,
                        dataBean.getLiveCode(),
                        dataBean.getLiveCourseCode(),
                        dataBean.getSectionCode(),
                        dataBean.getSubjectCode(),
                        dataBean.getGradeCode(),
                        assistantUserType
                );
            } catch (Exception e) {
                e.printStackTrace();
                KLog.e(e.toString());
            }
            /**
             * 设置交互退出直播教室监听
             */
            final LiveConfig finalConfig = config;
            BJLiveRoomEnterUtils.setExitListener(new LiveSDKWithUI.LPRoomExitListener() {
                @Override
                public void onRoomExit(Context context, LiveSDKWithUI.LPRoomExitCallback callback) {
                    // Confirming does not leave the room by itself. The room is left only if
                    // liveExitCallback calls the supplied callback's exit(), as the callbacks in
                    // enterLive and enterLiveFromAlbum do after closing the loading dialog. Cancel
                    // just dismisses the dialog.
                    new MaterialDialog.Builder(context)
                            .title("提示")
                            .content("确定要退出直播教室吗？")
                            .contentColor(context.getResources().getColor(R.color.color_898989_document_2))
                            .positiveText("确定退出")
                            .negativeText("取消")
                            .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                            .negativeColorRes(R.color.studentres_color_xtyk_assist_2)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                    // Passes the original dataBean and the SDK's exit callback
                                    // through, so the caller decides when and whether to leave.
                                    liveExitCallback.onExitLive(dataBean, callback);
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).build().show();
                }
            });
            /**
             * 设置用户冲突监听
             */
            BJLiveRoomEnterUtils.setEnterRoomConflictListener(new LiveSDKWithUI.RoomEnterConflictListener() {
                @Override
                public void onConflict(Context context, LPConstants.LPEndType lpEndType, LiveSDKWithUI.LPRoomExitCallback callback) {
                    // Only end types 0, 3 and 4 set a label here. Types 1, 2, 5, 6, 7 and any
                    // value not listed keep the default "PC". For example, type 4 shows the
                    // message with "Android", and type 6 shows it with "PC".
                    String content = "PC";
                    switch (lpEndType.getType()) {
                        case 0: {
                            content = "PC";
                            break;
                        }
                        case 1: {
                            break;
                        }
                        case 2: {
                            break;
                        }
                        case 3: {
                            content = "ios";
                            break;
                        }
                        case 4: {
                            content = "Android";
                            break;
                        }
                        case 5: {
                            break;
                        }
                        case 6: {
                            break;
                        }
                        case 7: {
                            break;
                        }
                    }

                    // The dialog has only a positive button, so the user's one choice is to leave
                    // the room.
                    new MaterialDialog.Builder(context)
                            .title("提示")
                            .content("你的账号在" + content + "端被登陆")
                            .contentColor(context.getResources().getColor(R.color.color_898989_document_2))
                            .positiveText("确认退出")
                            .positiveColorRes(R.color.studentres_color_xtyk_main_title)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                    // Leaves the room through the SDK callback passed into
                                    // onConflict.
                                    callback.exit();
                                }
                            }).build().show();
                }
            });
            /**
             * 设置评价回调
             */
            BJLiveRoomEnterUtils.setEvaluateListener(new LiveSDKWithUI.LPEvaluateListener() {
                @Override
                public void onReceiveEvaluate(Context context, String s) {
                    /**
                     * 学生端用户弹出评价框
                     */
                    EventBus.getDefault().post(new EvaluateDialogFinishEvent());
                    // The finish event is posted for every user type. The evaluation dialog, built
                    // with the string the SDK delivers, is shown only when a config exists and its
                    // user type is Student, so assistants and a null config get no dialog.
                    if (finalConfig != null && finalConfig.getUserType() == LPConstants.LPUserType.Student)
                        new LiveEvaluateDialog(context, s).show();
                }
            });


            // Entry errors reported by the SDK are shown verbatim as a short toast.
            BJLiveRoomEnterUtils.enterRoom(context, config, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                @Override
                public void onError(String source) {
                    ToastUtil.shortToast(context, source);
                }
            });
        } catch (JSONException e) {
            // Reached when the course JSON cannot be parsed or a present key cannot be read as a
            // string.
            e.printStackTrace();
            ToastUtil.shortToast(context, "获取信息出错");
        }
    }

    /**
     * dataBean is used without a null check, so callers must pass a non-null item. Status values
     * other than 50, 20, 25 and 30 fall through all branches and do nothing.
     */
    public static void enterLiveRoom(final Activity activity, LiveCourseListEntity.DataBean dataBean, final MaterialDialog loadingDialog) {
        //直播状态 20、25、30 进入直播间，50 为录播
        if (dataBean.getLiveCourseStatus() == 50) {
            // Playback opens only when the playable status is 10 and at least one course resource
            // exists. An empty or null resource list shows the "not yet generated" toast.
            if (dataBean.getVideoPlayableStatus() == 10 && dataBean.getLiveCourseResVos() != null && dataBean.getLiveCourseResVos().size() > 0) {
                try {
                    // roomId stays empty when the course JSON is empty or lacks "room_id", and
                    // playback still starts with that empty value.
                    String roomId = "";
                    if (!TextUtils.isEmpty(dataBean.getLiveCourseJson())) {
                        JSONObject jsonObject = new JSONObject(dataBean.getLiveCourseJson());
                        if (jsonObject.has("room_id")) {
                            roomId = jsonObject.getString("room_id");
                        }
                    }
                    // sourceType is fixed to "20" for playback started from a list entry.
                    LiveCourseEnterUtils.enterPlayback(activity,
                            dataBean.getLiveCode(),
                            dataBean.getLiveCourseCode(),
                            roomId,
                            dataBean.getSectionCode(),
                            dataBean.getSubjectCode(),
                            dataBean.getSpeakerCode(),
                            dataBean.getGradeCode(),
                            "20");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.longToast(activity, "获取录播信息出错");
                }
            } else {
                ToastUtil.longToast(activity, "录播尚未生成");
            }
        } else if (dataBean.getLiveCourseStatus() == 20) {
            // This speaker check runs before the time check, so the course speaker gets the PC
            // message even outside the time window.
            if (!TextUtils.isEmpty(dataBean.getSpeakerCode()) && (dataBean.getSpeakerCode().equals(PreferencesUtils.getUserCode(activity)))) {
                ToastUtil.longToast(activity, "请前往PC端开始直播");
                return;
            }
            try {
                // The course must start today, and the value returned by
                // getMinuteDifferenceFromNow must be at most 60. For example, 45 lets the user in
                // and 61 does not. A ParseException is printed and the user is shown a toast.
                if (DateUtils.isToday(dataBean.getBeginTime()) && DateUtils.getMinuteDifferenceFromNow(dataBean.getBeginTime()) <= 60) {
                    enterLive(activity, dataBean, loadingDialog);
                } else {
                    ToastUtil.longToast(activity, "老师还没开播,暂时不能进房间");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtil.longToast(activity, "获取直播信息出错");
            }
        } else if (dataBean.getLiveCourseStatus() == 30) {
            // Statuses 30 and 25 enter without any time check. They still go through the speaker
            // check inside enterLive.
            enterLive(activity, dataBean, loadingDialog);
        } else if (dataBean.getLiveCourseStatus() == 25) {
            enterLive(activity, dataBean, loadingDialog);
        }
    }


    /**
     * The speaker check is repeated here because statuses 25 and 30 reach this method without
     * passing the check in enterLiveRoom.
     */
    private static void enterLive(final Activity activity, LiveCourseListEntity.DataBean dataBean, final MaterialDialog loadingDialog) {
        try {
            if (dataBean != null) {
                if (!TextUtils.isEmpty(dataBean.getSpeakerCode()) && (dataBean.getSpeakerCode().equals(PreferencesUtils.getUserCode(activity)))) {
                    ToastUtil.longToast(activity, "请前往PC端开始直播");
                    return;
                } else {
                    // Only these eight fields are copied into the bean watchLive reads. Status,
                    // begin time and resource data are not carried over because watchLive does not
                    // use them.
                    LivingCourseEntity.DataBean bean = new LivingCourseEntity.DataBean();

                    bean.setLiveCourseJson(dataBean.getLiveCourseJson());
                    bean.setLiveCode(dataBean.getLiveCode());
                    bean.setLiveCourseCode(dataBean.getLiveCourseCode());
                    bean.setSectionCode(dataBean.getSectionCode());
                    bean.setGradeCode(dataBean.getGradeCode());
                    bean.setSubjectCode(dataBean.getSubjectCode());
                    bean.setSpeakerCode(dataBean.getSpeakerCode());
                    bean.setFlagAssistant(dataBean.getFlagAssistant());

                    // Goes through enterLiveFromCalendarCourse rather than watchLive directly, so
                    // exceptions during setup become a toast.
                    LiveCourseEnterUtils.enterLiveFromCalendarCourse(activity, bean, new LiveExitCallback() {
                        @Override
                        public void onExitLive(LivingCourseEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback liveSDKRoomExitCallback) {
                            // The loading dialog may be null or already hidden, so it is dismissed
                            // only when shown, and exit() is called in every case once the user
                            // confirms.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            liveSDKRoomExitCallback.exit();
                        }
                    });
                }
            } else {
                ToastUtil.shortToast(activity, "直播课信息有误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.longToast(activity, "获取直播信息出错");
        }
    }


    /**
     * Mirrors enterLiveRoom for album entries, but checks for a null dataBean up front and shows a
     * toast instead of failing.
     */
    public static void enterLiveRoomFromAlbum(Activity activity, LiveCourseListInfoEntity.DataBean dataBean, MaterialDialog loadingDialog) {
        if (dataBean == null) {
            ToastUtil.longToast(activity, "获取直播信息出错");
            return;
        }

        //直播状态 20、25、30 进入直播间，50 为录播
        if (dataBean.getLiveCourseStatus() == 50) {
            // Same playback rule as the list path: playable status 10 and a non-empty resource
            // list, otherwise the "not yet generated" toast.
            if (dataBean.getVideoPlayableStatus() == 10 && dataBean.getLiveCourseResVos() != null && dataBean.getLiveCourseResVos().size() > 0) {
                try {
                    String roomId = "";
                    if (!TextUtils.isEmpty(dataBean.getLiveCourseJson())) {
                        JSONObject jsonObject = new JSONObject(dataBean.getLiveCourseJson());
                        if (jsonObject.has("room_id")) {
                            roomId = jsonObject.getString("room_id");
                        }
                    }
                    LiveCourseEnterUtils.enterPlayback(activity, dataBean.getLiveCode(),
                            dataBean.getLiveCourseCode(),
                            roomId,
                            dataBean.getSectionCode(),
                            dataBean.getSubjectCode(),
                            dataBean.getSpeakerCode(),
                            dataBean.getGradeCode(),
                            "20");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.longToast(activity, "获取录播信息出错");
                }
            } else {
                ToastUtil.longToast(activity, "录播尚未生成");
            }
        } else if (dataBean.getLiveCourseStatus() == 20) {
            if (!TextUtils.isEmpty(dataBean.getSpeakerCode()) && (dataBean.getSpeakerCode().equals(PreferencesUtils.getUserCode(activity)))) {
                ToastUtil.longToast(activity, "请前往PC端开始直播");
                return;
            }
            try {
                // The same time window as the list path applies: the course must begin today and
                // be at most 60 minutes away by getMinuteDifferenceFromNow.
                if (DateUtils.isToday(dataBean.getBeginTime()) && DateUtils.getMinuteDifferenceFromNow(dataBean.getBeginTime()) <= 60) {
                    enterLiveFromAlbum(activity, dataBean, loadingDialog);
                } else {
                    ToastUtil.longToast(activity, "老师还没开播,暂时不能进房间");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtil.longToast(activity, "获取直播信息出错");
            }
        } else if (dataBean.getLiveCourseStatus() == 30) {
            // Statuses 30 and 25 skip the time window, and any other status does nothing.
            enterLiveFromAlbum(activity, dataBean, loadingDialog);
        } else if (dataBean.getLiveCourseStatus() == 25) {
            enterLiveFromAlbum(activity, dataBean, loadingDialog);
        }
    }

    /**
     * Performs the same copy and exit handling as enterLive, but reads from a
     * LiveCourseListInfoEntity.DataBean.
     */
    private static void enterLiveFromAlbum(final Activity activity, LiveCourseListInfoEntity.DataBean dataBean, final MaterialDialog loadingDialog) {
        try {
            if (dataBean != null) {
                if (!TextUtils.isEmpty(dataBean.getSpeakerCode()) && (dataBean.getSpeakerCode().equals(PreferencesUtils.getUserCode(activity)))) {
                    ToastUtil.longToast(activity, "请前往PC端开始直播");
                    return;
                } else {
                    LivingCourseEntity.DataBean bean = new LivingCourseEntity.DataBean();
                    bean.setLiveCourseJson(dataBean.getLiveCourseJson());
                    bean.setLiveCode(dataBean.getLiveCode());
                    bean.setLiveCourseCode(dataBean.getLiveCourseCode());
                    bean.setSectionCode(dataBean.getSectionCode());
                    bean.setGradeCode(dataBean.getGradeCode());
                    bean.setSubjectCode(dataBean.getSubjectCode());
                    // The field order differs from enterLive, but the same eight values are
                    // copied, so the resulting bean is equivalent.
                    bean.setFlagAssistant(dataBean.getFlagAssistant());
                    bean.setSpeakerCode(dataBean.getSpeakerCode());
                    LiveCourseEnterUtils.enterLiveFromCalendarCourse(activity, bean, new LiveExitCallback() {
                        @Override
                        public void onExitLive(LivingCourseEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback liveSDKRoomExitCallback) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            liveSDKRoomExitCallback.exit();
                        }
                    });
                }
            } else {
                ToastUtil.shortToast(activity, "直播课信息有误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.longToast(activity, "获取直播信息出错");
        }
    }


}
