package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.Freight;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 运费接口
 */
public interface IFreightService {
    /**
     * The reply is read straight into Freight, which carries its own code and data.
     */
    @POST("freight/calculate")
    Observable<Freight> calculate(@Body RequestBody body);
}
