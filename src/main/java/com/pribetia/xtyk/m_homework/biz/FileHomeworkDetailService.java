/*
 * Declares the Retrofit endpoints for file homework detail, upload records, submission and file
 * deletion, each taking the session id as the _sessionid4pad_ parameter.
 */
package com.pribetia.xtyk.m_homework.biz;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;
import com.pribetia.xtyk.m_homework.bean.FileHomeworkDetailEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The two POST methods send form-encoded fields and the two GET methods send query parameters.
 * Paths beginning with '/' resolve from the host root, while exercise/file/student/exercise
 * resolves relative to the base URL's path.
 */
public interface FileHomeworkDetailService {

  //获取文件练习详情
  @FormUrlEncoded
  @POST("exercise/file/student/exercise")
  Call<FileHomeworkDetailEntity> getFileExercise(@Field("_sessionid4pad_") String sessionId,
      @Field("studentTestId") int studentTestId);

  //提交文件上传信息
  @FormUrlEncoded
  @POST("/exercise/file/upload/add/list")
  Call<CommonEntity> fileUploadAdd(@Field("fileExerciseExerciseVo")String fileExerciseExerciseVo,
      @Field("_sessionid4pad_")String sessionId);

  //学生提交文件作业
  @GET("/exercise/file/student/submit")
  Call<CommonEntity> submitFileHomework(@Query("studentTestId")String studentTestId,
      @Query("_sessionid4pad_")String sessionId);

  //学生删除已经上传的文件
  @GET("/exercise/file/student/delete")
  Call<CommonEntity> deleteFile(@Query("studentTestFileId")String studentTestFileId,
      @Query("_sessionid4pad_")String sessionId);

}
