/*
 * Presents grade and subject choices in two three-column grids inside a full-height panel at the
 * window's end edge, and returns the chosen positions to the screen that started it. The lists and
 * initial codes arrive in the intent extras and are handed to GradeAdapter and SubjectAdapter,
 * which hold the selection. Cancel moves both selections back to the starting codes. Confirm reads
 * each adapter's current index and finishes with RESULT_OK.
 */
package com.pribetia.xtyk.m_synccourse.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_synccourse.adapter.GradeAdapter;
import com.pribetia.xtyk.m_synccourse.adapter.SubjectAdapter;

import java.util.List;

public class FilterActivity extends BaseAppActivity {
    /**
     * These result keys carry list indexes, not codes, so the caller must look them up in the same
     * lists it sent.
     */
    public static final String GRADE_INDEX = "grade_index";
    public static final String SUBJECT_INDEX = "subject_index";
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    GradeAdapter gradeAdapter;
    SubjectAdapter subjectAdapter;
    String initialGrade, initialTerm, initialSubject;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_filter, "筛选", false, 0);
        // The window's layout attributes are edited in place so the panel spans the full height
        // and sits on the end side, which is the right in left-to-right layouts.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.END;
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
        // The expanded manager measures every item, so each grid is as tall as its rows instead of
        // scrolling inside the panel.
        rvGrade.setLayoutManager(new ExpandedStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvSubject.setLayoutManager(new ExpandedStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rvGrade.setHasFixedSize(true);
        rvSubject.setHasFixedSize(true);
        rvGrade.setClipToPadding(true);
        rvSubject.setClipToPadding(true);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The extras must be present. The two lists must be serializable Lists of the beans each
        // adapter expects, because the raw casts are not checked here.
        final Bundle bundle = getIntent().getExtras();
        initialGrade = bundle.getString("grade_code");
        initialTerm = bundle.getString("term_code");
        initialSubject = bundle.getString("subject_code");
        gradeAdapter = new GradeAdapter(this, (List) bundle.getSerializable("grade_list"), initialGrade, initialTerm);
        subjectAdapter = new SubjectAdapter(this, (List) bundle.getSerializable("subject_list"), initialSubject);
        rvGrade.setAdapter(gradeAdapter);
        rvSubject.setAdapter(subjectAdapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only restores the highlighted items. The activity stays open and no result
                // is set.
                gradeAdapter.updateView(initialGrade, initialTerm);
                subjectAdapter.updateView(initialSubject);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int grade = gradeAdapter.getCurrentItem();
                int subject = subjectAdapter.getCurrentItem();
                Intent intent = new Intent();
                Bundle result = new Bundle();
                result.putInt(GRADE_INDEX, grade);
                result.putInt(SUBJECT_INDEX, subject);
                // The caller's type string is echoed back unchanged so the caller can tell which
                // request this result answers.
                result.putString("type", bundle.getString("type"));
                intent.putExtras(result);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    class ExpandedStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
        public ExpandedStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public ExpandedStaggeredGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            // Along the scroll axis the size is the sum of the first item of each row, since i %
            // span is 0 once per row. Across that axis it is the widest single item. For example,
            // vertical with span 3 and seven items 100 tall and 80 wide: rows start at 0, 3 and 6,
            // giving height 300 and width 80. Items that fail to measure count as 0.
            int width = 0;
            int height = 0;
            int modeWidth = View.MeasureSpec.getMode(widthSpec);
            int modeHeight = View.MeasureSpec.getMode(heightSpec);
            int sizeWidth = View.MeasureSpec.getSize(widthSpec);
            int sizeHeight = View.MeasureSpec.getSize(heightSpec);
            int count = getItemCount();
            int span = getSpanCount();
            for (int i = 0; i < count; i++) {
                int[] dimensions = getChildDimension(recycler, i);
                if (getOrientation() == HORIZONTAL) {//只考虑横向和纵向一种情况
                    if (i % span == 0) {
                        width = width + (null == dimensions ? 0 : dimensions[0]);
                    }
                    height = Math.max(height, null == dimensions ? 0 : dimensions[1]);
                } else {
                    if (i % span == 0) {
                        height = height + (null == dimensions ? 0 : dimensions[1]);
                    }
                    width = Math.max(width, null == dimensions ? 0 : dimensions[0]);
                }
            }
            // An EXACTLY spec keeps its given size. Any other mode, including AT_MOST, takes the
            // computed size as is.
            setMeasuredDimension(
                    modeWidth != View.MeasureSpec.EXACTLY ? width : sizeWidth,
                    modeHeight != View.MeasureSpec.EXACTLY ? height : sizeHeight);
        }

        /**
         * Fetches the view for a position from the recycler, measures it with decoration insets
         * and adds its margins, returning {width, height}. Any exception is logged and becomes
         * null, which onMeasure treats as zero size.
         */
        private int[] getChildDimension(RecyclerView.Recycler recycler, int position) {
            try {
                int[] dimensions = new int[2];
                View child = recycler.getViewForPosition(position);
                super.measureChildWithMargins(child, 0, 0);//尤其注意这里 RecyclerView 专用的
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                dimensions[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
                dimensions[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;
                return dimensions;
            } catch (Exception e) {
                Log.d("LayoutManager", e.toString());
            }
            return null;
        }
    }
}
