/*
 * A filter panel shown at the end edge of the screen for a Q&A list. The constructor builds a
 * default QAFilterConfig, and onCreate fills three three-column grids (subject, solve status,
 * resource type) from QAFilterEntity lists. Each tap writes that cell's code into the shared
 * config and marks the tapped cell. Complete only dismisses, so the caller reads the choices from
 * getFilterConfig; reset builds a new config and moves each grid's mark back to its first cell.
 */
package com.pribetia.xtyk.m_question.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.DensityUtil;
import com.pribetia.xtyk.m_question.adpter.QAFilterAdapter;
import com.pribetia.xtyk.m_question.entity.QAFilterConfig;
import com.pribetia.xtyk.m_question.entity.QAFilterEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Filter of "my questions" (type 1) and "best questions" (type 3): subject of the user's section,
 * solve status and resource type. Each choice is written into the config at once; complete closes
 * the dialog and reset returns every choice to "全部".
 */
public class QAFilterDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private Map<String, List<QAFilterEntity>> filterDataMap;
    private int type;
    private QAFilterConfig filterConfig;
    /**
     * Filled in onCreate order (subject, solve status, resource type) so reset can move every grid
     * back to position 0. In the two fixed lists, position 0 is the empty-code "全部" entry.
     */
    private List<QAFilterAdapter> adapters = new ArrayList<>();

    public QAFilterDialog(@NonNull Context context, Map<String, List<QAFilterEntity>> filterDataMap, int type) {
        super(context, R.style.NavigationFilterDialog);
        this.mContext = context;
        this.filterDataMap = filterDataMap;
        this.type = type;
        // Runs before onCreate, so getFilterConfig returns a complete default config even if the
        // dialog is never shown.
        initConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qa_filter);
        // Subjects are looked up by the stored section code. With no list for that code, the grid
        // shows a single empty-code "全部" item.
        List<QAFilterEntity> subjects = filterDataMap.get(PreferencesUtils.getSectionCode(mContext));
        initList(R.id.rcv_qa_subject, subjects == null
                ? Arrays.asList(new QAFilterEntity("", "全部")) : subjects, 0);
        initList(R.id.rcv_qa_solve_status, Arrays.asList(new QAFilterEntity("", "全部"),
                new QAFilterEntity("0", "未解决"), new QAFilterEntity("1", "已解决")), 1);
        initList(R.id.rcv_qa_resourceType, Arrays.asList(new QAFilterEntity("", "全部"),
                new QAFilterEntity("60", "录播问答"), new QAFilterEntity("1", "问答中心")), 2);
        findViewById(R.id.btn_complete).setOnClickListener(this);
        findViewById(R.id.btn_qa_reset).setOnClickListener(this);
    }

    private void initList(int id, List<QAFilterEntity> list, final int field) {
        final QAFilterAdapter adapter = new QAFilterAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                String code = ((QAFilterEntity) quickAdapter.getItem(position)).getCode();
                // field is the slot given in onCreate: 0 is subject, 1 is solve status, and any
                // other value is resource type. For example, tapping "已解决" in the status grid sets
                // flagSolve to "1".
                if (field == 0) {
                    filterConfig.setSubjectCode(code);
                } else if (field == 1) {
                    filterConfig.setFlagSolve(code);
                } else {
                    filterConfig.setResourceCode(code);
                }
                adapter.setCurrentPosition(position);
            }
        });
        RecyclerView recyclerView = findViewById(id);
        // Three columns, so each three-item list fills exactly one row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapters.add(adapter);
    }

    /**
     * My questions sort by time descending with 11, the other lists with 31.
     */
    private void initConfig() {
        // Null preferences become empty strings, so the config never carries a null section or
        // grade code.
        String sectionCode = PreferencesUtils.getSectionCode(mContext);
        String gradeCode = PreferencesUtils.getGradeCode(mContext);
        // Builds a new object on every call, so reset replaces the config rather than clearing it;
        // a reference taken earlier from getFilterConfig keeps the old choices. The builder has no
        // resourceCode step, so a new config holds null there until a resource-type cell is
        // tapped.
        filterConfig = new QAFilterConfig.Builder()
                .sectionCode(sectionCode == null ? "" : sectionCode)
                .gradeCode(gradeCode == null ? "" : gradeCode)
                .subjectCode("")
                .chapterCode("")
                .keyWord("")
                .orderType(type == 1 ? 11 : 31)
                .range(30)
                .flagSolve("")
                .classCode("")
                .build();
    }

    @Override
    public void onClick(View view) {
        // onCreate gives this listener only to complete and reset, so any other view reaching here
        // is the reset button.
        if (view.getId() == R.id.btn_complete) {
            dismiss();
        } else {
            initConfig();
            for (QAFilterAdapter adapter : adapters) {
                adapter.setCurrentPosition(0);
            }
        }
    }

    public QAFilterConfig getFilterConfig() {
        return filterConfig;
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() each time the dialog is shown. It sets end gravity, a width
        // of 336dp converted to pixels, and full height.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.END;
        attributes.width = DensityUtil.dip2px(mContext, 336);
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }
}
