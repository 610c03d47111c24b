package com.elvalia.app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IResetPwdApi {



    @GET("/elvalia/loginM.aspx")
    Observable<Object> login(@Query("username") String phone, @Query("password") String pwd, @Query("logintype") int type, @Query("mobilecode") String code);


    @GET("/elvalia/setPasswordM.aspx")
    Observable<Object> resetPassword(@Query("uid") int uid, @Query("m") String m,
                                     @Query("username") String username, @Query("password") String password, @Query("logintype") int logintype);

}
