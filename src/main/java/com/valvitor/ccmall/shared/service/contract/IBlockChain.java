package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 区块链 (CCV) 接口
 */
public interface IBlockChain {
    // CCV 转账/兑换短信验证码
    @FormUrlEncoded
    @POST("blockchain/sendTransCode")
    Observable<RequestResult<Object>> sendTransCode(@Field("phone") String phone);
}
