/*
 * Shows the course's question list in a pull-to-refresh ListView, with the empty view in place
 * while the list has no entries. The ask-question button opens the question screen. A pull ends
 * its refresh straight away in onRefreshBegin.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 课程答疑：本课的提问列表，没有提问时显示空页；“我要提问”进入提问页（来源类型 20，课程）
 */
public class IndexAnswerQuesActivity extends BaseActivity {
    @BindView(R.id.lv_answerQuestion)
    ListView lvAnswerQues;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ask_question)
    TextView askQuestion;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.ptr_ques)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * The adapter uses this list directly, so entries added later appear only after the adapter is
     * notified.
     */
    private final ArrayList<String> questionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_answer_ques);
        ButterKnife.bind(this);
        lvAnswerQues.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, questionList));
        // The ListView shows this view whenever the adapter reports no items.
        lvAnswerQues.setEmptyView(emptyView);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Completes the refresh at once, so the header springs back without waiting for
                // any request.
                frame.refreshComplete();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        askQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskQuestionActivity.start(IndexAnswerQuesActivity.this, null, "20", false);
            }
        });
    }
}
