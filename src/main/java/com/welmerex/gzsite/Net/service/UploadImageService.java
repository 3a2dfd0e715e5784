/*
 * Declares two multipart POSTs to the same head-image endpoint. addNewHeadImg sends form fields
 * plus one file part and parses NewAddPicBean. saveHeadImageUrl sends form fields only and parses
 * UpLoadPicBean.
 */
package com.welmerex.gzsite.Net.service;

import com.welmerex.gzsite.Model.NewAddPicBean;
import com.welmerex.gzsite.Model.UpLoadPicBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface UploadImageService {


    //上传新的头像
    @POST("/api/app/worker/saveHeadImageUrl")
    @Multipart
    Observable<NewAddPicBean> addNewHeadImg(@PartMap Map<String, RequestBody> params,
                                            @Part MultipartBody.Part file
    );

    //提交图片路径
    @POST("/api/app/worker/saveHeadImageUrl")
    @Multipart
    Observable<UpLoadPicBean> saveHeadImageUrl(@PartMap Map<String, RequestBody> params);

}
