package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.RequestResultEntity;
import com.pribetia.xtyk.bean.retrofit.ResInfoEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * modifyNote sends the full note content as a GET query value, so long text makes the URL longer.
 * In getResInfoByResCode the resCode is placed in the path, and a null resCode makes Retrofit
 * throw.
 */
public interface NoteService {
    /**
     * 获取笔记列表
     *
     * @param sessionId   {登录key}
     * @param gradeCode   {学生所属年级}
     * @param subjectCode {学生所有年级的科目，如果传空，那么默认查询所有年级的笔记集合，否则按这个规则进行筛选，多个科目用英文逗号隔开}
     * @param termCode    {学期：1上半学期   2下半学期    3整个学期}
     * @param keyWord     {关键词}
     * @param pageNo      {当前页}
     * @param pageSize    {每页显示数据条数}
     * @return Call<NoteListEntity>
     */
    @GET("lesson/my/note/myList")
    Call<NoteListEntity> getNoteList(@Query("_sessionid4pad_") String sessionId
            , @Query("gradeCode") String gradeCode
            , @Query("subjectCode") String subjectCode
            , @Query("termCode") String termCode
            , @Query("keyWord") String keyWord
            , @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize
    );

    /**
     * 修改笔记
     *
     * @param sessionId {登录key}
     * @param noteId    {笔记ID}
     * @param content   {笔记内容}
     * @return Call<RequestResultEntity>
     */
    @GET("lesson/my/note/changge")
    Call<RequestResultEntity> modifyNote(@Query("_sessionid4pad_") String sessionId
            , @Query("noteId") int noteId
            , @Query("content") String content
    );

    /**
     * 删除笔记
     *
     * @param sessionId {登录key}
     * @param noteId    {笔记ID}
     * @return Call<RequestResultEntity>
     */
    @GET("lesson/my/note/delete")
    Call<RequestResultEntity> deleteNote(@Query("_sessionid4pad_") String sessionId
            , @Query("noteId") int noteId
    );

    /**
     * 根据资源code获取资源信息
     *
     * @param sessionId {登录key}
     * @param resCode   {资源Code}
     * @return Call<ResInfoEntity>
     */
    @GET("resorg/link/{resCode}")
    Call<ResInfoEntity> getResInfoByResCode(@Path("resCode") String resCode
            , @Query("_sessionid4pad_") String sessionId
    );
}
