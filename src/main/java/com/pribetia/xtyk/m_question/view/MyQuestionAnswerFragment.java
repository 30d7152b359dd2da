package com.pribetia.xtyk.m_question.view;

import android.os.Bundle;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.fragment.QACenterFragment;
import com.pribetia.xtyk.view.activity.BaseActivity;

/**
 * 在线答疑: the screen that the index and user pages start; it holds the Q&A centre.
 */
public class MyQuestionAnswerFragment extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question_answer);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_qa_center, new QACenterFragment())
                    .commit();
        }
    }
}
