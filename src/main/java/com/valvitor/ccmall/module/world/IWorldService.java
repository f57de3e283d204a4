/*
 * Retrofit declarations for the global shopping catalog, order and payment endpoints, each
 * returning an RxJava Observable of RequestResult. An instance comes from
 * ServiceManager.createService, and a request runs only once its Observable is handed to something
 * such as APIManager.startRequest. Paged lists take pageOffset and pageSize as query parameters.
 * Calls with no filter simply omit that parameter.
 */
package com.valvitor.ccmall.module.world;

import com.valvitor.ccmall.module.world.entity.CatgoryEntity;
import com.valvitor.ccmall.module.world.entity.CatgoryItemEntity;
import com.valvitor.ccmall.module.world.entity.CreateWxPayEntity;
import com.valvitor.ccmall.module.world.entity.FreightEntity;
import com.valvitor.ccmall.module.world.entity.OrderEntity;
import com.valvitor.ccmall.module.world.entity.OrderRequestBodyEntity;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getGoods and searchGoods hit the same world/searchGoods path and differ only in sending
 * categoryId or searchKey. getOrderList and getAllOrderList share world/getOrderList and differ
 * only in whether status is sent. addOrder serializes its entity as the request body, while
 * createWebhookPay and received send form fields.
 */
public interface IWorldService {

    /**
     * 获取商品的目录
     */
    @GET("world/getCatgory")
    Observable<RequestResult<CatgoryEntity>> getCatgory();

    /**
     * 获取商品
     *
     * @param catgoryId 商品的目录id
     * @param pageIndex 当前页
     * @param pageSize  每页的大小
     */
    @GET("world/searchGoods")
    Observable<RequestResult<PaginationEntity<CatgoryItemEntity, Object>>> getGoods(
            @Query("categoryId") String catgoryId,
            @Query("pageOffset") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * 按关键字搜索商品
     */
    @GET("world/searchGoods")
    Observable<RequestResult<PaginationEntity<CatgoryItemEntity, Object>>> searchGoods(
            @Query("searchKey") String searchKey,
            @Query("pageOffset") int pageIndex,
            @Query("pageSize") int pageSize);


    /**
     * @param itenId 商品ID
     * @return 商品详情
     */
    @GET("world/getGoodsDetail")
    Observable<RequestResult<CatgoryItemEntity>> getGoodsDetail(@Query("itemId") String itenId);

    /**
     * 获得邮费
     */
    @GET("world/getPostFee")
    Observable<RequestResult<FreightEntity>> getPostFee(@Query("addressId") String addressId,
                                                        @Query("itemId") String itemId,
                                                        @Query("quantity") int quantity);

    /**
     * 提交订单
     */
    @POST("world/addOrder")
    Observable<RequestResult<OrderEntity>> addOrder(@Body OrderRequestBodyEntity entity);

    /**
     * 获取订单详情
     */
    @GET("world/getOrderDetal")
    Observable<RequestResult<OrderEntity>> getOrderDetail(@Query("merchantOrderNo") String merchantOrderNo);

    /**
     * 获取订单的列表
     *
     * @param status 订单状态
     */
    @GET("world/getOrderList")
    Observable<RequestResult<PaginationEntity<OrderEntity, Object>>> getOrderList(
            @Query("status") String status,
            @Query("pageOffset") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * 获取订单的列表（全部）
     */
    @GET("world/getOrderList")
    Observable<RequestResult<PaginationEntity<OrderEntity, Object>>> getAllOrderList(
            @Query("pageOffset") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * 生成一个支付订单
     *
     * @param merchantOrderNo 订单号
     * @param token           用户token
     */
    @FormUrlEncoded
    @POST("pay/createWebhookPay")
    Observable<RequestResult<CreateWxPayEntity>> createWebhookPay(@Field("merchantOrderNo") String merchantOrderNo,
                                                                  @Field("token") String token);

    /**
     * 点击收货
     *
     * @param merchantOrderNo 订单号
     */

    @FormUrlEncoded
    @POST("world/received")
    Observable<RequestResult<Object>> received(@Field("merchantOrderNo") String merchantOrderNo);
}
