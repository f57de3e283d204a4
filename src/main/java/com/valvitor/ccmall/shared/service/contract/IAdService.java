package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.MainAdModel;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 广告接口
 */
public interface IAdService {
    // 首页弹窗广告
    @GET("ad/getMainAd")
    Observable<RequestResult<MainAdModel>> getMainAd();
}
