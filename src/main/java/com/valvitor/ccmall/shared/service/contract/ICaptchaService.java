package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 短信验证码接口
 */
public interface ICaptchaService {
    // 注册/登录验证码
    @FormUrlEncoded
    @POST("captcha/getCaptchaForRegister")
    Observable<RequestResult<Object>> getCaptchaForRegister(@Field("phone") String phone);

    // 校验用验证码, sign 为 md5(appKey + phone)
    @FormUrlEncoded
    @POST("captcha/getCaptchaForCheck")
    Observable<RequestResult<Object>> getCaptchaForCheck(@Field("sign") String sign, @Field("phone") String phone);
}
