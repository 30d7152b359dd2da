/*
 * Connects UserFragment's annotated view fields to the views of its inflated layout and later
 * releases them. The constructor finds each id under source and assigns the view, cast to the
 * declared type, to the matching field of target. unbind reverses this by setting every field the
 * constructor assigned back to null. Construction must happen before any fragment code reads these
 * fields, and unbind may run only once per binding object.
 */
package com.pribetia.xtyk.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.xtyk.R;

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private UserFragment target;

    @UiThread
    public UserFragment_ViewBinding(UserFragment target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing under source, or the view found has a
        // different type, ButterKnife throws an IllegalStateException whose message includes the
        // quoted field description. A layout that drops one of these ids therefore fails at bind
        // time rather than later, when a click handler or callback touches the field.
        target.rlUserTop = Utils.findRequiredViewAsType(source, R.id.rl_user_top, "field 'rlUserTop'", RelativeLayout.class);
        target.rlMyCloud = Utils.findRequiredViewAsType(source, R.id.rl_user_myCloud, "field 'rlMyCloud'", RelativeLayout.class);
        target.rlMyPoint = Utils.findRequiredViewAsType(source, R.id.rl_user_myPoint, "field 'rlMyPoint'", RelativeLayout.class);
        target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rl_user_help, "field 'rlHelp'", RelativeLayout.class);
        target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_user_setting, "field 'rlSetting'", RelativeLayout.class);
        target.rlQuit = Utils.findRequiredViewAsType(source, R.id.rl_user_quit, "field 'rlQuit'", RelativeLayout.class);
        target.rlCourse = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
        target.rlHomework = Utils.findRequiredViewAsType(source, R.id.rl_homework, "field 'rlHomework'", RelativeLayout.class);
        target.rlEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.rlNote = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rlNote'", RelativeLayout.class);
        target.rlRecommendResource = Utils.findRequiredViewAsType(source, R.id.rl_recommend_resource, "field 'rlRecommendResource'", RelativeLayout.class);
        target.rlStudySituation = Utils.findRequiredViewAsType(source, R.id.rl_user_study_situation, "field 'rlStudySituation'", RelativeLayout.class);
        target.rlMyMsg = Utils.findRequiredViewAsType(source, R.id.rl_user_msg, "field 'rlMyMsg'", RelativeLayout.class);
        target.rlFeedBack = Utils.findRequiredViewAsType(source, R.id.rl_user_feedback, "field 'rlFeedBack'", RelativeLayout.class);
        target.rlAccountSafe = Utils.findRequiredViewAsType(source, R.id.rl_user_account_safe, "field 'rlAccountSafe'", RelativeLayout.class);
        target.rlMyQA = Utils.findRequiredViewAsType(source, R.id.rl_user_my_QA, "field 'rlMyQA'", RelativeLayout.class);
        target.rlDocDownload = Utils.findRequiredViewAsType(source, R.id.rl_user_doc_download, "field 'rlDocDownload'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_school, "field 'tvSchool'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
        target.tvHomeworkNum = Utils.findRequiredViewAsType(source, R.id.tv_homework_num, "field 'tvHomeworkNum'", TextView.class);
        target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
        target.tvWrongQuesNum = Utils.findRequiredViewAsType(source, R.id.tv_wrongQues_num, "field 'tvWrongQuesNum'", TextView.class);
        target.tvNoteNum = Utils.findRequiredViewAsType(source, R.id.tv_note_num, "field 'tvNoteNum'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_index_level, "field 'tvRank'", TextView.class);
        target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    }

    /**
     * Clears target before touching any field and throws if target is already null, so calling
     * unbind twice fails loudly instead of doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the view tree be collected while the fragment object
        // itself lives on. Any fragment code that reads these fields after this point gets null.
        target.rlUserTop = null;
        target.rlMyCloud = null;
        target.rlMyPoint = null;
        target.rlHelp = null;
        target.rlSetting = null;
        target.rlQuit = null;
        target.rlCourse = null;
        target.rlHomework = null;
        target.rlEvaluate = null;
        target.rlError = null;
        target.rlNote = null;
        target.rlRecommendResource = null;
        target.rlStudySituation = null;
        target.rlMyMsg = null;
        target.rlFeedBack = null;
        target.rlAccountSafe = null;
        target.rlMyQA = null;
        target.rlDocDownload = null;
        target.tvName = null;
        target.tvSchool = null;
        target.tvPoints = null;
        target.tvCourseNum = null;
        target.tvHomeworkNum = null;
        target.tvEvaluateNum = null;
        target.tvWrongQuesNum = null;
        target.tvNoteNum = null;
        target.tvRank = null;
        target.llPoints = null;
        target.ivHead = null;
        target.tvVersionName = null;
    }
}
