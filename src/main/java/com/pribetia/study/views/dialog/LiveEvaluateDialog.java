/*
 * Shows a fixed-width dialog where the user rates a teacher with a star bar and sends the score to
 * the server. The constructor stores an optional JSON string, and init reads a teacherCommentId
 * from it. onCreate then sets the layout, finds the views and attaches listeners, in that order,
 * because the listeners use the views that initView finds. Confirming turns the stars into a
 * score, shows a progress dialog and subscribes to saveLiveEvaluate, whose result picks the toast
 * and decides whether the dialog closes.
 */
package com.pribetia.study.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.utils.BJLiveRoomEnterUtils;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.utils.ToastUtil;
import com.pribetia.livecenter.view.widget.RatingBar;
import com.pribetia.study.R;
import com.pribetia.study.common.biz.LiveCourseInfoBiz;
import com.pribetia.study.common.event.EvaluateDialogFinishEvent;
import com.pribetia.study.entity.BaseResponseEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * 评价老师Dialog
 *
 */
public class LiveEvaluateDialog extends Dialog{
    private Context mContext;
    private String param;
    private RatingBar ratingBar;
    private TextView tvConfirm,tvCommentHint;
    private LiveCourseInfoBiz liveCourseInfoBiz;
    private String teacherCommentId;
    /**
     * The context is kept for sizing the window and building the progress dialog; extraParam may
     * be null or blank.
     */
    public LiveEvaluateDialog(@NonNull Context context, String extraParam) {
        super(context, R.style.live_common_dialog_style);
        mContext = context;
        param = extraParam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_dialog_live_evaluate);
        ButterKnife.bind(this);
        init();
        initView();
        initEvent();
    }

    /**
     * Runs on the main thread so that dismiss happens on the UI thread; the event only arrives
     * between registration in onStart and detachment from the window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(EvaluateDialogFinishEvent event){
        dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the unregister in onDetachedFromWindow, so a posted EvaluateDialogFinishEvent
        // closes the dialog only while it is shown.
        EventBus.getDefault().register(this);
        Log.e(getClass().getSimpleName(), " ==> onStart()");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        Log.e(getClass().getSimpleName(), " ==> onDetachedFromWindow()");
    }

    /**
     * teacherCommentId stays the empty string when param is null or blank, when the JSON lacks the
     * key, or when param is not valid JSON, where the exception is printed and swallowed; for
     * example {"teacherCommentId":"a1"} yields "a1".
     */
    private void init(){
        liveCourseInfoBiz = new LiveCourseInfoBiz(getContext());
        teacherCommentId = "";
        if (TextUtils.isEmpty(param) || TextUtils.isEmpty(param.trim())) return;
        try {
            JSONObject jsonObject = new JSONObject(param);
            if (jsonObject.has("teacherCommentId")){
                teacherCommentId = jsonObject.getString("teacherCommentId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is fixed at 303dp converted to pixels for the screen density, and the height
        // follows the content; removing the decor padding lets the layout fill that width.
        layoutParams.width = DensityUtil.dip2px(mContext,303);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
        ratingBar = (RatingBar) findViewById(R.id.rb_comment_score);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCommentHint = (TextView) findViewById(R.id.tv_comment_hint);
    }

    private void initEvent(){
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Fractions are dropped before doubling, so 3.5 stars shows "6分" and the hint
                // always moves in steps of two.
                int score = (int)RatingCount;
                String msg = String.valueOf(score*2) + "分";
                if (tvCommentHint != null) tvCommentHint.setText(msg);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmEvaluate();
            }
        });
    }

    private void confirmEvaluate(){
        // The cast applies to getStarStep before the multiplication, so 4.5 stars gives 4 then 8;
        // anything under one full star gives 0 and falls to the prompt branch.
        int score = (int) ratingBar.getStarStep() * 2;
        if (score > 0){
            final MaterialDialog progressDialog = new MaterialDialog.Builder(mContext)
                    .content("正在提交")
                    .progress(true,0)
                    .show();
            // The live and course codes are read from static fields of BJLiveRoomEnterUtils at
            // submit time; teacherCommentId may be the empty string.
            liveCourseInfoBiz.saveLiveEvaluate(
                    BJLiveRoomEnterUtils.liveCode,
                    BJLiveRoomEnterUtils.liveCourseCode,
                    score,
                    teacherCommentId
            ).subscribe(new Observer<BaseResponseEntity>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // The progress dialog is closed on error as well as on a result, while the
                    // rating dialog stays open so the user can submit again.
                    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    ToastUtil.shortToast(getContext(),"评价失败");
                }

                @Override
                public void onNext(BaseResponseEntity baseResponseEntity) {
                    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                    // Only a successful response closes the rating dialog; otherwise a non-blank
                    // bizMsg is shown, else a generic failure toast, and the dialog stays open.
                    if (baseResponseEntity != null && baseResponseEntity.isSuccess()){
                        ToastUtil.shortToast(getContext(),"评价成功");
                        dismiss();
                    }else if (baseResponseEntity != null
                            && !TextUtils.isEmpty(baseResponseEntity.getBizMsg())
                            && !TextUtils.isEmpty(baseResponseEntity.getBizMsg().trim())){
                        ToastUtil.shortToast(getContext(),baseResponseEntity.getBizMsg());
                    }else {
                        ToastUtil.shortToast(getContext(),"评价失败");
                    }
                }
            });
        }else {
            ToastUtil.shortToast(getContext(),"请给老师评分再提交！");
        }
    }
}
