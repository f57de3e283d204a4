/*
 * Declares the shipping-address endpoints for Retrofit, each answer wrapped in RequestResult: the
 * default address, the member's address list, and saving an identity card number sent as a JSON
 * body.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.Address;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.body.SaveIdentityCardBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 收货地址接口
 */
public interface IAddressService {
    @GET("address/getDefault")
    Observable<RequestResult<Address>> getDefaultAddress();

    // 保存地址的身份证号, body 为 JSON
    @POST("address/saveIdentityCard")
    Observable<RequestResult<Object>> saveIdentityCard(@Body SaveIdentityCardBody body);

    // 我的收货地址
    @GET("address/getList")
    Observable<RequestResult<List<Address>>> getAddressList();
}
