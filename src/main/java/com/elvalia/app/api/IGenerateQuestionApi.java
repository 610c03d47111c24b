/*
 * Retrofit calls for feedback and questionnaires. They submit a multipart feedback form, get a
 * question list by numeric id, update a question, and get types by name.
 */
package com.elvalia.app.api;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * messageType is a plain int part. The images varargs attach zero or more file parts after the
 * text parts.
 */
public interface IGenerateQuestionApi {
    //提交建议反馈表
    @Multipart
    @POST("/createFeedbackM.aspx")
    Observable<Object> createFeedbackM(@Part("uid") RequestBody uid, @Part("m") RequestBody token
            , @Part("message") RequestBody message, @Part("messageType") int messageType, @Part("contact") RequestBody contact, @Part MultipartBody.Part... images);

    //获取问卷问题
    @GET("/getQuestionList.aspx")
    Observable<Object> getQuestionList(@Query("id") int id);

    //更新问题反馈
    @GET("/updateQuestion.aspx")
    Observable<Object> feedBackQustion(@Query("id") String questionId, @Query("useType") String useType);

    //获取类型
    @GET("/getTypeM.aspx")
    Observable<Object> getTypeM(@Query("tName") String tName);
}
