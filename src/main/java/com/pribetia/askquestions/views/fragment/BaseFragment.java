/*
 * Supplies a base for the app's question fragments. It keeps the host activity as context,
 * inflates and binds the subclass layout once, and runs setup through a fixed order of hooks each
 * time a view is created: initViews, then initEvent, then initPresenter. It also gives subclasses
 * a single reused toast, one blocking loading dialog at a time, button enabling from validation
 * flags and a text view factory. Two navigation helpers turn a live question row into extras for
 * the answer screen or the detail screen.
 */
package com.pribetia.askquestions.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.xtyk.m_question.view.MyAnswerActivity;
import com.pribetia.xtyk.m_question.view.QADetailNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must supply getLayoutId and initViews. The remaining hooks are optional and do
 * nothing by default.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Kept across view re-creation, so the layout is inflated and bound only on the first
     * onCreateView.
     */
    protected View mRootView;
    protected Toolbar toolbar;
    protected TextView toolbar_title;
    protected FragmentManager mFragmentManager;
    protected Context mContext;
    /**
     * One toast reused by shortToast, so a new message replaces the text of that toast instead of
     * creating another.
     */
    private Toast mToast;
    /**
     * Holds at most the latest loading dialog, because showLoadingDialog dismisses the previous
     * one before replacing it.
     */
    protected MaterialDialog loadingDialog;

    public BaseFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the host activity, so the fragment must be attached here. The
        // manager is the activity's, not this fragment's child manager.
        mContext = getActivity();
        mFragmentManager = getActivity().getSupportFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When the view is created again, the cached root is reused and is not inflated or bound a
        // second time.
        if (mRootView == null){
            mRootView = inflater.inflate(getLayoutId(),container,false);
            ButterKnife.bind(this,mRootView);
        }
        // These run on every view creation in this order. Views and adapters made in initViews
        // exist before initEvent attaches listeners, and initPresenter, which may start loading,
        // runs last.
        initViews(mRootView);
        initEvent();

        initPresenter();
        return mRootView;
    }

    /**
     * 显示短时间的Toast消息
     *
     * @param msg 消息本体
     */
    public void shortToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    /**
     * 显示加载对话框
     *
     * @param msg 提示文字，为空时显示默认文字
     */
    public void showLoadingDialog(String msg) {
        // Dismissing first keeps a single dialog on screen. A null or empty msg falls back to the
        // default loading text.
        dismissLoadingDialog();
        String content = TextUtils.isEmpty(msg) ? "加载中，请稍候" : msg;
        // Indeterminate progress plus cancelable(false) means neither back nor outside taps close
        // it; only dismissLoadingDialog does.
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Enables the view only if every flag is true, and passing no flags enables it. Example:
     * watchEnable(button, true, false) stops at the second flag and disables the button with alpha
     * 120.
     */
    protected void watchEnable(View view, boolean... validate) {
        for (boolean value : validate) {
            if (!value) {
                setAlpha(view, false);
                return;
            }
        }
        setAlpha(view, true);
    }

    protected void setAlpha(View view, boolean enable) {
        // The view must have a background drawable. Alpha 250 of 255 marks it enabled, and 120
        // dims it when disabled.
        view.getBackground().setAlpha(enable ? 250 : 120);
        view.setEnabled(enable);
    }

    /**
     * Reports blank text for text views and edit texts; any other view type counts as not empty.
     */
    protected boolean isEmpty(View view) {
        if (view instanceof EditText) {
            return TextUtils.isEmpty(((EditText) view).getText().toString());
        }
        else if (view instanceof AppCompatEditText) {
            return TextUtils.isEmpty(((AppCompatEditText) view).getText().toString());
        }
        else if (view instanceof TextView) {
            return TextUtils.isEmpty(((TextView) view).getText().toString());
        }

        return false;
    }

    protected void initPresenter() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void initEvent() {
    }

    /**
     * Called on each view creation with the cached root, after its bound fields are set.
     */
    public abstract void initViews(View mRootView);

    public abstract int getLayoutId();

    /**
     * No-op hooks for subclasses with paged or refreshable content.
     */
    public void onLoadMore() {

    }

    public void onRefresh() {

    }

    /**
     * Copies the row's question fields into a QADetailBean and opens MyAnswerActivity with it.
     * Attachments are converted one by one into QAInsideResBean items in the same order. A null
     * attachment list leaves the bean's attachments unset, and an empty list sets an empty one.
     */
    public void onActionAnswer(LiveDoubtListEntity.DataBean dataBean){
        QADetailBean qadetailBean = new QADetailBean();
        qadetailBean.setQuestionContent(dataBean.getQuestionContent());
        qadetailBean.setDoubtId(dataBean.getDoubtId());
        qadetailBean.setAvatarsImg(dataBean.getAvatarsImg());
        qadetailBean.setClassName(dataBean.getClassName());
        qadetailBean.setCreateTime(dataBean.getCreateTime());
        qadetailBean.setCreator(dataBean.getCreator());
        qadetailBean.setSectionCode(dataBean.getSectionCode());
        qadetailBean.setSubjectCode(dataBean.getSubjectCode());

        if (dataBean.getLiveCourseDoubtAttachmentVos() != null){
            List<QAInsideResBean> insideResBeanList = new ArrayList<>();
            for (int j = 0; j < dataBean.getLiveCourseDoubtAttachmentVos().size(); j++) {
                LiveDoubtListEntity.DataBean.DoubtAttachmentVosBean doubtAttachmentVosBean = dataBean.getLiveCourseDoubtAttachmentVos().get(j);
                QAInsideResBean qaInsideResBean = new QAInsideResBean();
                qaInsideResBean.setAttachmentId(doubtAttachmentVosBean.getAttachmentId());
                qaInsideResBean.setAttachmentName(doubtAttachmentVosBean.getAttachmentName());
                qaInsideResBean.setAttachmentType(doubtAttachmentVosBean.getAttachmentType());
                qaInsideResBean.setAudioPath(doubtAttachmentVosBean.getAudioPath());
                qaInsideResBean.setConvertCompletedTime(doubtAttachmentVosBean.getConvertCompletedTime());
                qaInsideResBean.setCoverPath(doubtAttachmentVosBean.getCoverPath());
                qaInsideResBean.setDownUrl(doubtAttachmentVosBean.getDownUrl());
                qaInsideResBean.setFileKey(doubtAttachmentVosBean.getFileKey());
                qaInsideResBean.setHighPath(doubtAttachmentVosBean.getHighPath());
                qaInsideResBean.setLowPath(doubtAttachmentVosBean.getLowPath());
                qaInsideResBean.setErrorMsg(doubtAttachmentVosBean.getErrorMsg());
                qaInsideResBean.setMakerCode(doubtAttachmentVosBean.getMakerCode());
                qaInsideResBean.setSuffix(doubtAttachmentVosBean.getSuffix());
                qaInsideResBean.setMakerName(doubtAttachmentVosBean.getMakerName());
                qaInsideResBean.setMakerOrgCode(doubtAttachmentVosBean.getMakerOrgCode());
                qaInsideResBean.setThumbnailPath(doubtAttachmentVosBean.getThumbnailPath());
                qaInsideResBean.setMakerOrgName(doubtAttachmentVosBean.getMakerOrgName());
                qaInsideResBean.setMakeTime(doubtAttachmentVosBean.getMakeTime());
                qaInsideResBean.setMediaDurationMS(doubtAttachmentVosBean.getMediaDurationMS());
                qaInsideResBean.setSourceType(doubtAttachmentVosBean.getSourceType());
                qaInsideResBean.setSourceId(doubtAttachmentVosBean.getSourceId());
                qaInsideResBean.setObjectId(doubtAttachmentVosBean.getObjectId());
                qaInsideResBean.setP2pPath(doubtAttachmentVosBean.getP2pPath());
                qaInsideResBean.setResDesc(doubtAttachmentVosBean.getResDesc());
                qaInsideResBean.setResSize(doubtAttachmentVosBean.getResSize());
                qaInsideResBean.setResStatus(doubtAttachmentVosBean.getResStatus());
                qaInsideResBean.setPicturePath(doubtAttachmentVosBean.getPicturePath());
                insideResBeanList.add(qaInsideResBean);
            }
            qadetailBean.setDoubtAttachmentVos(insideResBeanList);
        }

        // Here the doubt id is sent as a String, while goDetail sends it as an int, and the answer
        // id is empty. Any exception while building or starting the intent is printed, and the
        // screen is not opened.
        Intent intent_ = new Intent(mContext, MyAnswerActivity.class);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("doubt_id",String.valueOf(dataBean.getDoubtId()));
            bundle.putString("dpubt_answer_id","");
            bundle.putSerializable("qa_detail", qadetailBean);
            intent_.putExtras(bundle);
            startActivity(intent_);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens QADetailNewActivity for the row. isTeacher becomes the isTeacherAsk extra, and
     * waithAnswer becomes isShowRecord.
     */
    public void goDetail(LiveDoubtListEntity.DataBean data, boolean isTeacher, boolean waithAnswer){
        Intent intent = new Intent(mContext, QADetailNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("doubt_id", data.getDoubtId());
        bundle.putBoolean("isTeacherAsk", isTeacher);
        bundle.putBoolean("isShowRecord", waithAnswer);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 创建文本控件
     * @param context 上下文
     */
    public TextView getTextView(Context context) {
        // Padding is 10 pixels on each side and text size is 16 scaled pixels. The colors are read
        // from app resources, so the fragment must be attached when this runs.
        TextView textView = new TextView(context);
        textView.setPadding(10, 0, 10, 0);
        textView.setTextSize(16);
        textView.setGravity(Gravity.LEFT);
        textView.setBackgroundColor(getResources().getColor(R.color.color_ffffff_background_2));
        textView.setTextColor(getResources().getColorStateList(R.color.color_333333_document_1));
        return textView;
    }
}
