/*
 * Collects answer text, rejects empty input, then hands it to AnswerQuestionPresenter and waits
 * for one of the save callbacks. Control runs from the submit button through submit to send, which
 * a subclass overrides to change the request. The loading dialog shown before send is closed by
 * every callback, and only success finishes the screen.
 */
package com.pribetia.xtyk.m_question.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.entity.Attachments;
import com.pribetia.xtyk.m_question.presenter.AnswerQuestionPresenter;
import com.pribetia.xtyk.view.activity.BaseActivity;

/**
 * Writes an answer to a question (doubt_id), or a reply to one of its answers (dpubt_answer_id).
 */
public class MyAnswerActivity extends BaseActivity implements IAnswerQuestionView {

    private static final String EXTRA_DOUBT_ID = "doubt_id";
    private static final String EXTRA_DOUBT_ANSWER_ID = "dpubt_answer_id";
    private static final String EXTRA_FLAG_ANONYMOUS = "flag_anonymous";
    private static final String EXTRA_QA_DETAIL = "qa_detail";

    /**
     * Protected so a subclass can prefill the input and call another presenter method from its own
     * send.
     */
    protected EditText etAnswer;
    protected AnswerQuestionPresenter presenter;

    public static void start(Context context, String doubtId, String doubtAnswerId, String flagAnonymous,
                             QADetailBean qaDetailBean) {
        Intent intent = new Intent(context, MyAnswerActivity.class);
        intent.putExtra(EXTRA_DOUBT_ID, doubtId);
        intent.putExtra(EXTRA_DOUBT_ANSWER_ID, doubtAnswerId);
        intent.putExtra(EXTRA_FLAG_ANONYMOUS, flagAnonymous);
        intent.putExtra(EXTRA_QA_DETAIL, qaDetailBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);
        // Created before the click listeners are set, so send never runs without a presenter.
        presenter = new AnswerQuestionPresenter(this);
        etAnswer = findViewById(R.id.et_answer);
        QADetailBean qaDetailBean = (QADetailBean) getIntent().getSerializableExtra(EXTRA_QA_DETAIL);
        // Without the bean the question text view keeps whatever the layout gives it.
        if (qaDetailBean != null) {
            ((TextView) findViewById(R.id.tv_qa_content)).setText(qaDetailBean.getQuestionContent());
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed first, so input of only spaces counts as empty and shows the toast without
        // starting a request.
        String comment = etAnswer.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            shortToast(getString(R.string.qa_answer_empty));
            return;
        }
        showLoadingDialog();
        send(comment);
    }

    protected void send(String comment) {
        // A new answer carries an empty Attachments object; the ids and the anonymous flag are
        // read back from the starting intent.
        presenter.saveAnswer(getIntent().getStringExtra(EXTRA_DOUBT_ID),
                getIntent().getStringExtra(EXTRA_DOUBT_ANSWER_ID), comment, new Attachments(),
                getIntent().getStringExtra(EXTRA_FLAG_ANONYMOUS));
    }

    @Override
    public void onSaveSuccess() {
        dismissLoadingDialog();
        // RESULT_OK lets a caller that started this screen for a result know the answer was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveFailed() {
        dismissLoadingDialog();
        // The overload without a message falls back to the general network error toast.
        netErrorToast();
    }

    @Override
    public void onSaveFailed(String msg) {
        dismissLoadingDialog();
        shortToast(msg);
    }
}
