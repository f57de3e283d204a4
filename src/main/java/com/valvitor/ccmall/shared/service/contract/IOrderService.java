/*
 * Declares the order, refund and payment endpoints for buyers and sellers. Orders are created
 * through a path chosen at call time, and there are calls to read single orders and many filtered
 * lists. Others pay from balance, ship, confirm receipt, and carry each refund step from
 * application to the seller's decision. Most calls return an RxJava 2 Observable of RequestResult,
 * but unfreezeOrder reads its reply into its own bean. Arguments travel as query parameters, as
 * form fields, or as a body that is a raw okhttp RequestBody, a SkuAmount list, or the order JSON.
 * The mode string is passed through unchanged.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.module.pay.bean.CheckMaxHashrateBean;
import com.valvitor.ccmall.newRetail.bean.UnfreezeOrderBean;
import com.valvitor.ccmall.shared.bean.GetOrderStatusCount;
import com.valvitor.ccmall.shared.bean.GoldFishScore;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.OrderCount;
import com.valvitor.ccmall.shared.bean.OrderProfit;
import com.valvitor.ccmall.shared.bean.OrderResponse;
import com.valvitor.ccmall.shared.bean.OrderVouchers;
import com.valvitor.ccmall.shared.bean.ProductComment;
import com.valvitor.ccmall.shared.bean.RefundType;
import com.valvitor.ccmall.shared.bean.RefundsOrder;
import com.valvitor.ccmall.shared.bean.SkuAmount;
import com.valvitor.ccmall.shared.bean.Store;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 订单接口. mode "onnOrder" 为新零售模式, 空串为普通模式.
 */
public interface IOrderService {
    /**
     * url is "order/add", "groupOrder/add" or "groupOrder/addJoinGroup"; the body is the order
     * as JSON.
     */
    @POST
    Observable<RequestResult<OrderResponse>> create(@Url String url, @Body RequestBody body);

    /**
     * Reads one order by orderCode under the given mode. orderDetail and bigBillOrderDetail below
     * read by orderCode alone and send no mode.
     */
    @GET("order/getOrderByCode")
    Observable<RequestResult<Order>> getOrderByCode(@Query("orderCode") String orderCode, @Query("mode") String mode);

    // 直播店铺订单详情
    @GET("order/orderDetail")
    Observable<RequestResult<Order>> orderDetail(@Query("orderCode") String orderCode);

    // 大账单订单详情
    @GET("order/bigBillOrderDetail")
    Observable<RequestResult<Order>> bigBillOrderDetail(@Query("orderCode") String orderCode);

    // 支付前检查订单
    @GET("order/checkOrderToPay")
    Observable<RequestResult<Object>> checkOrderToPay(@Query("orderCode") String orderCode);

    // 查询支付结果, 未支付时返回错误
    @GET("order/checkOrderPayStatus")
    Observable<RequestResult<Object>> checkOrderPayStatus(@Query("orderCode") String orderCode);

    // 提货券
    @POST("order/calcOrderVouchersList")
    Observable<RequestResult<OrderVouchers>> calcOrderVouchersList(@Body ArrayList<SkuAmount> skuAmounts);

    /**
     * Posts a caller-built RequestBody unchanged, as getCurrentOrderScore and
     * getExchangeEnergyIntegral below also do, so the caller sets both its media type and its
     * content.
     */
    @POST("order/checkMaxHashrate")
    Observable<RequestResult<CheckMaxHashrateBean>> checkMaxHashrate(@Body RequestBody body);

    // 本单可用金鱼购物积分
    @POST("order/getCurrentOrderScore")
    Observable<RequestResult<GoldFishScore>> getCurrentOrderScore(@Body RequestBody body);

    // 本单可兑换能量积分
    @POST("order/getExchangeEnergyIntegral")
    Observable<RequestResult<GoldFishScore>> getExchangeEnergyIntegral(@Body RequestBody body);

    // 我的订单-全部
    @GET("order/getAllOrderList")
    Observable<RequestResult<PaginationEntity<Order, Object>>> getAllOrderList(@Query("pageOffset") int pageOffset, @Query("pageSize") String pageSize,
                                                                              @Query("mode") String mode);

    // 我的订单按状态
    @GET("order/getOrderListByStatus")
    Observable<RequestResult<PaginationEntity<Order, Object>>> getOrderListByStatus(@Query("orderStatus") int orderStatus, @Query("pageOffset") int pageOffset,
                                                                                   @Query("mode") String mode);

    // 销售订单, type 空为全部
    @GET("order/getSaleOrderList")
    Observable<RequestResult<PaginationEntity<Order, Object>>> getSaleOrderList(@Query("type") String type, @Query("pageOffset") int pageOffset,
                                                                               @Query("mode") String mode);

    // 店铺订单, orderStatus -1 为全部
    @GET("order/getStoreOrderList")
    Observable<RequestResult<PaginationEntity<Order, Object>>> getStoreOrderList(@Query("orderStatus") int orderStatus, @Query("pageOffset") int pageOffset,
                                                                                @Query("mode") String mode);

    /**
     * Overload of getStoreOrderList on the same path that adds a keyword query parameter. Retrofit
     * leaves a null query value out of the URL. So a null keyword sends exactly the request of the
     * three-argument form: for example, orderStatus -1, pageOffset 1 and a null keyword give only
     * orderStatus=-1&pageOffset=1&mode=….
     */
    @GET("order/getStoreOrderList")
    Observable<RequestResult<PaginationEntity<Order, Object>>> getStoreOrderList(@Query("orderStatus") int orderStatus, @Query("pageOffset") int pageOffset,
                                                                                @Query("mode") String mode, @Query("keyword") String keyword);

    // 大账单订单
    @GET("order/getStoreBigOrderList")
    Observable<RequestResult<PaginationEntity<Order, Object>>> getStoreBigOrderList(@Query("orderStatus") String orderStatus, @Query("pageOffset") int pageOffset,
                                                                                   @Query("pageSize") int pageSize);

    // 直播店铺订单, orderStatus 为 null 时不按状态过滤
    @GET("order/orderList")
    Observable<RequestResult<PaginationEntity<Order, Object>>> orderList(@Query("orderStatus") Integer orderStatus, @Query("pageOffset") int pageOffset,
                                                                        @Query("pageSize") int pageSize);

    // 礼包订单
    @GET("order/getGiftOrderListByStatus")
    Observable<RequestResult<PaginationEntity<Order, Object>>> getGiftOrderListByStatus(@Query("orderStatus") Integer orderStatus, @Query("pageOffset") int pageOffset,
                                                                                       @Query("pageSize") int pageSize);

    /**
     * Searches orders by keyword, one page per pageOffset, and sends no mode or pageSize. For
     * example, pageOffset 2 and keyword "shoe" produce the query pageOffset=2&keyword=shoe, in
     * parameter order.
     */
    @GET("order/orderSearch")
    Observable<RequestResult<PaginationEntity<Order, Object>>> orderSearch(@Query("pageOffset") int pageOffset, @Query("keyword") String keyword);

    /**
     * Takes the same parameters as orderSearch, so the two calls differ only in the path they hit.
     */
    @GET("order/orderBigBillSearch")
    Observable<RequestResult<PaginationEntity<Order, Object>>> orderBigBillSearch(@Query("pageOffset") int pageOffset, @Query("keyword") String keyword);

    /**
     * Sends one mode query parameter and returns an OrderCount.
     */
    @GET("order/getOrderCount")
    Observable<RequestResult<OrderCount>> getOrderCount(@Query("mode") String mode);

    /**
     * Takes the same single mode parameter as getOrderCount, and differs only in path and in
     * returning a GetOrderStatusCount.
     */
    @GET("order/getOrderStatusCount")
    Observable<RequestResult<GetOrderStatusCount>> getOrderStatusCount(@Query("mode") String mode);

    /**
     * Selects one order by orderCode with no mode, and returns its OrderProfit.
     */
    @GET("order/getOrderProfit")
    Observable<RequestResult<OrderProfit>> getOrderProfit(@Query("orderCode") String orderCode);

    // 店铺评分
    @GET("order/getStoreGrade")
    Observable<RequestResult<Store>> getStoreGrade();

    /**
     * Returns an unpaged List of RefundType for the type string given.
     */
    @GET("order/getRefundType")
    Observable<RequestResult<List<RefundType>>> getRefundType(@Query("type") String type);

    /**
     * Pages seller-side refunds, sending pageSize, mode and type as query parameters. A null type
     * is dropped from the URL, so no type parameter reaches the server at all.
     */
    @GET("order/getStoreOrderRefundList")
    Observable<RequestResult<PaginationEntity<RefundsOrder, Object>>> getStoreOrderRefundList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                                                            @Query("mode") String mode, @Query("type") String type);

    // 直播店铺售后
    @GET("order/getStoreRefundList")
    Observable<RequestResult<PaginationEntity<RefundsOrder, Object>>> getStoreRefundList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                                                       @Query("productType") int productType, @Query("type") String type,
                                                                                       @Query("refundStatus") String refundStatus);

    // 发货
    @FormUrlEncoded
    @POST("order/dispatch")
    Observable<RequestResult<Object>> dispatch(@Field("orderCode") String orderCode, @Field("expressName") String expressName,
                                               @Field("expressCode") String expressCode);

    // 放弃退款
    @FormUrlEncoded
    @POST("order/giveUpRefund")
    Observable<RequestResult<Object>> giveUpRefund(@Field("orderCode") String orderCode);

    /**
     * The reply is read straight into UnfreezeOrderBean, which carries its own code.
     */
    @FormUrlEncoded
    @POST("order/unfreezeOrder")
    Observable<UnfreezeOrderBean> unfreezeOrder(@Field("orderCode") String orderCode);

    // 取消订单
    @FormUrlEncoded
    @POST("order/cancel")
    Observable<RequestResult<Object>> cancelOrder(@Field("orderCode") String orderCode);

    // 确认收货
    @FormUrlEncoded
    @POST("order/finish")
    Observable<RequestResult<Object>> finishOrder(@Field("orderCode") String orderCode);

    // 全球购订单确认收货 (IWorldService.received 的同一接口)
    @FormUrlEncoded
    @POST("world/received")
    Observable<RequestResult<Object>> finishWorldOrder(@Field("merchantOrderNo") String merchantOrderNo);

    // 申请退款/退货, refundType 见 OrderService
    @FormUrlEncoded
    @POST("refund/apply")
    Observable<RequestResult<Object>> applyRefund(@Field("orderCode") String orderCode, @Field("refundType") int refundType,
                                                  @Field("refundReason") String refundReason);

    // 卖家同意退款
    @FormUrlEncoded
    @POST("refund/agreeRefundMoney")
    Observable<RequestResult<Object>> agreeRefundMoney(@Field("refundId") String refundId);

    // 卖家同意退货
    @FormUrlEncoded
    @POST("refund/agreeRefundGoods")
    Observable<RequestResult<Object>> agreeRefundGoods(@Field("orderCode") String orderCode);

    // 卖家收到退货, 完成退款
    @FormUrlEncoded
    @POST("refund/finishRefund")
    Observable<RequestResult<Object>> finishRefund(@Field("refundId") String refundId);

    // 卖家拒绝退款/退货
    @FormUrlEncoded
    @POST("refund/refuseRefund")
    Observable<RequestResult<Object>> refuseRefund(@Field("refundId") String refundId, @Field("refuseReason") String refuseReason);

    // 余额支付, password 为 Base64 的支付密码
    @FormUrlEncoded
    @POST("pay/payByBalance")
    Observable<RequestResult<Object>> payByBalance(@Field("orderCode") String orderCode, @Field("password") String password,
                                                   @Field("payType") int payType);

    // 退款详情 (买家或卖家)
    @GET("refund/getRefundDetail")
    Observable<RequestResult<RefundsOrder>> getRefundDetail(@Query("refundId") String refundId);

    // 买家填写退货快递
    @FormUrlEncoded
    @POST("refund/addRefundGoodsExpress")
    Observable<RequestResult<Object>> addRefundGoodsExpress(@Field("refundId") String refundId, @Field("expressName") String expressName,
                                                            @Field("expressCode") String expressCode);

    // 卖家收到退货并退款, refundMoney 为分
    @FormUrlEncoded
    @POST("refund/receiveRefundGoods")
    Observable<RequestResult<Object>> receiveRefundGoods(@Field("orderCode") String orderCode, @Field("refundMoney") long refundMoney,
                                                         @Field("remark") String remark);

    // 店铺评价, type 1 好评 2 中评 3 差评
    @GET("order/getStoreCommentList")
    Observable<RequestResult<PaginationEntity<ProductComment, Object>>> getStoreCommentList(@Query("type") String type,
                                                                                           @Query("pageOffset") int pageOffset,
                                                                                           @Query("pageSize") int pageSize);

    // 我的售后 (买家的退款/退货)
    @GET("refund/getMyRefundList")
    Observable<RequestResult<PaginationEntity<RefundsOrder, Object>>> getMyRefundList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                                                    @Query("mode") String mode);
}
