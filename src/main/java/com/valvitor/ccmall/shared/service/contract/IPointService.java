package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.ScoreModel;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 积分接口
 */
public interface IPointService {
    // 当前用户积分
    @GET("score/getScore")
    Observable<RequestResult<ScoreModel>> getScore();
}
