/*
 * Fills one list row per student detail entry with an avatar, a name and a score. convert reads
 * the three values from the entry. It swaps a null avatar or name for an empty string and puts the
 * stored server URL in front of relative avatar paths. It then loads the avatar into the circular
 * image view, using the same drawable as placeholder and error image, and sets the rating bar. The
 * holder's fields are bound by ButterKnife in its constructor, so they are filled before convert
 * reads them.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkStudentDetailListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FileHomeworkStudentDetailAdapter extends BaseQuickAdapter<FileHomeworkStudentDetailListEntity.StudentDetail
        , FileHomeworkStudentDetailAdapter.StudentDetailViewHolder> {


    public FileHomeworkStudentDetailAdapter(int layoutResId, @Nullable List<FileHomeworkStudentDetailListEntity.StudentDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(StudentDetailViewHolder helper, FileHomeworkStudentDetailListEntity.StudentDetail item) {
        String avatarsImg = item.getAvatarsImg();
        String studentName = item.getStudentName();
        float score = item.getScore();
        if (avatarsImg == null) {
            avatarsImg = "";
        } else if (!avatarsImg.startsWith("http")) {
            avatarsImg = PreferencesUtils.getServerUrlUploaded(LoginUserMsgApplication.getInstance(), "") + avatarsImg;
        }
        if (studentName == null) {
            studentName = "";
        }

        new BztImageLoader.Builder(helper.cvAvatar.getContext())
                .dontAnimate()
                .disableCache()
                .useCircleCrop()
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .into(helper.cvAvatar)
                .build()
                .load(avatarsImg);

        helper.tvStudentName.setText(studentName);
        // The maximum is set on every bind, so the score is always shown against a maximum of 5
        // whatever the layout declares.
        helper.ratingScore.setMax(5);
        helper.ratingScore.setRating(score);
    }

    public class StudentDetailViewHolder extends BaseViewHolder {

        @BindView(R.id.cv_submit_list_avatar)
        CircleImageView cvAvatar;
        @BindView(R.id.tv_submit_list_student_name)
        TextView tvStudentName;
        @BindView(R.id.rating_submit_list)
        RatingBar ratingScore;

        public StudentDetailViewHolder(View view) {
            super(view);
            // This fills the three annotated fields through the view binding class. It must run in
            // the constructor, because convert dereferences them on the first bind.
            ButterKnife.bind(this, view);
        }
    }
}
