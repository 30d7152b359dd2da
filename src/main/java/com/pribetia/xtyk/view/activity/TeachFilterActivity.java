/*
 * Runs two loads and then a chooser. onCreate requests the grade list; when it succeeds the list
 * is stored and the subject list is requested. When subjects succeed, FilterNavigationDialog opens
 * with both lists. One loading dialog covers both requests and is closed by whichever callback
 * ends the chain. A failure at either step shows a network message and leaves the screen open with
 * no chooser.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.StudyFilterConfig;
import com.pribetia.xtyk.biz.retrofit.bizImpl.CourseListBiz;
import com.pribetia.xtyk.m_synccourse.OnGradeListListener;
import com.pribetia.xtyk.m_synccourse.OnSubjectListListener;
import com.pribetia.xtyk.m_synccourse.entity.GradeEntity;
import com.pribetia.xtyk.m_synccourse.entity.SubjectEntity;
import com.pribetia.xtyk.widget.FilterNavigationDialog;

import java.util.ArrayList;

/**
 * 年级、学科筛选：加载年级和学科后弹出筛选框，选定后把 StudyFilterConfig（JSON，键 RESULT_KEY）
 * 和调用页传来的 type 一起返回
 */
public class TeachFilterActivity extends BaseActivity implements OnGradeListListener<ArrayList<GradeEntity.DataBean>>,
        OnSubjectListListener<ArrayList<SubjectEntity.DataBean>> {
    /**
     * The value is a JSON string of StudyFilterConfig holding only the grade and subject codes, so
     * the caller must parse it back with Gson.
     */
    public static final String RESULT_KEY = "result_key";
    /**
     * Read from the incoming intent and copied unchanged into the result; it is null if the caller
     * set none.
     */
    private static final String TYPE = "type";
    private CourseListBiz courseListBiz;
    /**
     * Filled by the first request and read only when the second succeeds, so it is set by the time
     * the dialog is built.
     */
    private ArrayList<GradeEntity.DataBean> gradeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_filter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        courseListBiz = new CourseListBiz(this);
        showLoadingDialog();
        courseListBiz.getGradeList(this, this);
    }

    @Override
    public void onGradeListSuccess(ArrayList<GradeEntity.DataBean> list) {
        gradeList = list;
        // The subject request starts only after grades arrive, which is what guarantees gradeList
        // is set when the dialog is built.
        courseListBiz.getSubjectList(this, this);
    }

    @Override
    public void onGradeFail() {
        dismissLoadingDialog();
        netErrorToast();
    }

    @Override
    public void onSubjectListSuccess(ArrayList<SubjectEntity.DataBean> subjectList) {
        dismissLoadingDialog();
        new FilterNavigationDialog(this, R.style.NavigationFilterDialog, subjectList, gradeList, new FilterNavigationDialog.onBtnClickListener() {
            @Override
            public void onDataSelected(SubjectEntity.DataBean subjectItem, GradeEntity.DataBean gradeItem) {
                StudyFilterConfig config = new StudyFilterConfig();
                config.setGradeCode(gradeItem.getGradeCode());
                config.setSubjectCode(subjectItem.getCode());
                Intent data = new Intent();
                // A fresh Gson per selection; the result carries only the two codes, with every
                // other config field left at its default.
                data.putExtra(RESULT_KEY, new Gson().toJson(config));
                data.putExtra(TYPE, getIntent().getStringExtra(TYPE));
                setResult(RESULT_OK, data);
                finish();
            }
        }).show();
    }

    @Override
    public void onSubjectListFail() {
        dismissLoadingDialog();
        netErrorToast();
    }
}
