package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.DocInfoEntity;
import com.pribetia.xtyk.bean.retrofit.DocumentListEntity;
import com.pribetia.xtyk.bean.retrofit.QRPlayEntity;
import com.pribetia.xtyk.bean.retrofit.QuestionListEntity;
import com.pribetia.xtyk.bean.retrofit.QuestionTypeEntity;
import com.pribetia.xtyk.bean.retrofit.ResTypeL2Entity;
import com.pribetia.xtyk.bean.retrofit.SpecialMediaListEntity;
import com.pribetia.xtyk.bean.retrofit.TestInfoEntity;
import com.pribetia.xtyk.bean.retrofit.TestListEntity;
import com.pribetia.xtyk.bean.retrofit.VideoListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Here pageNo and pageSize are Strings, not ints as in other services, so a null drops them from
 * the query. getDocumentList, getVideoList and getTestList share the same 13-parameter order with
 * only shareLevel as an int, so a positional slip compiles without error. The special-media and
 * "relevant" paths are root-relative.
 */
public interface ResourceService {
    /**
     * 获取题型列表
     *
     * @param sessionId {登录key}
     * @return Call<QuestionTypeEntity>
     */

    @GET("resorg/common/questiontypesubject/list")
    Call<QuestionTypeEntity> getQuestionTypeList(@Query("_sessionid4pad_") String sessionId

    );

    /**
     * 获取二级资源类型列表
     *
     * @param sessionId {登录key}
     * @return Call<ResTypeL2Entity>
     */
    @GET("resorg/common/restypel2/list")
    Call<ResTypeL2Entity> getResTypeL2List(@Query("_sessionid4pad_") String sessionId
    );

    /**
     * 获取文档列表
     *
     * @param sessionId   {登录key}
     * @param shareLevel  {共享级别}
     * @param sortType    {排序类型 1-名称降序 3-名称升序 4-上传时间降序 5-上传时间升序}
     * @param resTypeL2   {二级资源类型code}
     * @param pageNo      {页码}
     * @param pageSize    {页条数}
     * @param keyword     {关键字}
     * @return Call<DocumentListEntity>
     */
    @GET("resorg/doc/list")
    Call<DocumentListEntity> getDocumentList(@Query("_sessionid4pad_") String sessionId
            , @Query("sectionCode") String sectionCode
            , @Query("gradeCode") String gradeCode
            , @Query("subjectCode") String subjectCode
            , @Query("tbvCode") String tbvCode
            , @Query("tbcCodes") String tbcCodes
            , @Query("kpCodes") String kpCodes
            , @Query("shareLevel") int shareLevel
            , @Query("sortType") String sortType
            , @Query("resTypeL2") String resTypeL2
            , @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize
            , @Query("keyword") String keyword
    );

    /**
     * 获取试题列表
     *
     * @param sessionId   {登录key}
     * @param shareLevel {共享级别}
     * @return Call<QuestionListEntity>
     */
    @GET("resorg/question/list")
    Call<QuestionListEntity> getQuestionList(@Query("_sessionid4pad_") String sessionId
            , @Query("shareLevel") int shareLevel
    );


    /**
     * 文档切片查询
     * @param docCode {文档资源code}
     */
    @GET("resorg/doc/{resCode}")
    Call<DocInfoEntity> getDocInfo(@Path("resCode") String docCode,
                                   @Query("_sessionid4pad_") String sessionId);


    /**
     * 特色资源（听力/跟读）列表
     *
     * @param shareLevel {共享级别}
     * @param resSpecialTypeL1 {特色资源类型1,int类型，听力1,跟读2}
     * @param resSpecialTypeL2 {特色资源类型2,int类型，慢速0,正常1}
     * @param keyword {关键字查询}
     * @param sortType {排序方式 （1-名称降序 ,3-名称升序 ,4-上传时间降序 ,5-上传时间升序）}
     * @param makerOrgCode {资源制作者code}
     * @return Call<SpecialMediaListEntity>
     */
    @GET("/resorg/special/media/list")
    Call<SpecialMediaListEntity> getSpecialMediaList(@Query("shareLevel") int shareLevel
            ,@Query("resSpecialTypeL1") String resSpecialTypeL1
            ,@Query("resSpecialTypeL2") String resSpecialTypeL2
            ,@Query("keyword") String keyword
            ,@Query("sortType") String sortType
            ,@Query("makerOrgCode") String makerOrgCode
            ,@Query("pageNo") String pageNo
            ,@Query("pageSize") String pageSize
            ,@Query("_sessionid4pad_") String sessionId);

    /**
     * 获取视频列表
     *
     * @param sessionId   {登录key}
     * @param sectionCode {学段code}
     * @param gradeCode   {年级code}
     * @param subjectCode {科目code}
     * @param tbvCode     {教材版本code}
     * @param tbcCodes    {教材章code集合，多个用英文逗号隔开}
     * @param kpCodes     {知识点code集合，多个用英文逗号隔开}
     * @param shareLevel  {共享级别}
     * @param sortType    {排序类型 1-名称降序 3-名称升序 4-上传时间降序 5-上传时间升序}
     * @param resTypeL2   {二级资源类型code}
     * @param pageNo      {页码}
     * @param pageSize    {页条数}
     * @param keyword     {关键字}
     * @return Call<VideoListEntity>
     */
    @GET("resorg/media/list")
    Call<VideoListEntity> getVideoList(@Query("_sessionid4pad_") String sessionId
            , @Query("sectionCode") String sectionCode
            , @Query("gradeCode") String gradeCode
            , @Query("subjectCode") String subjectCode
            , @Query("tbvCode") String tbvCode
            , @Query("tbcCodes") String tbcCodes
            , @Query("kpCodes") String kpCodes
            , @Query("shareLevel") int shareLevel
            , @Query("sortType") String sortType
            , @Query("resTypeL2") String resTypeL2
            , @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize
            , @Query("keyword") String keyword
    );

    /**
     * 获取测试列表
     *
     * @param sessionId   {登录key}
     * @param sectionCode {学段code}
     * @param gradeCode   {年级code}
     * @param subjectCode {科目code}
     * @param tbvCode     {教材版本code}
     * @param tbcCodes    {教材章code集合，多个用英文逗号隔开}
     * @param kpCodes     {知识点code集合，多个用英文逗号隔开}
     * @param shareLevel  {共享级别}
     * @param sortType    {排序类型 1-名称降序 3-名称升序 4-上传时间降序 5-上传时间升序}
     * @param resTypeL2   {二级资源类型code}
     * @param pageNo      {页码}
     * @param pageSize    {页条数}
     * @param keyword     {关键字}
     * @return Call<TestListEntity>
     */
    @GET("resorg/test/list")
    Call<TestListEntity> getTestList(@Query("_sessionid4pad_") String sessionId
            , @Query("sectionCode") String sectionCode
            , @Query("gradeCode") String gradeCode
            , @Query("subjectCode") String subjectCode
            , @Query("tbvCode") String tbvCode
            , @Query("tbcCodes") String tbcCodes
            , @Query("kpCodes") String kpCodes
            , @Query("shareLevel") int shareLevel
            , @Query("sortType") String sortType
            , @Query("resTypeL2") String resTypeL2
            , @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize
            , @Query("keyword") String keyword
    );

    /**
     * 测试资源详情
     *
     * @param testCode {测试资源code}
     */
    @GET("resorg/test/{testCode}")
    Call<TestInfoEntity> getTestInfo(@Path("testCode") String testCode,
                                     @Query("_sessionid4pad_") String sessionId);

    /**
     * 获取相关课件/视频列表
     *
     * @param docCode {文档资源code}
     */
    @GET("/resorg/doc/relevant/{docCode}")
    Call<DocumentListEntity> getDocRelevantList(@Path("docCode") String docCode,
                                                @Query("pageNo") String pageNo,
                                                @Query("pageSize") String pageSize,
                                                @Query("_sessionid4pad_")String sessionId);

    /**
     * 测试资源相关推荐列表
     *
     *
     * @param testCode {测试资源code}
     */
    @GET("/resorg/test/relevant/{testCode}")
    Call<TestListEntity> getTestRelevantList(@Path("testCode") String testCode,
                                             @Query("pageNo") String pageNo,
                                                @Query("pageSize") String pageSize,
                                                @Query("_sessionid4pad_")String sessionId);

    /**
     * Root-relative, with no session id. The url value is percent-encoded as a query value.
     */
    @GET("/qr2url")
    Call<QRPlayEntity> playQRResult(@Query("username") String userName,@Query("url")String url);
}
