/*
 * Retrofit declarations for the third-party login flow: checking whether a field value already
 * exists, logging in and creating an account. Each returns an Observable of an untyped body for
 * the caller to parse.
 */
package com.elvalia.app.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IThirdPartLoginApi {


    @GET("/testuserfieldsM.aspx")
    Observable<Object> checkUserExists(@Query("utype") String type, @Query("fieldname") String fieldname, @Query("fieldval") String fieldval);

    /**
     * Only password is sent in the form body; the other three values are query parameters.
     */
    @FormUrlEncoded
    @POST("/elvalia/loginM.aspx")
    Observable<Object> login(@Query("username") String phone, @Field("password") String pwd, @Query("logintype") int type, @Query("mobilecode") String code);

    /**
     * The nickname parameter fills the form field named mobile.
     */
    @FormUrlEncoded
    @POST("/elvalia/createUserM.aspx")
    Observable<Object> register(@Field("username") String phone, @Field("password") String pwd,
                                @Field("mail") String mail, @Field("weibo") String weibo,@Field("qq") String qq,
                                @Field("mobile") String nickname,@Field("logintype") int logintype,@Field("postcode") String postcode,
                                @Field("mobilecode") String mobilecode,@Field("weixinhao") String weixinhao,
                                @Field("SessionID") String sessionid,@Field("avatarurl") String avatarurl);

}
