/*
 * Presents a filter panel on the end side of the screen for class Q&A lists, with choices for
 * resource type, solve status, subject and textbook chapter, and gathers them into a
 * QAFilterConfig that callers read through getFilterConfig. onCreate builds the lists and
 * adapters, then attaches listeners, then calls initConfig to create the config and load subjects,
 * so the config is null until the dialog is first created. Picking a non-empty subject clears the
 * chapter and loads that subject's chapter tree for the stored section and grade. The tree is
 * flattened into parent-linked nodes for a tree adapter whose clicks set or clear the chapter
 * code.
 */
package com.pribetia.xtyk.m_question.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.ChapterTreeAdapter;
import com.pribetia.xtyk.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectCodeListEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.CommonBiz;
import com.pribetia.xtyk.common.DensityUtil;
import com.pribetia.xtyk.m_question.adpter.QAFilterAdapter;
import com.pribetia.xtyk.m_question.adpter.QAMyClassSubjectFilterAdapter;
import com.pribetia.xtyk.m_question.entity.QAFilterConfig;
import com.pribetia.xtyk.m_question.entity.QAFilterEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.widget.ListViewForScrollView;
import com.pribetia.xtyk.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.xtyk.widget.TreeView.tree.bean.Node;
import com.pribetia.xtyk.widget.TreeView.tree.bean.TreeListViewAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Func1;

// 班级答疑筛选条件
public class QAClassFilterDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_qa_resourceType)
    RecyclerView rcvQaResourceType;//资源类型
    @BindView(R.id.rcv_qa_solve_status)
    RecyclerView rcvQaSolveStatus;//解决状态
    @BindView(R.id.rcv_qa_class)
    RecyclerView rcvQaClass;//班级筛选
    @BindView(R.id.rcv_qa_subject)
    RecyclerView rcvQaSubject;//学科
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.lv_chapter)
    ListViewForScrollView lvChapter;
    @BindView(R.id.btn_qa_reset)
    Button btnQaReset;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;

    //资源类型
    private List<QAFilterEntity> resourceList;
    private QAFilterAdapter resourceAdapter;

    //解决状态
    private List<QAFilterEntity> solveList;
    private QAFilterAdapter solveAdapter;

    //学科
    private List<QAFilterEntity> subjectList;
    private QAMyClassSubjectFilterAdapter subjectAdapter;

    //教材章节
    private ChapterTreeAdapter chapterTreeAdapter;

    private Context mContext;


    /**
     * Current selections; initConfig creates this object and replaces it with a new one on every
     * reset, so a reference taken before a reset no longer reflects the panel.
     */
    private QAFilterConfig filterConfig;

    private QABiz biz;
    private CommonBiz commonBiz;
    private int targetId = 0;

    public QAClassFilterDialog(@NonNull Context context) {
        super(context, R.style.NavigationFilterDialog);
        this.mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qa_class_filter);
        ButterKnife.bind(this);

        // init must run first, because initEvent attaches listeners to the adapters it creates and
        // initConfig selects positions in them.
        init();
        initEvent();
        initConfig();
    }

    private void initEvent() {
        //资源类型
        resourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each choice stores its code, an empty code for the 全部 entry, and moves the
                // highlight to the tapped position.
                QAFilterEntity entity = (QAFilterEntity) adapter.getItem(position);
                filterConfig.setResourceCode(entity.getCode());
                resourceAdapter.setCurrentPosition(position);
            }
        });

        //解决状态
        solveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QAFilterEntity entity = (QAFilterEntity) adapter.getItem(position);
                filterConfig.setFlagSolve(entity.getCode());
                solveAdapter.setCurrentPosition(position);
            }
        });


        //学科
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QAFilterEntity entity = (QAFilterEntity) adapter.getItem(position);
                // Guards against a tap on a position with no item.
                if(entity == null){
                    return;
                }
                // Switching subject always clears the chapter code, since the chapters belong to
                // the earlier subject.
                filterConfig.setSubjectCode(entity.getCode());
                subjectAdapter.setCurrentPosition(position);
                //重置章节
                filterConfig.setChapterCode("");
                // The 全部 entry has an empty code, so it hides the chapter list; any other subject
                // shows the list and loads its chapter tree.
                if (TextUtils.isEmpty(filterConfig.getSubjectCode())){
                    lvChapter.setVisibility(View.GONE);
                }else{
                    lvChapter.setVisibility(View.VISIBLE);
                    getChapter();
                }
            }
        });
    }

    private void init() {
        biz = new QABiz();
        commonBiz = new CommonBiz();
        subjectList = new ArrayList<>();
        //资源类型
        resourceList = new ArrayList<>();
        // The empty code means no restriction and sits at position 0, which initConfig selects by
        // default.
        resourceList.add(new QAFilterEntity("", "全部"));
        resourceList.add(new QAFilterEntity("60", "录播问答"));
        resourceList.add(new QAFilterEntity("1", "问答中心"));
        resourceAdapter = new QAFilterAdapter(resourceList);
        // Nested scrolling is turned off so the grid does not take part in nested scrolling with
        // its parent.
        rcvQaResourceType.setNestedScrollingEnabled(false);
        rcvQaResourceType.setAdapter(resourceAdapter);
        rcvQaResourceType.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        //解决状态
        solveList = new ArrayList<>();
        solveList.add(new QAFilterEntity("", "全部"));
        solveList.add(new QAFilterEntity("0", "未解决"));
        solveList.add(new QAFilterEntity("1", "已解决"));
        solveAdapter = new QAFilterAdapter(solveList);
        rcvQaSolveStatus.setNestedScrollingEnabled(false);
        rcvQaSolveStatus.setAdapter(solveAdapter);
        rcvQaSolveStatus.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        //学科
        subjectAdapter = new QAMyClassSubjectFilterAdapter(subjectList);
        rcvQaSubject.setNestedScrollingEnabled(false);
        rcvQaSubject.setAdapter(subjectAdapter);
        rcvQaSubject.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    private void initConfig() {
        // Grade and section come from stored preferences, with null or empty mapped to an empty
        // string; class, chapter, keyword, solve state and subject start empty, and order type and
        // range take fixed values.
        filterConfig = new QAFilterConfig.Builder()
                .chapterCode("")
                .classCode("")
                .keyWord("")
                .orderType(31)
                .range(30)
                .flagSolve("")
                .gradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext))
                        ? "" : PreferencesUtils.getGradeCode(mContext))
                .sectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext))
                        ? "" : PreferencesUtils.getSectionCode(mContext))
                .subjectCode("")
                .build();
        // Position 0 is the 全部 entry in each grid, matching the empty codes just set.
        solveAdapter.setCurrentPosition(0);
        subjectAdapter.setCurrentPosition(0);
        resourceAdapter.setCurrentPosition(0);

        //获取科目列表
        getSubjectList();
    }

    public void getSubjectList() {
        // The list is cleared at once, so the grid stays empty until a response arrives; errors
        // and unsuccessful replies leave it empty, without even the 全部 entry.
        subjectList.clear();
        biz.getSubjectList().subscribe(new Observer<OrgSubjectCodeListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(OrgSubjectCodeListEntity entity) {

                if (!entity.isSuccess() || entity.getData() == null) {
                    return;
                }
                // doOnSubscribe adds the 全部 entry before any item is emitted, so it always comes
                // first; the filter then keeps only subjects of the stored section. For subjects
                // in sections X, Y, X with X stored, the list becomes 全部 followed by the two X
                // subjects.
                Observable.from(entity.getData())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                subjectList.add(new QAFilterEntity("", "全部"));
                            }
                        })
                        .filter(new Func1<OrgSubjectCodeListEntity.DataBean, Boolean>() {
                            @Override
                            public Boolean call(OrgSubjectCodeListEntity.DataBean dataBean) {
                                return dataBean.getSectionCode().equals(PreferencesUtils.getSectionCode(mContext));
                            }
                        })
                        .subscribe(new Observer<OrgSubjectCodeListEntity.DataBean>() {
                            @Override
                            public void onCompleted() {
                                // After all subjects are added, the selection returns to 全部; the
                                // subject code is cleared just before the check, so this path
                                // hides the chapter list.
                                subjectAdapter.setCurrentPosition(0);
                                filterConfig.setSubjectCode("");
                                //重置章节
                                if (TextUtils.isEmpty(filterConfig.getSubjectCode())){
                                    lvChapter.setVisibility(View.GONE);
                                }else{
                                    lvChapter.setVisibility(View.VISIBLE);
                                    getChapter();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(OrgSubjectCodeListEntity.DataBean dataBean) {
                                subjectList.add(new QAFilterEntity(dataBean.getCode(), dataBean.getName()));
                            }
                        });
            }
        });
    }


    private void getChapter() {
        // The tree is requested for the section, grade and subject now in the config; errors are
        // ignored and leave the earlier tree in place.
        biz.getResTxtBookChapter(filterConfig.getSectionCode(), filterConfig.getGradeCode(),
                filterConfig.getSubjectCode()).subscribe(new Observer<ResTxtBookChapterEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResTxtBookChapterEntity entity) {
                List<ResTxtBookChapterEntity.DataBean> data = entity.getData();
                List<TxtBookChapterBean> nodes = new ArrayList<TxtBookChapterBean>();
                // Each textbook becomes a level 0 node keyed by its textbook code with parent id
                // "0", and its children arrive as one flat list covering all deeper levels.
                for (int i = 0; i < data.size(); i++) {
                    ResTxtBookChapterDateBeanEntity chapterEntity = new ResTxtBookChapterDateBeanEntity();
                    chapterEntity.setLevel(0);
                    chapterEntity.setCode(data.get(i).getTbCode());
                    chapterEntity.setTbCode(data.get(i).getTbCode());
                    chapterEntity.setTbName(data.get(i).getTbName());
                    TxtBookChapterBean node0 = new TxtBookChapterBean(data.get(i).getTbCode(), "0", chapterEntity);
                    nodes.add(node0);
                    //第一级的子级
                    for (int child = 0; child < data.get(i).getData().size(); child++) {
                        ResTxtBookChapterDateBeanEntity childchapterEntity = new ResTxtBookChapterDateBeanEntity();
                        ResTxtBookChapterEntity.DataBean.childDataBean child1 = data.get(i).getData().get(child);
                        childchapterEntity.setLevel(child1.getLevel());
                        childchapterEntity.setCode(child1.getCode());
                        childchapterEntity.setpCode(child1.getPcode());
                        childchapterEntity.setTbCode(child1.getTbCode());
                        childchapterEntity.setTbName(child1.getName());
                        childchapterEntity.setFullName(child1.getFullName());
                        TxtBookChapterBean node1;
                        // Level 1 entries hang under their textbook code and deeper ones under
                        // their parent code. For textbook T with chapter C at level 1 and section
                        // S at level 2 with parent C, the nodes are (T, 0), (C, T) and (S, C).
                        if (childchapterEntity.getLevel() == 1) {
                            node1 = new TxtBookChapterBean(childchapterEntity.getCode(),
                                    childchapterEntity.getTbCode(), childchapterEntity);
                        } else {
                            node1 = new TxtBookChapterBean(childchapterEntity.getCode(),
                                    childchapterEntity.getpCode(), childchapterEntity);
                        }
                        nodes.add(node1);
                    }
                }
                onGetChapter(nodes);
            }
        });
    }

    private void onGetChapter(List<TxtBookChapterBean> nodes) {
        //章节筛选
        try {
            // A new tree adapter is built for every chapter load, replacing the earlier one and
            // its highlight.
            chapterTreeAdapter = new ChapterTreeAdapter<TxtBookChapterBean>(lvChapter, mContext, nodes, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        lvChapter.setVisibility(View.VISIBLE);
        lvChapter.setAdapter(chapterTreeAdapter);

        //点击回调
        chapterTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // A leaf toggles: a selected leaf is cleared together with the chapter code, and
                // an unselected one is highlighted and becomes the chapter code.
                if (node.isLeaf()) {
                    if (node.isSelected()) {
                        chapterTreeAdapter.clearColor(node.getId());
                        filterConfig.setChapterCode("");
                    } else {
                        chapterTreeAdapter.updateColor(node.getId());
                        filterConfig.setChapterCode(node.getId());
                    }
                } else {
                    // An inner node that reports expanded is highlighted and its id becomes the
                    // chapter code in both branches, whatever its level. A collapsed inner node
                    // that is selected is cleared with the chapter code, and an unselected
                    // collapsed one is highlighted while the chapter code stays unchanged.
                    if (node.isExpand()) {
                        if (node.getEntity().getLevel() == 0) {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setChapterCode(node.getId());
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setChapterCode(node.getId());
                        }
                    } else {
                        if (node.isSelected()) {
                            chapterTreeAdapter.clearColor(node.getId());
                            filterConfig.setChapterCode("");
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                        }

                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_complete, R.id.btn_qa_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete://完成
                // Completing only closes the dialog; the choices remain in filterConfig for the
                // caller to read.
                dismiss();
                break;
            case R.id.btn_qa_reset://重置
                // Reset creates a fresh config, selects the 全部 entries again and reloads subjects,
                // and that reload then hides the chapter list.
                initConfig();
                break;
        }
    }

    /**
     * Returns null until onCreate has run, and a different object after each reset.
     */
    public QAFilterConfig getFilterConfig() {
        return filterConfig;
    }

    @Override
    public void show() {
        // Attributes are applied after super.show so they affect the shown window: the panel sits
        // at the end edge, is 336 dp wide converted to pixels, takes full height and has no decor
        // padding.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.END;
        attributes.width = DensityUtil.dip2px(mContext,336);
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }
}
