/*
 * Declares the single multipart image upload, which returns an UploadResponse inside a
 * RequestResult.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.UploadResponse;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 文件上传接口
 */
public interface IUploadService {
    @Multipart
    @POST("upload/uploadImage")
    Observable<RequestResult<UploadResponse>> uploadImage(@Part MultipartBody.Part file, @Part("description") RequestBody description);
}
