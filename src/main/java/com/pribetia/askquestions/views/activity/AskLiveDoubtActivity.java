/*
 * Reuses the ask-question screen but saves the question against a live course. After the base
 * onCreate runs, a subject code from the extras is preselected. The question presenter is replaced
 * by one whose saveAnswer forwards to AskLiveDoubtPresenter.saveLiveAnswer with values drawn from
 * the extras.
 */
package com.pribetia.askquestions.views.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pribetia.xtyk.bean.SubjectFilterEntity;
import com.pribetia.xtyk.m_question.entity.Attachments;
import com.pribetia.xtyk.m_question.presenter.AskLiveDoubtPresenter;
import com.pribetia.xtyk.m_question.presenter.QuestionPresenter;
import com.pribetia.xtyk.m_question.view.ILiveDoubtView;

/**
 * The ask-question screen as the live playback screens open it: the question belongs to the live
 * course of the extras (liveCourseCode, sectionCodes, subjectCode, gradeCode, sourceType,
 * doubtType) and is saved as a question of that course.
 */
public class AskLiveDoubtActivity extends AskQuestionActivity implements ILiveDoubtView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String subjectCode = extras().getString("subjectCode");
        // The subject carries only the code; its name is set to an empty string because the extras
        // supply none.
        if (!TextUtils.isEmpty(subjectCode)) {
            SubjectFilterEntity.DataBean subject = new SubjectFilterEntity.DataBean();
            subject.setCode(subjectCode);
            subject.setName("");
            choose(subject);
        }
    }

    @Override
    protected void initPresenter() {
        final Bundle extras = extras();
        final AskLiveDoubtPresenter livePresenter = new AskLiveDoubtPresenter(this);
        // The anonymous subclass overrides saveAnswer only; the form's resTypeL1, resCode,
        // resName, resScreenshotTime, linkPath and chapterCodes are not forwarded.
        questionPresenter = new QuestionPresenter(this, this) {
            @Override
            public void saveAnswer(String sourceType, String sectionCode, String gradeCode, String subjectCode,
                                   String resTypeL1, String resCode, String resName, String resScreenshotTime,
                                   String linkPath, String chapterCodes, String questionContent, Attachments attachments) {
                // getInt yields 0 when sourceType is absent, so "0" is sent. sectionCodes and
                // gradeCode fall back to the form's values, while liveCourseCode and doubtType
                // become null when missing.
                livePresenter.saveLiveAnswer(String.valueOf(extras.getInt("sourceType")),
                        extras.getString("sectionCodes", sectionCode), extras.getString("gradeCode", gradeCode),
                        subjectCode, questionContent, attachments, extras.getString("liveCourseCode"), "",
                        extras.getString("doubtType"));
            }
        };
    }

    /**
     * Falls back to an empty Bundle, so lookups return null or 0 instead of throwing when the
     * Intent carries no extras.
     */
    private Bundle extras() {
        return getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
    }
}
