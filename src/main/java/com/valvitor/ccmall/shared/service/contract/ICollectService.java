package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 收藏接口
 */
public interface ICollectService {
    /**
     * url is the action path, "collect/addCollect" or "collect/delCollect".
     */
    @FormUrlEncoded
    @POST
    Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> changeCollect(@Url String url, @Field("skuId") String skuId);

    /**
     * The logged-in user's favourite SKUs, one page at a time.
     */
    @GET("collect/getCollectList")
    Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> getCollectList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);
}
