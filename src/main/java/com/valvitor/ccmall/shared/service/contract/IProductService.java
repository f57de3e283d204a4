/*
 * Declares the Retrofit endpoints for products: SKU and SPU details, paged lists and search,
 * comments, view history, hot keywords and the gift-pack listing calls. Reads are GETs with query
 * parameters. Writes are POSTs that send form-encoded fields, a list as the request body, or
 * nothing at all. Every call returns an RxJava Observable of a RequestResult, and paged lists come
 * wrapped in PaginationEntity with Object as its second type argument.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.newRetail.bean.HappyBuyStore;
import com.valvitor.ccmall.shared.bean.JoinProduct;
import com.valvitor.ccmall.shared.bean.Keyword;
import com.valvitor.ccmall.shared.bean.PopupOrderList;
import com.valvitor.ccmall.shared.bean.MyCommentModel;
import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.bean.ProductComment;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.ViewHistory;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 商品接口
 */
public interface IProductService {
    // 单个 SKU 详情
    @GET("product/getSkuById")
    Observable<RequestResult<SkuInfo>> getSkuById(@Query("skuId") String skuId);

    // 我的礼包中的 SKU 详情
    @GET("product/getSkuByMemberSkuId")
    Observable<RequestResult<SkuInfo>> getSkuByMemberSkuId(@Query("memberSkuId") String memberSkuId);

    // 产品 (SPU) 详情, 含规格与 skus
    @GET("product/getDetailById")
    Observable<RequestResult<Product>> getDetailById(@Query("productId") String productId);

    // skuIds 以逗号分隔
    @GET("product/getListBySkuIds")
    Observable<RequestResult<ArrayList<SkuInfo>>> getListBySkuIds(@Query("skuIds") String skuIds);

    // 会员已上架的 SKU
    @GET("product/getProductsSkus")
    Observable<RequestResult<List<SkuInfo>>> getProductsSkus(@Query("memberId") String memberId, @Query("skuIds") String skuIds);

    /**
     * Returns comments for one product, paged by pageOffset and pageSize, both sent as query
     * parameters; getMyProductComment further down is the per-order view of the same comments.
     */
    @GET("product/getProductComment")
    Observable<RequestResult<PaginationEntity<ProductComment, Object>>> getProductComment(@Query("productId") String productId,
                                                                                        @Query("pageOffset") int pageOffset,
                                                                                        @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("product/deleteMyProductComment")
    Observable<RequestResult<Object>> deleteMyProductComment(@Field("productId") String productId, @Field("orderCode") String orderCode);

    /**
     * Takes no parameters, and the keyword list comes back as a plain List rather than a
     * PaginationEntity page.
     */
    @GET("product/getHotKeywords")
    Observable<RequestResult<List<Keyword>>> getHotKeywords();

    // 首页滚动的下单提示
    @GET("product/getPopupOrderList")
    Observable<RequestResult<PopupOrderList>> getPopupOrderList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    /**
     * Shares its path with the three-argument overload below; this one sends only keyword and
     * pageOffset, with no mode and no pageSize, so the page size is left to the server.
     */
    @GET("product/search")
    Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> search(@Query("keyword") String keyword, @Query("pageOffset") int pageOffset);

    // mode "onnOrder" 为新零售模式
    @GET("product/search")
    Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> search(@Query("keyword") String keyword, @Query("pageOffset") int pageOffset,
                                                                       @Query("mode") String mode);

    // 直播推广商品搜索
    @GET("product/searchPush")
    Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> searchPush(@Query("keyword") String keyword, @Query("pageOffset") int pageOffset);

    // 浏览记录
    @GET("product/getViewHistory")
    Observable<RequestResult<ViewHistory>> getViewHistory();

    // 礼包商品上架, body 为 JSON 数组
    @POST("product/joinProduct")
    Observable<RequestResult<Object>> joinProduct(@Body ArrayList<JoinProduct> joinProducts);

    // 礼包商品修改/下架
    @POST("product/editProduct")
    Observable<RequestResult<Object>> editProduct(@Body ArrayList<JoinProduct> joinProducts);

    // 新人专区商品
    @GET("product/getNewerSkuDetail")
    Observable<RequestResult<SkuInfo>> getNewerSkuDetail();

    /**
     * A POST that sends no parameters and no body; its result is typed only as Object, like the
     * other write calls here.
     */
    @POST("product/cancelNewerSku")
    Observable<RequestResult<Object>> cancelNewerSku();

    /**
     * Is paged like the other lists and passes type through unchanged as an extra string query
     * parameter.
     */
    @GET("product/getNewRetailSkuList")
    Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> getNewRetailSkuList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                                                   @Query("type") String type);

    // 上级店铺商品
    @GET("product/getProList")
    Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> getProList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                                          @Query("pushId") int pushId);

    // 升级商品
    @GET("product/getUpProduct")
    Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> getUpProduct();

    // 嗨购上级店铺
    @GET("product/getUpProductHappyBuy")
    Observable<RequestResult<HappyBuyStore>> getUpProductHappyBuy();

    // 匹配升级订单
    @POST("product/getUp")
    Observable<RequestResult<Object>> getUp();

    // 浏览记录
    @FormUrlEncoded
    @POST("product/addViewRecord")
    Observable<RequestResult<Object>> addViewRecord(@Field("memberId") String memberId, @Field("skuId") String skuId);

    // 我的评价: 已收货订单的商品及其评价状态
    @GET("product/getMyCommentList")
    Observable<RequestResult<PaginationEntity<MyCommentModel, Object>>> getMyCommentList(@Query("pageOffset") int pageOffset,
                                                                                       @Query("pageSize") int pageSize,
                                                                                       @Query("mode") String mode);

    // 我对订单中某商品的评价 (含已删除的)
    @GET("product/getMyProductComment")
    Observable<RequestResult<List<ProductComment>>> getMyProductComment(@Query("productId") String productId,
                                                                       @Query("orderCode") String orderCode);

    // 评价或追评, descScore 满分 50
    @FormUrlEncoded
    @POST("product/addComment")
    Observable<RequestResult<Object>> addComment(@Field("orderCode") String orderCode, @Field("productId") String productId,
                                                 @Field("content") String content, @Field("descScore") int descScore);
}
