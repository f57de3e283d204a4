package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.JinJuKunAccount;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 集聚款模块接口
 */
public interface JinJuKunService {

    // 积分转换
    @FormUrlEncoded
    @POST("kin/scoreTransfer")
    Observable<RequestResult<Object>> scoreTransfer(@Field("score") String score);

    // 获取用户金款信息
    @GET("account/getGftInfo")
    Observable<RequestResult<JinJuKunAccount>> getGftInfo();
}
