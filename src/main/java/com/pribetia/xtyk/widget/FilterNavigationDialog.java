/*
 * Shows a full-height panel at the window's end edge where the user picks one subject and one
 * grade-term, each from a three-column grid that does not scroll. Both grids use
 * StudyFilterAdapter, whose current position is the selection: taps move it and the reset button
 * moves it back to the defaults. The result leaves only through the dismiss listener, which reads
 * both current positions and hands the items to onBtnClickListener, so the complete button just
 * dismisses. The grade default is the entry whose year code plus term code equals the term code
 * stored in preferences.
 */
package com.pribetia.xtyk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.StudyFilterAdapter;
import com.pribetia.xtyk.common.DensityUtil;
import com.pribetia.xtyk.m_synccourse.entity.GradeEntity;
import com.pribetia.xtyk.m_synccourse.entity.SubjectEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterNavigationDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rcv_task_year_term)
    RecyclerView rcvTaskYearTerm;
    @BindView(R.id.ll_section)
    LinearLayout llSection;
    @BindView(R.id.rcv_task_subject)
    RecyclerView rcvTaskSubject;
    @BindView(R.id.ll_subject)
    LinearLayout llSubject;
    @BindView(R.id.rcv_task_grade)
    RecyclerView rcvTaskGrade;
    @BindView(R.id.ll_grade)
    LinearLayout llClass;
    @BindView(R.id.btn_reset_filter)
    Button btnResetFilter;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;

    private Context context;

    private StudyFilterAdapter subjectFilterAdapter;
    private StudyFilterAdapter gradeFilterAdapter;

    private int dialogWidth;
    private List<SubjectEntity.DataBean> subjectList;
    private List<GradeEntity.DataBean> gradeList;
    private NoScrollStaggeredManager subjectManger;
    private NoScrollStaggeredManager gradeManger;

    /**
     * Receives the chosen subject and grade-term when the dialog closes; it is set once in the
     * constructor.
     */
    private onBtnClickListener listener;

    public interface onBtnClickListener {
        void onDataSelected(SubjectEntity.DataBean subjectItem, GradeEntity.DataBean gradeItem);
    }

    public FilterNavigationDialog(@NonNull Context context, int themeResId, List<SubjectEntity.DataBean> subjectList,
                                  List<GradeEntity.DataBean> gradeList, onBtnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        // Copies the incoming items into new lists, so later adds or removes on the caller's lists
        // do not change the grids; a null or empty argument leaves an empty list.
        this.subjectList = new ArrayList<>();
        this.gradeList = new ArrayList<>();
        if (subjectList != null && subjectList.size() > 0) {
            this.subjectList.addAll(subjectList);
        }
        if (gradeList != null && gradeList.size() > 0) {
            this.gradeList.addAll(gradeList);
        }
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filter_navigation);
        // Binding must follow setContentView so the annotated views exist. initView must precede
        // initEvent, which attaches click handlers to the adapters that initView creates.
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    private void initView() {
        Window window = getWindow();

        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 336 dp is converted to pixels for this screen's density, while the height fills the
        // window.
        p.width = DensityUtil.dip2px(context, 336);
        window.setAttributes(p);
        window.setGravity(Gravity.END);
        window.setWindowAnimations(R.style.NavigationFilterDialogAnim);

        subjectFilterAdapter = new StudyFilterAdapter<>(subjectList);
        gradeFilterAdapter = new StudyFilterAdapter<>(gradeList);

        subjectManger = new NoScrollStaggeredManager(3, StaggeredGridLayoutManager.VERTICAL);
        subjectManger.setScrollEnabled(false);
        rcvTaskSubject.setLayoutManager(subjectManger);
        rcvTaskSubject.setAdapter(subjectFilterAdapter);

        gradeManger = new NoScrollStaggeredManager(3, StaggeredGridLayoutManager.VERTICAL);
        gradeManger.setScrollEnabled(false);
        rcvTaskGrade.setLayoutManager(gradeManger);
        rcvTaskGrade.setAdapter(gradeFilterAdapter);

        //判断是否拿到年级列表学年学期代码,如果所拿都的条数大于0条则取当前学年与学期
        for (int i = 0; i < gradeList.size(); i++) {
            //找到是当前学年
            if (TextUtils.equals(PreferencesUtils.getTermCode(context), gradeList.get(i)
                    .getStudyYearCode() + gradeList.get(i).getTermCode())) {
                // Match example: year code "ab" with term code "2" matches a stored term code of
                // "ab2". With no match, setCurrentPosition is not called and the adapter keeps its
                // own starting position.
                gradeFilterAdapter.setCurrentPosition(i);
                break;
            }
        }

        // Fires however the dialog is dismissed, including through cancel, so leaving without
        // pressing complete also reports the current selection.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SubjectEntity.DataBean subjectItem = (SubjectEntity.DataBean) subjectFilterAdapter.getItem(subjectFilterAdapter.getCurrentPosition());
                GradeEntity.DataBean gradeItem = (GradeEntity.DataBean) gradeFilterAdapter.getItem(gradeFilterAdapter.getCurrentPosition());
                // The callback runs only when both items exist and carry a subject code, a term
                // name and a grade code; otherwise closing reports nothing.
                if (subjectItem != null && subjectItem.getCode() != null
                        && gradeItem != null && gradeItem.getTermName() != null && gradeItem.getGradeCode() != null) {
                    listener.onDataSelected(subjectItem, gradeItem);
                }
            }
        });
    }

    private void initEvent() {
        // A tap only moves the current position; the choice is read when the dialog closes.
        subjectFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                subjectFilterAdapter.setCurrentPosition(position);
            }
        });
        gradeFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gradeFilterAdapter.setCurrentPosition(position);
            }
        });

    }

    @OnClick({R.id.btn_reset_filter, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_filter:
                // Reset selects the first subject and repeats initView's term-code search for the
                // grade.
                subjectFilterAdapter.setCurrentPosition(0);

                // falls back to the first entry when the current term is not in the list
                int position = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    //找到是当前学年
                    if (TextUtils.equals(PreferencesUtils.getTermCode(context), gradeList.get(i)
                            .getStudyYearCode() + gradeList.get(i).getTermCode())) {
                        position = i;
                        break;
                    }
                }
                gradeFilterAdapter.setCurrentPosition(position);
                break;
            case R.id.btn_complete:
                // Dismissing triggers the listener set in initView, which delivers the selection.
                dismiss();
                break;
        }
    }
}
