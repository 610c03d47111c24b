/*
 * Retrofit declarations for logging in and for setting a new password. Both are form POSTs that
 * carry the password in the body.
 */
package com.elvalia.app.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IResetPwdApi {



    @FormUrlEncoded
    @POST("/elvalia/loginM.aspx")
    Observable<Object> login(@Query("username") String phone, @Field("password") String pwd, @Query("logintype") int type, @Query("mobilecode") String code);


    /**
     * uid, m, username and logintype go in the URL query, and the new password goes in the form
     * body. uid is an int here.
     */
    @FormUrlEncoded
    @POST("/elvalia/setPasswordM.aspx")
    Observable<Object> resetPassword(@Query("uid") int uid, @Query("m") String m,
                                     @Query("username") String username, @Field("password") String password, @Query("logintype") int logintype);

}
