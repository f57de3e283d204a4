package com.valvitor.ccmall.module.community;

import com.valvitor.ccmall.shared.bean.Image;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 社区接口
 */
public interface ICommunityService {
    // 上传图片或文件, 答复中的 imgUrl 为文件地址
    @Multipart
    @POST("upload/uploadImageNew")
    Observable<RequestResult<Image>> uploadImageNew(@Part("description") RequestBody description, @Part MultipartBody.Part file);
}
