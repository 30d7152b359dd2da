/*
 * ButterKnife fills the three view fields once the layout is set, the fragment list builds the
 * pager adapter, and the tab bar takes its tabs from that pager. The back view only finishes the
 * screen.
 */
package com.pribetia.xtyk.m_question.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.ViewPagerFragmentBean;
import com.pribetia.xtyk.m_question.adpter.QAIndexPageAdapter;
import com.pribetia.xtyk.m_question.fragment.QAMsgFragment;
import com.pribetia.xtyk.m_question.fragment.QAMyAnswerFragment;
import com.pribetia.xtyk.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's answer history: the questions answered and the Q&A messages, one tab each.
 */
public class QAMyAnswerHistoryActivity extends BaseActivity {

    @BindView(R.id.tl_qa_my_answer_history)
    TabLayout tlQaMyAnswerHistory;
    @BindView(R.id.vp_qa_my_answer_history)
    ViewPager vpQaMyAnswerHistory;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QAMyAnswerHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_my_answer_history);
        // Must come after setContentView, since the bindings look the views up in the content just
        // set.
        ButterKnife.bind(this);
        List<ViewPagerFragmentBean> fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new ViewPagerFragmentBean(QAMyAnswerFragment.newInstance(), "我的回答"));
        fragmentBeanList.add(new ViewPagerFragmentBean(QAMsgFragment.newInstance(), "消息"));
        // The list order sets the page order; each bean pairs a fragment with its tab title.
        vpQaMyAnswerHistory.setAdapter(new QAIndexPageAdapter(getSupportFragmentManager(), fragmentBeanList));
        // Called after the adapter is set so the tabs are created from its pages.
        tlQaMyAnswerHistory.setupWithViewPager(vpQaMyAnswerHistory);
    }

    /**
     * Bound to iv_back by ButterKnife and only closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
