package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.Coupon;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.body.CalcOrderCouponListBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 优惠券接口
 */
public interface ICouponService {
    // 商品可领优惠券
    @GET("coupon/getProductCouponList")
    Observable<RequestResult<List<Coupon>>> getProductCouponList(@Query("productId") String productId);

    // 下单时自动选择最优优惠券, body 为 JSON
    @POST("coupon/automaticChooseCoupon")
    Observable<RequestResult<Coupon>> automaticChooseCoupon(@Body CalcOrderCouponListBody body);

    // 本单可用的优惠券
    @POST("coupon/getOrderCouponList")
    Observable<RequestResult<List<Coupon>>> getOrderCouponList(@Body CalcOrderCouponListBody body);
}
