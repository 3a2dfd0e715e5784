/*
 * Declares the verify-code request, which posts the caller's body as is and emits the raw BaseRoot
 * response.
 */
package com.welmerex.gzsite.Net.service;

import com.welmerex.gzsite.Model.BaseRoot;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {
    @POST("/api/app/sendVerifyCode")
    Observable<BaseRoot> getVerifyCode(@Body RequestBody body);

}
