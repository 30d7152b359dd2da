/*
 * Hosts the question screen: three pages (my questions, class Q&A, featured Q&A) in a ViewPager
 * linked to a TabLayout, plus search, answer-history, filter and ask-question controls.
 * onCreateView inflates and binds once, then runs initView before initFilter; that order matters
 * because initView creates the presenter that initFilter calls. When the presenter returns the
 * filter data, one filter dialog per tab is built, and dismissing a dialog posts a
 * QAFilterChangeBus on the default EventBus carrying that dialog's config and the tab's type
 * number 1, 2 or 3. Tapping the filter text opens the dialog for the selected tab, or shows a wait
 * toast while the dialogs are still null.
 */
package com.pribetia.xtyk.m_question.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.ViewPagerFragmentBean;
import com.pribetia.xtyk.common.DragViewUtil;
import com.pribetia.xtyk.m_question.adpter.QAIndexPageAdapter;
import com.pribetia.xtyk.m_question.dialog.QAClassFilterDialog;
import com.pribetia.xtyk.m_question.dialog.QAFilterDialog;
import com.pribetia.xtyk.m_question.entity.QAFilterChangeBus;
import com.pribetia.xtyk.m_question.entity.QAFilterEntity;
import com.pribetia.xtyk.m_question.presenter.QACenterNewPresenter;
import com.pribetia.xtyk.m_question.view.AskQuestionActivity;
import com.pribetia.xtyk.m_question.view.QAMyAnswerHistoryActivity;
import com.pribetia.xtyk.view.activity.SearchActivity;
import com.pribetia.xtyk.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QACenterFragment extends BaseFragment {
    private View rootView;
    private QACenterNewPresenter presenter;
    private List<ViewPagerFragmentBean> fragmentBeanList;
    private QAIndexPageAdapter pageAdapter;

    /**
     * All three dialogs stay null until the presenter's filter callback runs, and onViewClicked
     * checks for that.
     */
    private QAFilterDialog myQAFilterDialog;
    private QAClassFilterDialog myClassFilterDialog;
    private QAFilterDialog bestFilterDialog;

    @BindView(R.id.iv_qa_search)
    ImageView ivQaSearch;
    @BindView(R.id.iv_my_qa_history)
    ImageView ivMyQaHistory;
    @BindView(R.id.tl_qa_index)
    TabLayout tlQaIndex;
    @BindView(R.id.tv_qa_index_filter)
    TextView tvQaIndexFilter;
    @BindView(R.id.vp_qa_index)
    ViewPager vpQaIndex;
    @BindView(R.id.btn_ask_question)
    ImageButton btnAskQuestion;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached root means binding and all init steps happen only on the first
        // call, and later calls reuse the same views, pages and dialogs.
        if(rootView != null)
            return rootView;

        // The layout is inflated with a null parent, so the root element's layout params are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.fragment_qa_index, null);
        ButterKnife.bind(this, rootView);
        initView();
        initFilter();
        initEvent();
        return rootView;
    }


    /**
     * 获取筛选列表
     */
    private void initFilter(){
        // The section code is read from stored preferences, and the dialogs are only built inside
        // this callback.
        presenter.getFilter(PreferencesUtils.getSectionCode(mContext), new QACenterNewPresenter.onGetFilterListListener() {
            @Override
            public void onGetList(Map<String, List<QAFilterEntity>> filterDataMap) {
                // The third argument is the same type number that the dismiss listener posts. Both
                // QAFilterDialogs are built from the same filterDataMap, while the class dialog
                // takes only the context.
                myQAFilterDialog = new QAFilterDialog(mContext, filterDataMap, 1);
                myQAFilterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The event is posted on every dismiss, whether or not the selection
                        // changed, with the dialog's current config and type 1.
                        EventBus.getDefault().post(new QAFilterChangeBus(myQAFilterDialog.getFilterConfig(), 1));
                    }
                });
                //班级筛选初始化
                myClassFilterDialog = new QAClassFilterDialog(mContext);
                myClassFilterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new QAFilterChangeBus(myClassFilterDialog.getFilterConfig(), 2));
                    }
                });
                //精品问答筛选初始化
                bestFilterDialog = new QAFilterDialog(mContext, filterDataMap, 3);
                bestFilterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new QAFilterChangeBus(bestFilterDialog.getFilterConfig(), 3));
                    }
                });

            }
        });

    }

    private void initView() {
        //拖动控件
        btnAskQuestion.post(new Runnable() {
            @Override
            public void run() {
                int h = btnAskQuestion.getBottom();
                DragViewUtil.drag(btnAskQuestion, 0L,0,h);
            }
        });

        // The presenter must exist before initFilter runs, since initFilter calls
        // presenter.getFilter.
        presenter = new QACenterNewPresenter(this);
        fragmentBeanList = new ArrayList<>();
        // onViewClicked relies on this order: tab position 0, 1 and 2 opens the my-questions,
        // class and featured dialogs. The class and featured pages get 2 and 3, matching the type
        // numbers their dialogs post.
        fragmentBeanList.add(new ViewPagerFragmentBean(QAMyQuesFragment.newInstance(), "我的提问"));
        fragmentBeanList.add(new ViewPagerFragmentBean(QAClassFragment.newInstance(2), "班级问答"));
        fragmentBeanList.add(new ViewPagerFragmentBean(QABestQuesFragment.newInstance(3), "精品问答"));

        // The child fragment manager makes the three pages owned by this fragment rather than by
        // the activity.
        pageAdapter = new QAIndexPageAdapter(getChildFragmentManager(), fragmentBeanList);
        vpQaIndex.setAdapter(pageAdapter);
        // Creates one tab per adapter page and keeps the selected tab in step with the pager.
        tlQaIndex.setupWithViewPager(vpQaIndex);
    }


    @OnClick({R.id.iv_qa_search, R.id.iv_my_qa_history, R.id.tv_qa_index_filter, R.id.btn_ask_question})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_qa_search:
                SearchActivity.startActivity(getActivity(), R.layout.item_qa, 2);
                break;
            case R.id.iv_my_qa_history:
                QAMyAnswerHistoryActivity.start(mContext);
                break;
            case R.id.tv_qa_index_filter:
                // The selected tab position picks the dialog. If no tab is selected the position
                // is -1, no case matches, and nothing opens.
                switch (tlQaIndex.getSelectedTabPosition()){
                    case 0:
                        if(myQAFilterDialog == null){
                            // The filter data has not arrived yet, so a toast asks the user to
                            // retry instead of opening a null dialog.
                            shortToast("页面初始化中，请稍后再试");
                            return;
                        }
                        myQAFilterDialog.show();
                        break;
                    case 1:
                        if(myClassFilterDialog == null){
                            shortToast("页面初始化中，请稍后再试");
                            return;
                        }
                        myClassFilterDialog.show();
                        break;
                    case 2:
                        if(bestFilterDialog == null){
                            shortToast("页面初始化中，请稍后再试");
                            return;
                        }
                        bestFilterDialog.show();

                        break;
                }
                break;
            case R.id.btn_ask_question:
                AskQuestionActivity.start(mContext, "", "0",false);
                break;
        }
    }

    private void initEvent() {
    }
}
