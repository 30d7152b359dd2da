/*
 * Rejects x86 devices, stores the live config's codes in static fields, then signs the room entry
 * and passes it to the BaijiaYun UI SDK. enterRoom joins the room and user details with a partner
 * key, MD5-hashes that string and lowercases the result to get the sign. The SDK receives the sign
 * with a user model built from the same nickname, avatar and number. The listener setters just
 * forward to the SDK's static setters.
 */
package com.pribetia.livecenter.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.pribetia.livecenter.bean.LiveConfig;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.common.EncryptUtil;

public final class BJLiveRoomEnterUtils {

    /**
     * The codes below are overwritten on each call that gets past the ABI and null checks. They
     * stay null until the first such call.
     */
    public static String liveCode;
    public static String liveCourseCode;
    public static String sectionCode;
    public static String subjectCode;
    public static String gradeCode;
    /**
     * Set to 0 for Student and 2 for Assistant. Any other user type keeps the previous value,
     * which starts at 0.
     */
    public static int userRole;

    public static void enterRoom(Context context,
                           LiveConfig liveConfig,
                           LiveSDKWithUI.LiveSDKEnterRoomListener enterRoomListener){

        //百家云直播对于x86的设备暂不支持，所以在这个地方提醒。
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // Only the first, preferred ABI is checked. A device that lists x86 lower in its ABI
            // list still passes.
            String abi = Build.SUPPORTED_ABIS[0];
            if(abi.contains("x86")){
                showMessage(context,"暂不支持x86平台的设备");
                return;
            }
        }else{
            // SUPPORTED_ABIS only exists from Lollipop onwards, so older devices fall back to
            // CPU_ABI.
            if(Build.CPU_ABI.contains("x86")){
                showMessage(context,"暂不支持x86平台的设备");
                return;
            }
        }

        //设置直播环境前缀
        LiveSDK.customEnvironmentPrefix = "YOUR_ENVIRONMENT_PREFIX";

        // The null check comes after the environment prefix is set, so a null config still changes
        // the prefix.
        if (liveConfig == null) return;

        liveCode = liveConfig.getLiveCode();
        liveCourseCode = liveConfig.getLiveCourseCode();
        sectionCode = liveConfig.getSectionCode();
        subjectCode = liveConfig.getSubjectCode();
        gradeCode = liveConfig.getGradeCode();

        if (liveConfig.getUserType().equals(LPConstants.LPUserType.Student)) {
            userRole = 0;
        } else if (liveConfig.getUserType().equals(LPConstants.LPUserType.Assistant)) {
            userRole = 2;
        }

        String userCode = PreferencesUtils.getUserCode(context);
        String avatar = PreferencesUtils.getAvatarsImg(context);
        //头像为空或仅为服务器地址时不传头像
        if (avatar == null || TextUtils.equals(avatar, PreferencesUtils.getServerUrlUploaded(context, ""))) {
            avatar = "";
        }
        if (userCode == null) {
            userCode = "";
        }
        // For example, user code "ab1234" gives number "1234". A code of two characters or fewer
        // is used whole, and a null code gives "".
        String number = userCode;
        //学号取用户编码去掉前两位
        if (userCode.length() > 2) {
            number = userCode.substring(2);
        }
        // The MD5 of this exact string, in this field order, becomes the room sign. Changing the
        // order or any value changes the sign.
        String sign = "group_id=0&room_id=" + liveConfig.getRoomId()
                + "&user_avatar=" + avatar
                + "&user_name=" + liveConfig.getNickName()
                + "&user_number=" + number
                + "&user_role=" + userRole
                + "&partner_key=" + "YOUR_PARTNER_KEY";

        String md5 = EncryptUtil.stringMD5(sign);

        // If hashing returns null, the method returns without entering the room and without
        // calling the listener.
        if (md5 != null) {
            sign = md5.toLowerCase();

            LiveSDKWithUI.LiveRoomUserModel liveRoomUserModel = new LiveSDKWithUI.LiveRoomUserModel(
                    liveConfig.getNickName(),
                    avatar,
                    number,
                    liveConfig.getUserType(),0);

            // The room id must parse as a long, or Long.valueOf throws a NumberFormatException.
            LiveSDKWithUI.enterRoom(context,
                    Long.valueOf(liveConfig.getRoomId()),
                    sign,
                    liveRoomUserModel,
                    enterRoomListener);
        }

    }

    /**
     * 退出房间监听
     * @param roomExitListener  退出房间监听
     */
    public static void setExitListener(LiveSDKWithUI.LPRoomExitListener roomExitListener){
        LiveSDKWithUI.setRoomExitListener(roomExitListener);
    }


    /**
     * 进入房间冲突（互踢）监听
     * @param roomEnterConflictListener 同上
     */
    public static void setEnterRoomConflictListener(LiveSDKWithUI.RoomEnterConflictListener roomEnterConflictListener){
        LiveSDKWithUI.setEnterRoomConflictListener(roomEnterConflictListener);
    }

    /**
     * 评价监听
     * @param evaluateListener 同上
     */
    public static void setEvaluateListener(LiveSDKWithUI.LPEvaluateListener evaluateListener){
        LiveSDKWithUI.setEvaluateListener(evaluateListener);
    }

    /**
     * 在界面线程弹出提示对话框
     * @param context  上下文
     * @param message  消息提示
     */
    private static void showMessage(final Context context, final String message){
        // Only a non-null Activity can show the dialog, and null or blank messages are dropped.
        // runOnUiThread lets callers on any thread use this method.
        if(context!=null&&context instanceof Activity&&!TextUtils.isEmpty(message)&&!TextUtils.isEmpty(message.trim())){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MaterialDialog.Builder(context).content(message).positiveText("知道了")
                            .build().show();
                }
            });
        }
    }

}
