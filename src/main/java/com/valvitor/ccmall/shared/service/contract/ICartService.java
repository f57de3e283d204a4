package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.CartStore;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 购物车接口
 */
public interface ICartService {
    // 按 skuId 取购物车商品, skuIds 以逗号分隔
    @GET("cart/getListBySkuIds")
    Observable<RequestResult<List<CartStore>>> getListBySkuIds(@Query("skuIds") String skuIds);

    // 加入购物车
    @FormUrlEncoded
    @POST("cart/add")
    Observable<RequestResult<Object>> addToCart(@Field("skuId") String skuId, @Field("amount") int amount, @Field("liveId") String liveId);

    // 购物车商品总数
    @GET("cart/getTotal")
    Observable<RequestResult<Integer>> getTotal();

    // 我的购物车, 按店铺分组
    @GET("cart/getList")
    Observable<RequestResult<List<CartStore>>> getList();

    // 删除购物车商品, skuIds 以逗号分隔
    @FormUrlEncoded
    @POST("cart/delete")
    Observable<RequestResult<Object>> delete(@Field("skuIds") String skuIds);

    // 修改购物车商品数量
    @FormUrlEncoded
    @POST("cart/updateAmount")
    Observable<RequestResult<Object>> updateAmount(@Field("skuId") String skuId, @Field("amount") int amount);
}
