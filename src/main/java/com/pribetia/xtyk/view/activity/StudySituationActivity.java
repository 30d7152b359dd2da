/*
 * Fills a plain text page with the user's lesson-study preference. onCreate asks
 * StudySituationPresenter for the data, and the presenter answers through the IStudySituationView
 * callbacks. Only the two preference setters do anything, and both write the entity's message into
 * the same text view. The subject, week and grade callbacks are left empty because this page
 * offers none of those choices.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.xtyk.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.xtyk.bean.retrofit.SubjectListEntity;
import com.pribetia.xtyk.presenter.StudySituationPresenter;
import com.pribetia.xtyk.view.interface4view.IStudySituationView;

/**
 * 学习情况：课程学习偏好的统计结果
 */
public class StudySituationActivity extends BaseActivity implements IStudySituationView {
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        ((TextView) findViewById(R.id.tv_title)).setText("学习情况");
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is passed both as the context and as the view, so the result comes back
        // later through setLessonPreference.
        new StudySituationPresenter(this, this).getLessonPreference(this);
    }

    @Override
    public void setLessonPreference(LessonPreferenceEntity lessonPreferenceEntity) {
        // Replaces the whole text; if both preference callbacks ever run, the later one wins.
        tvContent.setText(lessonPreferenceEntity.getBizMsg());
    }

    @Override
    public void setHomeworkPreference(HomeworkPreferenceEntity homeworkPreferenceEntity) {
        tvContent.setText(homeworkPreferenceEntity.getBizMsg());
    }

    @Override
    public void setSubjectList(SubjectListEntity subjectListEntity) {
    }

    @Override
    public void selectWeek(float week, int position) {
    }

    @Override
    public void selectGrade(String gradeCode, String gradeName, int pos, String currentSubject) {
    }
}
