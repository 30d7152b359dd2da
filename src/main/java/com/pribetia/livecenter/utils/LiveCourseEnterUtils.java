/*
 * Routes a learner from course lists, albums and playback pages into a live room, a playback
 * screen, pre-class study or a post-class exercise, choosing the path from the course status code
 * and the join rules on the course info. The live path goes from enterLiveFromAlbum through
 * checkLiveAvailable to watchLive; enterLiveFromLivePlan and enterLiveFromAlbumPic reach watchLive
 * too. watchLive parses room credentials from the course JSON, builds a LiveConfig, registers exit
 * and login-conflict dialogs, and only then enters the room. The study and exercise entries share
 * checkSignStatus, which shows a toast and returns false when the learner may not proceed. Status
 * 50 leads to LivePlaybackActivity, with the JSON "room_id" as the playback code.
 */
package com.pribetia.livecenter.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveConfig;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.livecenter.common.LiveExitCallback;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.view.activity.LiveCourseAlbumActivity;
import com.pribetia.livecenter.view.activity.LiveExerciseActivity;
import com.pribetia.livecenter.view.activity.LivePreStudyActivity;
import com.pribetia.livecenter.view.activity.primary.LivePlaybackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCourseEnterUtils {

    /**
     * Passed to checkSignStatus only to pick the wording of its toasts; both types follow the same
     * allow and deny rules.
     */
    private static final int TYPE_PRE_CLASS = 0;
    private static final int TYPE_AFTER_CLASS = 1;

    public static final int SECTION_PRIMARY_SCHOOL = 2;
    public static final int SECTION_MIDDLE_SCHOOL = 3;
    public static final int SECTION_HIGH_SCHOOL = 4;

    /**
     * 进入直播教室
     */
    public static void enterLiveFromAlbum(final Activity activity, LiveCourseInfoEntity.DataBean info,
                                          LiveCourseListEntity.DataBean dataBean, final LiveExitCallback liveExitCallback) {
        try {
            if (info == null || dataBean == null) {
                ToastUtil.shortToast(activity, "直播课信息有误");
                return;
            }
            // Only statuses 20, 25, 30 and 50 are handled; any other status falls out of the
            // switch with no toast and no navigation.
            switch (dataBean.getLiveCourseStatus()) {
                case 20:
                    boolean isEnterTime = false;
                    try {
                        // Entry opens once the minute difference for the begin time is at most 60.
                        // For example, 45 or a negative value lets the user in, while 61 shows the
                        // not-started toast.
                        if (DateUtils.getMinuteDifferenceFromNow(dataBean.getBeginTime()) <= 60) {
                            isEnterTime = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isEnterTime) {
                        checkLiveAvailable(activity, info, dataBean, liveExitCallback);
                    } else {
                        ToastUtil.shortToast(activity, "老师还未开播，暂时无法进入");
                    }
                    break;
                // Statuses 25 and 30 skip the time window and go straight to the join-type checks.
                case 25:
                    checkLiveAvailable(activity, info, dataBean, liveExitCallback);
                    break;
                case 30:
                    checkLiveAvailable(activity, info, dataBean, liveExitCallback);
                    break;
                case 50:
                    // Playback is blocked only when the record-access flag is present and equals 0
                    // and the user is not signed up. A null flag lets any user watch.
                    if (info.getFlagRecordAccess() != null && info.getFlagRecordAccess() == 0 && info.getSignStatus() != LiveConstants.LIVE_SIGN_YES) {
                        new MaterialDialog.Builder(activity)
                                .title("提示")
                                .content("老师已设置观看权限，仅限已报名者观看！")
                                .positiveText("确定")
                                .show();
                        return;
                    }
                    try {
                        String roomId = null;
                        // The playback code handed to enterPlayback is the "room_id" from the
                        // course JSON, or null when that key is absent.
                        JSONObject object = new JSONObject(dataBean.getLiveCourseJson());
                        if (object.has("room_id")) {
                            roomId = object.getString("room_id");
                        }
                        // Both playback callers pass the fixed enter action "20"; a JSON error
                        // here ends with the generic error toast.
                        enterPlayback(activity, dataBean.getLiveCode(), dataBean.getLiveCourseCode(), roomId, dataBean.getSectionCode(),
                                dataBean.getSubjectCode(), dataBean.getSpeakerCode(), dataBean.getGradeCode(), "20");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.shortToast(activity, "获取信息出错");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LiveCourseEnter", e.toString());
        }
    }

    /**
     * This entry has no course info, so it runs no join-type or sign-up checks. Statuses 20, 25
     * and 30 go to watchLive directly, with status 20 still bound by the 60-minute window.
     */
    public static void enterLiveFromLivePlan(final Activity activity, LiveCourseListEntity.DataBean dataBean, final LiveExitCallback liveExitCallback) {
        if (dataBean == null) {
            ToastUtil.shortToast(activity, "直播课信息有误");
            return;
        }
        switch (dataBean.getLiveCourseStatus()) {
            case 20:
                boolean isEnterTime = false;
                try {
                    if (DateUtils.getMinuteDifferenceFromNow(dataBean.getBeginTime()) <= 60) {
                        isEnterTime = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isEnterTime) {
                    watchLive(activity, dataBean, liveExitCallback);
                } else {
                    ToastUtil.shortToast(activity, "老师还未开播，暂时无法进入");
                }
                break;
            case 25:
                watchLive(activity, dataBean, liveExitCallback);
                break;
            case 30:
                watchLive(activity, dataBean, liveExitCallback);
                break;
            // Unlike the album path, no record-access check is made before playback here.
            case 50:
                try {
                    String roomId = null;
                    JSONObject object = new JSONObject(dataBean.getLiveCourseJson());
                    if (object.has("room_id")) {
                        roomId = object.getString("room_id");
                    }
                    enterPlayback(activity, dataBean.getLiveCode(), dataBean.getLiveCourseCode(), roomId, dataBean.getSectionCode(),
                            dataBean.getSubjectCode(), dataBean.getSpeakerCode(), dataBean.getGradeCode(), "20");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.shortToast(activity, "获取信息出错");
                }
                break;
        }
    }

    /**
     * 直播课相关信息进入课程专辑-进入直播课
     */
    public static void enterLiveFromAlbumPic(final Activity activity, LiveCourseInfoEntity.DataBean info,
                                             CurrentLiveInfoEntity.CurrentLiveInfoDetail currentLiveInfo, final LiveExitCallback liveExitCallback) {
        try {
            if (info == null || currentLiveInfo == null) {
                ToastUtil.shortToast(activity, "直播课信息有误");
                return;
            }
            // Only the live code, JSON, course code, section, grade and subject are copied into the
            // new bean. Speaker and the assistant flag are not set, so watchLive reads whatever
            // this fresh bean holds for them.
            LiveCourseListEntity.DataBean liveCourse = new LiveCourseListEntity.DataBean();
            liveCourse.setLiveCode(info.getLiveCode());
            liveCourse.setLiveCourseJson(currentLiveInfo.getLiveCourseJson());
            liveCourse.setLiveCourseCode(currentLiveInfo.getLiveCourseCode());
            liveCourse.setSectionCode(info.getSectionCode());
            liveCourse.setGradeCode(info.getGradeCode());
            liveCourse.setSubjectCode(info.getSubjectCode());

            // The join-type rules repeat those in checkLiveAvailable, but they act on the rebuilt
            // bean instead of a list item. Join types other than 0, 1 and 2 do nothing.
            if (info.getJoinType() == 0) {
                // 0：公开
                if (info.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                    // 已报名
                    watchLive(activity, liveCourse, liveExitCallback);
                } else {
                    // 未报名
                    if (info.getApplyRange() == 0) {
                        // With an apply range of 0, or with a nonzero range and an existing count
                        // above 0, the user is told to sign up. Only a nonzero range with a count
                        // of 0 or less gives the no-permission message.
                        ToastUtil.shortToast(activity, "报名后才可以观看直播");
                    } else {
                        if (info.getExistNum() > 0) {
                            ToastUtil.shortToast(activity, "报名后才可以观看直播");
                        } else {
                            ToastUtil.shortToast(activity, "无报名权限，无法观看直播");
                        }
                    }
                }
            } else if (info.getJoinType() == 1) {
                // 1：定向
                if (info.getSignStatus() != LiveConstants.LIVE_SIGN_YES) {
                    ToastUtil.shortToast(activity, "你未被邀请参加该直播课，无法观看直播");
                } else {
                    watchLive(activity, liveCourse, liveExitCallback);
                }
            } else if (info.getJoinType() == 2) {
                // 2：公共
                watchLive(activity, liveCourse, liveExitCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LiveCourseEnter", e.toString());
        }
    }


    /**
     * 进入回放
     */
    public static void enterPlayback(Activity activity, String liveCode, String liveCourseCode, String playbackCode,
                                     String sectionCode, String subjectCode, String speakerCode, String gradeCode,
                                     String enterAction) {
        // Pure delegation: every argument is forwarded unchanged in the same order.
        LivePlaybackActivity.start(activity, liveCode, liveCourseCode, playbackCode, sectionCode, subjectCode, speakerCode, gradeCode, enterAction);
    }

    public static void enterLiveCoursePreStudy(Activity activity, LiveCourseInfoEntity.DataBean info, LiveCourseListEntity.DataBean dataBean) {
        // Only a pre-study status of exactly 10 counts as assigned; any other value stops here,
        // before the sign-up check.
        if (dataBean.getPrevStudyStatus() != 10) {
            ToastUtil.shortToast(activity, "老师未布置课前导学");
        } else {
            if (!checkSignStatus(activity, info, TYPE_PRE_CLASS)) {
                return;
            }

            // The done flag is passed through raw, whereas the exercise entry turns its flag into
            // a boolean.
            LivePreStudyActivity.start(activity, dataBean.getLiveCourseCode(), dataBean.getPrevStudyFlagDone(),
                    dataBean.getLiveCode(), dataBean.getLiveCourseName());
        }
    }

    /**
     * This playback-detail variant runs no status or sign-up checks and just returns quietly on a
     * null activity or detail.
     */
    public static void enterLiveCoursePreStudy(Activity activity, LivePlaybackCourseInfoEntity.LivePlaybackDetail dataBean) {
        if (activity == null || dataBean == null)
            return;

        LivePreStudyActivity.start(activity, dataBean.getLiveCourseCode(), dataBean.getPrevStudyFlagDone(),
                dataBean.getLiveCode(), dataBean.getLiveCourseName());
    }

    public static void enterLiveCourseExercise(Activity activity, LiveCourseInfoEntity.DataBean info, LiveCourseListEntity.DataBean dataBean) {
        // Checks run in a fixed order: exercise assigned (status 10), then course status 50, then
        // sign-up. The first failing check shows its toast and stops.
        if (dataBean.getExerciseStatus() != 10) {
            ToastUtil.shortToast(activity, "老师未布置课后检测");
        } else {
            if (dataBean.getLiveCourseStatus() != 50) {
                ToastUtil.shortToast(activity, "直播结束后才能进行答题");
                return;
            }
            if (!checkSignStatus(activity, info, TYPE_AFTER_CLASS)) {
                return;
            }
            // A done flag of exactly 1 means done; 0, 2 or any other value opens the exercise as
            // not done.
            LiveExerciseActivity.start(activity, dataBean.getLiveCourseCode(),
                    dataBean.getExerciseFlagDone() == 1, dataBean.getLiveCode(), dataBean.getLiveCourseName());
        }
    }

    public static void enterLiveCourseExercise(Activity activity, LivePlaybackCourseInfoEntity.LivePlaybackDetail dataBean) {
        if (activity == null || dataBean == null)
            return;
        // Like the playback pre-study entry, this one skips status and sign-up checks and returns
        // silently on null input.
        LiveExerciseActivity.start(activity, dataBean.getLiveCourseCode(),
                dataBean.getExerciseFlagDone() == 1, dataBean.getLiveCode(), dataBean.getLiveCourseName());

    }

    /**
     * 直播入口
     * 不同范围，是否可直接进入
     * 是否有未报名，是否可以直接进入
     */
    private static void checkLiveAvailable(Activity activity, LiveCourseInfoEntity.DataBean info,
                                           LiveCourseListEntity.DataBean dataBean, LiveExitCallback liveExitCallback) {
        // Join type 0 admits only signed-up users, type 1 admits only signed-up (invited) users,
        // and type 2 admits everyone. Any other join type shows nothing and does not enter.
        if (info.getJoinType() == 0) {
            // 0：公开
            if (info.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                // 已报名
                watchLive(activity, dataBean, liveExitCallback);
            } else {
                // 未报名
                if (info.getApplyRange() == 0) {
                    ToastUtil.shortToast(activity, "报名后才可以观看直播");
                } else {
                    if (info.getExistNum() > 0) {
                        ToastUtil.shortToast(activity, "报名后才可以观看直播");
                    } else {
                        ToastUtil.shortToast(activity, "无报名权限，无法观看直播");
                    }
                }
            }
        } else if (info.getJoinType() == 1) {
            // 1：定向
            if (info.getSignStatus() != LiveConstants.LIVE_SIGN_YES) {
                ToastUtil.shortToast(activity, "你未被邀请参加该直播课，无法观看直播");
            } else {
                watchLive(activity, dataBean, liveExitCallback);
            }
        } else if (info.getJoinType() == 2) {
            // 2：公共
            watchLive(activity, dataBean, liveExitCallback);
        }
    }


    /**
     * 课前预习，课后练习入口
     *
     * @param studyType 0--课前 1--课后
     */
    private static boolean checkSignStatus(Activity activity, LiveCourseInfoEntity.DataBean info, int studyType) {
        // Returns true only for signed-up users of join types 0 and 1, and for every user of any
        // other join type. A false result has always shown a toast first.
        if (info.getJoinType() == 0) {
            // 0：公开
            if (info.getSignStatus() == LiveConstants.LIVE_SIGN_YES) {
                // 已报名
                return true;
            } else {
                // 未报名
                if (info.getApplyRange() == 0) {
                    if (studyType == TYPE_PRE_CLASS) {
                        ToastUtil.shortToast(activity, "报名后才可以完成课前导学");
                    } else if (studyType == TYPE_AFTER_CLASS) {
                        ToastUtil.shortToast(activity, "报名后才可以完成课后检测");
                    }
                    return false;
                } else {
                    if (info.getExistNum() > 0) {
                        if (studyType == TYPE_PRE_CLASS) {
                            ToastUtil.shortToast(activity, "报名后才可以完成课前导学");
                        } else if (studyType == TYPE_AFTER_CLASS) {
                            ToastUtil.shortToast(activity, "报名后才可以完成课后检测");
                        }
                    } else {
                        // This message does not depend on the study type, unlike the other denial
                        // toasts.
                        ToastUtil.shortToast(activity, "无报名权限");
                    }
                    return false;
                }
            }
        } else if (info.getJoinType() == 1) {
            // 1：定向
            if (info.getSignStatus() != LiveConstants.LIVE_SIGN_YES) {
                if (studyType == TYPE_PRE_CLASS) {
                    ToastUtil.shortToast(activity, "你未被邀请参加该直播课，无法完成课前导学");
                } else if (studyType == TYPE_AFTER_CLASS) {
                    ToastUtil.shortToast(activity, "你未被邀请参加该直播课，无法完成课后检测");
                }
                return false;
            } else {
                return true;
            }
        }
        // Join type 2 and any unlisted join type fall through here, so they are always allowed.
        return true;
    }


    //------------------------直播------------------------------

    /**
     * 观看直播
     */
    public static void watchLive(final Activity activity, final LiveCourseListEntity.DataBean dataBean, final LiveExitCallback liveExitCallback) {
        // The bean must carry a liveCourseJson string; a JSON parse error shows the generic error
        // toast and no listeners or room entry follow.
        try {

            String number = null;
            String roomId = null; //教室号
            String studentClientToken = null;
            String studentCode = null;

            // Each of the four keys is optional; a missing key leaves its value null, and
            // LiveConfig receives that null.
            JSONObject object = new JSONObject(dataBean.getLiveCourseJson());
            if (object.has("number")) {
                number = object.getString("number");
            }
            if (object.has("room_id")) {
                roomId = object.getString("room_id");
            }
            if (object.has("studentClientToken")) {
                studentClientToken = object.getString("studentClientToken");
            }
            if (object.has("student_code")) {
                studentCode = object.getString("student_code");
            }

            // The short organisation name is preferred unless it is empty. For example, user "u1",
            // short name "" and full name "Org" give the display name "u1-Org".
            String subTitle = (TextUtils.isEmpty(PreferencesUtils.getShortOrgName(activity)) ?
                    PreferencesUtils.getOrgName(activity) : PreferencesUtils.getShortOrgName(activity));
            LiveConfig liveConfig = new LiveConfig(number, PreferencesUtils.getUserName(activity) + "-" + subTitle,
                    studentClientToken, studentCode,
                    roomId, dataBean.getLiveCode(), dataBean.getLiveCourseCode(),
                    dataBean.getSectionCode(), dataBean.getSubjectCode(), dataBean.getGradeCode(),
                    dataBean.getFlagAssistant() == 1 ? LPConstants.LPUserType.Assistant : LPConstants.LPUserType.Student);

            // Both listeners are registered before enterRoom, so the dialogs are in place when the
            // room is shown.
            BJLiveRoomEnterUtils.setExitListener(new LiveSDKWithUI.LPRoomExitListener() {
                @Override
                public void onRoomExit(Context context, final LiveSDKWithUI.LPRoomExitCallback callback) {
                    new MaterialDialog.Builder(context)
                            .title("提示")
                            .content("确定要退出直播教室吗？")
                            .contentColor(context.getResources().getColor(R.color.color_898989_document_2))
                            .positiveColor(context.getResources().getColor(R.color.col_status1))
                            .positiveText("确定退出")
                            .negativeColor(context.getResources().getColor(R.color.color_333333_document_1))
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Exiting is handed to the caller's callback together with the
                                    // SDK exit callback, so the room stays open until that
                                    // callback acts on it. Cancel only closes the dialog.
                                    liveExitCallback.onExitLive(dataBean, callback);
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                            .build()
                            .show();
                }

            });

            BJLiveRoomEnterUtils.setEnterRoomConflictListener(new LiveSDKWithUI.RoomEnterConflictListener() {
                @Override
                public void onConflict(Context context, LPConstants.LPEndType endType, final LiveSDKWithUI.LPRoomExitCallback callback) {
                    String endName = "PC";
                    // Type 3 is shown as "ios" and type 4 as "Android"; every other type keeps the
                    // default "PC".
                    switch (endType.getType()) {
                        case 3:
                            endName = "ios";
                            break;
                        case 4:
                            endName = "Android";
                            break;
                    }
                    new MaterialDialog.Builder(context)
                            .title("提示")
                            .content("你的账号在" + endName + "端被登陆")
                            .contentColor(context.getResources().getColor(R.color.color_898989_document_2))
                            .positiveColor(context.getResources().getColor(R.color.col_status1))
                            .positiveText("确认退出")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // This dialog has no cancel button, so confirming is the only
                                    // action offered, and it closes the room through the SDK
                                    // callback.
                                    callback.exit();
                                }
                            }).build().show();

                }

            });

            BJLiveRoomEnterUtils.enterRoom(activity, liveConfig, new LiveSDKWithUI.LiveSDKEnterRoomListener() {

                @Override
                public void onError(String errorMsg) {
                    // The SDK error text is shown as-is, without translation or a fallback
                    // message.
                    ToastUtil.shortToast(activity, errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.shortToast(activity, "获取信息出错");
        }


    }

    public static void enterLiveCourseAlbum(Activity activity, String liveCode) {
        // Opens the album screen with only the live code; no status or sign-up checks apply.
        LiveCourseAlbumActivity.start(activity, liveCode);
    }
}
