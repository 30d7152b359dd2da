/*
 * Callbacks for a study-situation screen: the view receives lesson and homework preference data
 * and the subject list, and handles week and grade selection.
 */
package com.pribetia.xtyk.view.interface4view;

import com.pribetia.xtyk.bean.retrofit.HomeworkPreferenceEntity;
import com.pribetia.xtyk.bean.retrofit.LessonPreferenceEntity;
import com.pribetia.xtyk.bean.retrofit.SubjectListEntity;

public interface IStudySituationView {
    void setLessonPreference(LessonPreferenceEntity lessonPreferenceEntity);
    void setHomeworkPreference(HomeworkPreferenceEntity homeworkPreferenceEntity);
    void setSubjectList(SubjectListEntity subjectListEntity);
    /**
     * The week comes as a float with its list position; grade selection passes code, name,
     * position and the current subject.
     */
    void selectWeek(float week, int position);
    void selectGrade(String gradeCode, String gradeName, int pos, String currentSubject);
}
