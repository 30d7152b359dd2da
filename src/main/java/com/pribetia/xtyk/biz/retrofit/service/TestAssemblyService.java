/*
 * Declares the endpoints behind self-assembled tests, all form-encoded POSTs with the session as
 * `_sessionid4pad_`. The filter lists (difficulty, grade, subject) need only the session. Chapters
 * and knowledge points need a subject, grade and version. The question-type queries and the create
 * calls take those three codes plus the chosen codes. Two routes run side by side: kp, keyed by
 * knowledge-point codes, and tc, keyed by textbook-chapter codes. createAssembly and
 * getAssemblyCount form a third, id-based shape.
 */
package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.xtyk.bean.retrofit.AssemblyQuestionCountEntity;
import com.pribetia.xtyk.bean.retrofit.DifficultyListEntity;
import com.pribetia.xtyk.bean.retrofit.KPAndTCQuestionTypeEntity;
import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectListEntity;
import com.pribetia.xtyk.bean.retrofit.ResKnowledgePointEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Self-assembled tests: the filters (difficulty, grade, subject, chapters, knowledge points), the
 * question types and counts of a choice, and the test made from it.
 */
public interface TestAssemblyService {

    /**
     * Even with only the session to send, these lists are POSTs, so the session travels in the
     * body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("/exercise/student/assembly/difficulty/list")
    Call<DifficultyListEntity> getDifficultyList(@Field("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("/exercise/student/assembly/grade/list")
    Call<OrgGradeListEntity> getGradeList(@Field("_sessionid4pad_") String sessionId);

    /**
     * Subjects here come back as OrgSubjectListEntity, not the OrgSubjectCodeListEntity returned
     * by the common lookups.
     */
    @FormUrlEncoded
    @POST("/exercise/student/assembly/subject/list")
    Call<OrgSubjectListEntity> getSubjectList(@Field("_sessionid4pad_") String sessionId);

    /**
     * Chapters and knowledge points take the same subject, grade and version codes. The tc and kp
     * calls below repeat these three codes and add the chosen tbcCodes or kpCodes.
     */
    @FormUrlEncoded
    @POST("/exercise/student/assembly/chapter/list")
    Call<ResTxtBookChapterEntity> getResTxtBookChapter(@Field("subjectCode") String subjectCode, @Field("gradeCode") String gradeCode,
                                                       @Field("versionCode") String versionCode, @Field("_sessionid4pad_") String sessionId);

    @FormUrlEncoded
    @POST("/exercise/student/assembly/knowledgepoint/list")
    Call<ResKnowledgePointEntity> getResKnowledgePoint(@Field("subjectCode") String subjectCode, @Field("gradeCode") String gradeCode,
                                                       @Field("versionCode") String versionCode, @Field("_sessionid4pad_") String sessionId);

    /**
     * Java and wire names differ: subject, grade, edition, kp and difficulty go out as
     * subjectCode, gradeCode, versionCode, kpCodes and difficultyCodes. The kp route sends a
     * method field where the tc route sends num.
     */
    @FormUrlEncoded
    @POST("/exercise/student/assembly/kp/questiontype")
    Call<KPAndTCQuestionTypeEntity> getKPQuestionTypeList(@Field("subjectCode") String subject, @Field("gradeCode") String grade,
                                                          @Field("versionCode") String edition, @Field("kpCodes") String kp,
                                                          @Field("difficultyCodes") String difficulty, @Field("method") String method,
                                                          @Field("_sessionid4pad_") String sessionId);

    /**
     * Same shape as the kp query, but with tbcCodes for the chapters and a num field, typed
     * String, in place of method.
     */
    @FormUrlEncoded
    @POST("/exercise/student/assembly/tc/questiontype")
    Call<KPAndTCQuestionTypeEntity> getTCQuestionTypeList(@Field("subjectCode") String subject, @Field("gradeCode") String grade,
                                                          @Field("versionCode") String edition, @Field("tbcCodes") String tb,
                                                          @Field("difficultyCodes") String difficulty, @Field("num") String num,
                                                          @Field("_sessionid4pad_") String sessionId);

    /**
     * Creates the test from a kp choice. structure and custom are passed through as plain strings
     * alongside the same codes used for the question-type query.
     */
    @FormUrlEncoded
    @POST("/exercise/student/assembly/kp/create")
    Call<AssemblyCreateEntity> KPConfirm(@Field("subjectCode") String subject, @Field("gradeCode") String grade,
                                         @Field("versionCode") String edition, @Field("kpCodes") String kp,
                                         @Field("difficultyCodes") String difficulty, @Field("structure") String structure,
                                         @Field("custom") String custom, @Field("_sessionid4pad_") String sessionId);

    /**
     * Mirrors KPConfirm for the chapter route: tbcCodes replaces kpCodes, and every other field
     * matches.
     */
    @FormUrlEncoded
    @POST("/exercise/student/assembly/tc/create")
    Call<AssemblyCreateEntity> TCConfirm(@Field("subjectCode") String subject, @Field("gradeCode") String grade,
                                         @Field("versionCode") String edition, @Field("tbcCodes") String tb,
                                         @Field("difficultyCodes") String difficulty, @Field("structure") String structure,
                                         @Field("custom") String custom, @Field("_sessionid4pad_") String sessionId);

    /**
     * The id-based route sends the same seven fields as getAssemblyCount plus stuCount. stuCount
     * is a boxed Integer, so a null value drops from the form.
     */
    @FormUrlEncoded
    @POST("/exercise/student/assembly/create")
    Call<AssemblyCreateEntity> createAssembly(@Field("type") String type, @Field("textBookIds") String textBookIds,
                                              @Field("questionTypeIds") String questionTypeIds, @Field("knowledgeIds") String knowledgeIds,
                                              @Field("chapterIds") String chapterIds, @Field("difficultyIds") String difficultyIds,
                                              @Field("stuCount") Integer stuCount, @Field("_sessionid4pad_") String sessionId);

    /**
     * Takes the createAssembly fields minus stuCount, so the count can be asked for the same
     * choice that createAssembly takes.
     */
    @FormUrlEncoded
    @POST("/exercise/student/assembly/count")
    Call<AssemblyQuestionCountEntity> getAssemblyCount(@Field("type") String type, @Field("textBookIds") String textBookIds,
                                                       @Field("questionTypeIds") String questionTypeIds, @Field("knowledgeIds") String knowledgeIds,
                                                       @Field("chapterIds") String chapterIds, @Field("difficultyIds") String difficultyIds,
                                                       @Field("_sessionid4pad_") String sessionId);
}
