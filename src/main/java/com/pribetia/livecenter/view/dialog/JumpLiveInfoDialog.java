/*
 * Offers a jump from a live course to one of three pages (album, pre-study guide or after-class
 * test), picked by the type code. The constructor stores its inputs, inflates and binds the
 * layout, then builds a title that depends on type and loads a cover image. The open button
 * dismisses the dialog and hands off to LiveCourseEnterUtils for the same type. liveCode feeds
 * only the album route, and courseInfo only the other two.
 */
package com.pribetia.livecenter.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.bean.LivePlaybackCourseInfoEntity;
import com.pribetia.study.common.util.BztImageLoader;
import com.pribetia.livecenter.common.GlideRoundTransform;
import com.pribetia.livecenter.utils.DensityUtil;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;

import java.util.Locale;

/**
 * @description: 跳转至专辑页、课前导学页或者课后检测页
 */
public class JumpLiveInfoDialog extends Dialog {

    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R2.id.tv_open)
    TextView tvOpen;

    /**
     * Held as an Activity because the constructor requires one; it is passed to the image loader
     * and to each LiveCourseEnterUtils entry call.
     */
    private Activity mContext;
    private String coverPath;
    private String liveCourseName;
    private int type;
    private String liveCode;
    private LivePlaybackCourseInfoEntity.LivePlaybackDetail courseInfo;
    /**
     * Type codes for the constructor. Any value other than 1 or 2 is handled like TYPE_ALBUM, both
     * in the title and on click.
     */
    public static final int TYPE_ALBUM=0;//专辑
    public static final int TYPE_PRE_STUDY=1;//课前导学
    public static final int TYPE_AFTER_EXERCISE=2;//课后检测

    public JumpLiveInfoDialog(@NonNull Activity context, String coverPath, String liveCourseName,String liveCode,int type, LivePlaybackCourseInfoEntity.LivePlaybackDetail courseInfo) {
        super(context, R.style.live_common_dialog_style);
        mContext=context;
        this.coverPath = coverPath;
        this.liveCode=liveCode;
        this.liveCourseName=liveCourseName;
        this.type=type;
        this.courseInfo=courseInfo;
        setContentView(R.layout.live_dialog_jump_live_info);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        // Width is fixed at 291 dp, and height follows the content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DensityUtil.dip2px(mContext, 291);
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);

        String courseName;
        // An empty or null name gives an empty title for every type. Otherwise type 1 with name X
        // yields 【X】的课前导学, type 2 yields 【X】的课后检测, and any other type shows the name unchanged.
        if(TextUtils.isEmpty(liveCourseName)){
            courseName="";
        }else if(type==TYPE_PRE_STUDY){
            courseName=String.format(Locale.CHINA,"【%s】的课前导学",liveCourseName);
        }else if(type==TYPE_AFTER_EXERCISE){
            courseName=String.format(Locale.CHINA,"【%s】的课后检测",liveCourseName);
        }else{
            courseName=liveCourseName;
        }
        tvCourseName.setText(courseName);

        // The cover path is first passed through HandleUrlUtils. The same loading drawable serves
        // as both placeholder and error image, and corners are rounded with radius 10.
        String cover = HandleUrlUtils.commonVideoCoverHandle(mContext, coverPath);
        new BztImageLoader.Builder(mContext)
                .placeHolder(R.drawable.studentres_common_img_loading_small)
                .error(R.drawable.studentres_common_img_loading_small)
                .into(ivCover)
                .bitmapTransform(new GlideRoundTransform(mContext,10))
                .build()
                .load(cover);
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the entry call is made for the same type
                // that chose the title.
                dismiss();
                if(type==TYPE_PRE_STUDY){
                    LiveCourseEnterUtils.enterLiveCoursePreStudy(mContext,courseInfo);
                }else if(type==TYPE_AFTER_EXERCISE){
                    LiveCourseEnterUtils.enterLiveCourseExercise(mContext,courseInfo);
                }else{
                    LiveCourseEnterUtils.enterLiveCourseAlbum(mContext,liveCode);
                }
            }
        });
    }
}
