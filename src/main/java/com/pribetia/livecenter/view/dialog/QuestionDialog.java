/*
 * Prompts the viewer with a survey or activity entry during a live session; tapping the image
 * opens LiveQuestionDetailActivity with the item's activity URL and id, then closes. The
 * constructor only stores its inputs. Layout inflation, binding and window setup wait for
 * onCreate, which Dialog runs when the dialog is first created or shown.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.bean.QuestionAndActivityBean;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.view.activity.LiveQuestionDetailActivity;

/**
 * 直播问卷调查
 */

public class QuestionDialog extends Dialog {

    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.ll_img)
    LinearLayout llImg;

    private Context mContext;
    /**
     * Must be non-null by the time the image is tapped, since both its URL and its id are read
     * then.
     */
    private QuestionAndActivityBean.QuestionAndActivityDetail questionAndActivityDetail;

    public QuestionDialog(@NonNull Context context, QuestionAndActivityBean.QuestionAndActivityDetail questionAndActivityDetail) {
        super(context, R.style.live_common_dialog_style);
        mContext=context;
        this.questionAndActivityDetail = questionAndActivityDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind; initWindow and initEvent then use the bound views and
        // the window.
        setContentView(R.layout.live_dialog_question);
        ButterKnife.bind(this);
        initWindow();
        initView();
        initEvent();
    }

    private void initWindow(){
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The dialog is 297 dp wide and centered, and touches outside it do not dismiss it, so
        // closing takes the close icon, the image tap or the back key.
        layoutParams.width = DensityUtil.dip2px(mContext, 297);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started first, and the dialog is dismissed afterwards.
                LiveQuestionDetailActivity.start(mContext, questionAndActivityDetail.getActivityURL(), questionAndActivityDetail.getId());
                dismiss();
            }
        });
    }

    private void initView() {

    }
}
