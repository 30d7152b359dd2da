/*
 * Shows a Q&A entry's original question in a full-screen dialog anchored to the bottom, with the
 * question text above a three-column grid of its attachments. The constructor copies the entry's
 * attachments into a list that both the grid adapter and the click handler read, then attaches the
 * item click listener. Tapping an attachment opens a video or audio player, opens an image gallery
 * placed on the tapped picture, or shows a toast for types with no mobile viewer.
 */
package com.pribetia.xtyk.m_question.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.m_homework.view.AudioPlayActivity;
import com.pribetia.xtyk.m_question.adpter.QAInsideResAdapter;
import com.pribetia.xtyk.view.activity.OnlineImgPreviewActivity;
import com.pribetia.xtyk.view.activity.OnlineViewPreviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

//查看原题
public class QACheckOriginalQuesDialog extends Dialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ques_content)
    TextView tvQuesContent;
    @BindView(R.id.rcv_ques_res)
    RecyclerView rcvQuesRes;
    private Context mContext;
    private QADetailBean qaEntity;//答疑详情实体
    /**
     * Copy of the entry's attachments that backs the grid adapter; image clicks scan it to build
     * the gallery, so it must stay in step with what the grid shows.
     */
    private List<QAInsideResBean> list;
    private QAInsideResAdapter resAdapter;

    public QACheckOriginalQuesDialog(@NonNull Context context, QADetailBean qaEntity) {
        super(context, R.style.QACommentDialog);
        this.mContext = context;
        this.qaEntity = qaEntity;

        // init creates resAdapter, and initEvent attaches its listener to that adapter, so
        // swapping these calls would dereference a null adapter.
        init();
        initEvent();
    }

    private void initEvent() {
        resAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QAInsideResBean bean = (QAInsideResBean) adapter.getItem(position);
                switch (bean.getAttachmentType()) {
                    case 10://视频
                        // Video plays from the high path; an empty value means no playable file
                        // yet, so the user is told to retry and no player opens.
                        if (TextUtils.isEmpty(bean.getHighPath())) {
                            shortToast("视频转码中，请稍后再试");
                            return;
                        }
                        // The address is the stored media server base, a slash, then the relative
                        // path; a base of B and a path of v/1.mp4 give B/v/1.mp4.
                        String url = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + bean.getHighPath();
                        OnlineViewPreviewActivity.startActivity(mContext, url, false);
                        break;
                    case 12://音频
                        if (TextUtils.isEmpty(bean.getAudioPath())) {
                            shortToast("音频转码中，请稍后再试");
                            return;
                        }
                        String audioUrl = PreferencesUtils.getServerUrlVideoAndImg(mContext, "") + "/" + bean.getAudioPath();
                        AudioPlayActivity.start(mContext, audioUrl, bean.getAttachmentName());
                        break;
                    case 70://图片
                        // The gallery holds every type 70 attachment in list order, not only the
                        // tapped one, so the preview can move across all pictures of the question;
                        // an object id, when present, takes priority over the picture path as the
                        // source.
                        ArrayList<String> imgUrls = new ArrayList<>();
                        for (QAInsideResBean imgBean : list) {
                            if (imgBean.getAttachmentType() == 70) {
                                String imgUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, imgBean.getPicturePath());
                                if (!TextUtils.isEmpty(imgBean.getObjectId())) {
                                    imgUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, imgBean.getObjectId());
                                }
                                imgUrls.add(imgUrl);
                            }
                        }
                        // The tapped picture's address is rebuilt the same way and compared with
                        // each gallery entry; the last equal entry wins, and 0 is used if none
                        // matches. For attachments [image A, video, image B], tapping B gives
                        // gallery [A, B] and index 1.
                        int matchIndex = 0;
                        for (int i = 0; i < imgUrls.size(); i++) {
                            String itemUrl = HandleUrlUtils.getQaCenterOldImgUrl(mContext, bean.getPicturePath());
                            if (!TextUtils.isEmpty(bean.getObjectId())) {
                                itemUrl = HandleUrlUtils.handleFileHomeworkFileContent(mContext, bean.getObjectId());
                            }
                            if (imgUrls.get(i).equals(itemUrl)) {
                                matchIndex = i;
                            }
                        }
                        OnlineImgPreviewActivity.startActivity(mContext, imgUrls, matchIndex);
                        break;
                    default:
                        shortToast("此文件不支持手机端查看，请移至PC端下载查看");
                        break;
                }
            }
        });
    }

    private void init() {
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setContentView(R.layout.dialog_qa_original);
        ButterKnife.bind(this);

        tvQuesContent.setText(qaEntity.getQuestionContent());
        list = new ArrayList<>();
        // A missing attachment list leaves the grid empty rather than failing.
        if (qaEntity.getDoubtAttachmentVos() != null) {
            list.addAll(qaEntity.getDoubtAttachmentVos());
        }
        resAdapter = new QAInsideResAdapter(list, list);
        rcvQuesRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvQuesRes.setAdapter(resAdapter);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    private void shortToast(String msg){
        ToastUtil.shortToast(mContext,msg);
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show so they apply to the shown window: bottom
        // gravity, full width and height, and no decor padding, so the dialog covers the screen.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }
}
