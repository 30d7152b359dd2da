/*
 * Reuses the whole answer screen of MyAnswerActivity and changes two points: onCreate fills the
 * input with the earlier answer text after the parent has built the layout, and send calls
 * updateAnswer with the answer id instead of saveAnswer. The old attachments travel in the intent
 * and are sent back by id.
 */
package com.pribetia.xtyk.m_question.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.xtyk.m_question.entity.Attachment;
import com.pribetia.xtyk.m_question.entity.Attachments;

import java.util.ArrayList;

/**
 * Edits an answer already given: the answer screen, opened with the old text, that sends an
 * update of the answer instead of a new one.
 */
public class ModifyAnswerActivity extends MyAnswerActivity {

    private static final String EXTRA_ANSWER_ID = "answer_id";
    private static final String EXTRA_COMMENT = "comment";
    /**
     * Same key string as the parent's own qa_detail extra, so the parent's onCreate finds the bean
     * and shows the question text.
     */
    private static final String EXTRA_QA_DETAIL = "qa_detail";
    private static final String EXTRA_ATTACHMENTS = "attachments";

    public static void start(Context context, String answerId, String comment, ArrayList<QAInsideResBean> attachments,
                             String flagAnonymous, QADetailBean qaDetailBean) {
        Intent intent = new Intent(context, ModifyAnswerActivity.class);
        intent.putExtra(EXTRA_ANSWER_ID, answerId);
        intent.putExtra(EXTRA_COMMENT, comment);
        intent.putExtra(EXTRA_QA_DETAIL, qaDetailBean);
        intent.putExtra(EXTRA_ATTACHMENTS, attachments);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which inflates the layout and assigns etAnswer.
        etAnswer.setText(getIntent().getStringExtra(EXTRA_COMMENT));
    }

    /**
     * The answer keeps its attachments: each is sent again by the id it already has.
     */
    @Override
    protected void send(String comment) {
        Attachments attachments = new Attachments();
        ArrayList<QAInsideResBean> old = (ArrayList<QAInsideResBean>) getIntent().getSerializableExtra(EXTRA_ATTACHMENTS);
        // A missing extra leaves the Attachments empty; two old items give two Attachment objects
        // that carry only their ids, at the same positions.
        for (int i = 0; old != null && i < old.size(); i++) {
            Attachment attachment = new Attachment();
            attachment.setAttachmentId(old.get(i).getAttachmentId());
            attachments.add(i, attachment);
        }
        presenter.updateAnswer(getIntent().getStringExtra(EXTRA_ANSWER_ID), comment, attachments);
    }
}
