/*
 * Retrofit calls for verification codes, username-existence checks and password resets.
 */
package com.elvalia.app.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * resetPassword mixes the two encodings. uid, token, username and mobile go in the query string,
 * while checkcode and both passwords go in the form-encoded body. FormUrlEncoded requires at least
 * one Field parameter.
 */
public interface IVerifyCodeApi {


    //获取验证码
    @GET("/elvalia/createmobileM.aspx")
    Observable<Object> getMobileCode(@Query("m") String mobile, @Query("type") String type);

    /**
     * 验证用户名是否存在
     *
     * @param uType     类型  username用户名
     * @param fieldname 字段值
     * @param tag       标识
     * @return
     */
    @GET("/testuserfieldsM.aspx")
    Observable<Object> userExists(@Query("utype") String uType, @Query("fieldname") String fieldname, @Query("fieldval") String tag);

    //修改密码
    @FormUrlEncoded
    @POST("/elvalia/setPasswordM.aspx")
    Observable<Object> resetPassword(@Query("uid")int uid,@Query("m")String token,@Query("username")String vUsername,
                                             @Query("mobile")String vMobile,@Field("checkcode")String vCheckCode,@Field("password")String vPassword,
                                             @Field("password2")String vPasswordRe);
}
