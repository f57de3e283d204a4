package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.ActivityCheckResult;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 秒杀接口
 */
public interface IInstantService {
    // 秒杀订单关系检查
    @GET("instant/checkSeckillOrderRelation")
    Observable<RequestResult<ActivityCheckResult>> checkSeckillOrderRelation();
}
