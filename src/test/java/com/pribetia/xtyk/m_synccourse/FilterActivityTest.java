/*
 * Tests FilterActivity under Robolectric. `open` starts the screen with three grade-term rows and
 * two subjects, preselecting grade 7, term 2 and subject math, and `result` reads the extras
 * handed back with RESULT_OK. One test confirms straight away and expects the preselected row
 * indexes. The other taps a different grade, cancels, then confirms, and expects the opening
 * selection back.
 */
package com.pribetia.xtyk.m_synccourse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_synccourse.entity.GradeEntity;
import com.pribetia.xtyk.m_synccourse.entity.SubjectEntity;
import com.pribetia.xtyk.m_synccourse.view.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/**
 * Sync courses: the grade, term and subject filter hands back the chosen rows.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * Builds one grade-term row whose display names are derived from the codes, so rows with equal
     * codes but different terms stay distinct.
     */
    private static GradeEntity.DataBean grade(String code, String term) {
        GradeEntity.DataBean grade = new GradeEntity.DataBean();
        grade.gradeCode = code;
        grade.gradeName = "年级" + code;
        grade.termCode = term;
        grade.termName = "学期" + term;
        return grade;
    }

    private static SubjectEntity.DataBean subject(String code) {
        SubjectEntity.DataBean subject = new SubjectEntity.DataBean();
        subject.code = code;
        subject.name = "学科" + code;
        return subject;
    }

    private FilterActivity open() {
        ArrayList<GradeEntity.DataBean> grades = new ArrayList<>();
        grades.add(grade("7", "1"));
        grades.add(grade("7", "2"));
        grades.add(grade("8", "1"));
        ArrayList<SubjectEntity.DataBean> subjects = new ArrayList<>();
        // The empty-code subject sits at index 0, which puts math at index 1; the expected
        // SUBJECT_INDEX of 1 rests on this order.
        subjects.add(subject(""));
        subjects.add(subject("math"));
        Bundle extras = new Bundle();
        extras.putSerializable("grade_list", grades);
        extras.putSerializable("subject_list", subjects);
        // Grade 7 with term 2 matches the second of the three rows (7-1, 7-2, 8-1), so the
        // expected GRADE_INDEX is 1.
        extras.putString("grade_code", "7");
        extras.putString("term_code", "2");
        extras.putString("subject_code", "math");
        extras.putString("type", "course");
        Intent intent = new Intent().putExtras(extras);
        ActivityController<FilterActivity> controller = Robolectric.buildActivity(FilterActivity.class, intent).setup();
        // Runs the tasks posted during setup so the lists are filled before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Bundle result(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // A result code other than RESULT_OK fails the test here, before any extras are read.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getExtras();
    }

    @Test
    public void confirmHandsBackTheRowsOfTheCurrentGradeTermAndSubject() {
        FilterActivity activity = open();
        RecyclerView grades = activity.findViewById(R.id.rv_grade);
        // There is one row per grade-term pair, so grade 7 takes two of the three rows.
        assertEquals(3, grades.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_confirm).performClick();

        Bundle result = result(activity);
        assertEquals(1, result.getInt(FilterActivity.GRADE_INDEX));
        assertEquals(1, result.getInt(FilterActivity.SUBJECT_INDEX));
        // The type extra given at open is expected back unchanged.
        assertEquals("course", result.getString("type"));
    }

    @Test
    public void cancelPutsBackTheSelectionTheScreenOpenedWith() {
        FilterActivity activity = open();
        RecyclerView grades = activity.findViewById(R.id.rv_grade);
        // The list must be measured and laid out first; otherwise no view holder exists and the
        // next lookup returns null.
        grades.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grades.layout(0, 0, 1000, 1000);
        // Position 2 is grade 8, term 1, which moves the selection away from the opening row.
        grades.findViewHolderForAdapterPosition(2).itemView.performClick();

        // Confirming after cancel must report index 1, the row the screen opened with, rather than
        // the tapped index 2.
        activity.findViewById(R.id.tv_cancel).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();

        assertEquals(1, result(activity).getInt(FilterActivity.GRADE_INDEX));
    }
}
