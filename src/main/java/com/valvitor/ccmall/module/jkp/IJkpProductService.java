/*
 * Declares the Retrofit endpoints for the product module's listings, search, details, links, level
 * checks and platform authorization. Each method maps to one HTTP request relative to the base URL
 * of the Retrofit instance that implements it. Each returns an RxJava Observable that sends the
 * request once subscribed, and most wrap the payload in RequestResult. The jkp/ endpoints take
 * catType to choose the platform. tkproduct/superSearch is declared twice: search wraps the body
 * in RequestResult, while searchs parses it directly as JkpAllSearchResult. Likewise,
 * tkproduct/getUrl is read as TkProduct by getTkproductUrl and as JkpOriginalProduct by getUrl.
 */
package com.valvitor.ccmall.module.jkp;

import com.valvitor.ccmall.module.jkp.newjkp.CategoryList;
import com.valvitor.ccmall.module.jkp.newjkp.GoodsListByCategory;
import com.valvitor.ccmall.module.jkp.newjkp.entity.BannerEntity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.GetAppPlatformEntity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPChannelEntity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsDetail;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsList;
import com.valvitor.ccmall.module.jkp.newjkp.entity.PddAuthEntity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.PddAuthorizeEntity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.UrlEntity;
import com.valvitor.ccmall.shared.bean.JkpAllSearchResult;
import com.valvitor.ccmall.shared.bean.JkpLevel;
import com.valvitor.ccmall.shared.bean.JkpOriginalProduct;
import com.valvitor.ccmall.shared.bean.JkpSearchResult;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.TkProduct;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IJkpProductService {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant
     * shared by every implementor.
     */
    String event = "native-jpk";

    /**
     * Paging is an offset plus a page size; for example, offset 20 with pageSize 10 asks for the
     * page after the first two pages of ten.
     */
    @GET("tkProductNew/getGoodsListByCategory")
    Observable<RequestResult<GoodsListByCategory>> getGoodsListByCategory(@Query("categoryId") String categoryId,@Query("pageOffset")int offset,@Query("pageSize")int pageSize);

    /**
     * The body type is Object, so the caller gets an untyped payload to inspect itself.
     */
    @GET("tkproduct/getRelationInfo")
    Observable<RequestResult<Object>> getRelationInfo();
    @GET("user/tkLevelTransform")
    Observable<RequestResult<JkpLevel>> tkLevelTransform(@Query("memberId")String memberId);
    @GET("user/checktkLevelStatus")
    Observable<RequestResult<JkpLevel>> checktkLevelStatus(@Query("memberId")String memberId);
    /**
     * activityHome and activityList use different paths but parse into the same BannerEntity type.
     */
    @GET("tkPage/activityHome")
    Observable<RequestResult<BannerEntity>>  activityHome();
    @GET("tkPage/activityList")
    Observable<RequestResult<BannerEntity>>  activityList();
    /**
     * 获取产品列表
     */
    @GET("tkProductNew/getCategoryList")
    Observable<RequestResult<List<CategoryList>>> getCategoryList();
    @GET
    Observable<RequestResult<UrlEntity>> getActivityUrl(@Url String url);
    /**
     * Shares its path with getUrl below but also sends isLiveGoods and liveUserId, and reads the
     * reply as TkProduct.
     */
    @GET("tkproduct/getUrl")
    Observable<RequestResult<TkProduct>> getTkproductUrl(@Query("originId") String originId,@Query("isLiveGoods")String checkLive,@Query("liveUserId")String memerId);

    /**
     * 查询商品详情
     */
    @GET("tkproduct/goodsDetail")
    Observable<RequestResult<SkuInfo>> goodsDetail(@Query("goodsId") String goodsId);

    /**
     * 智能查询
     */
    @FormUrlEncoded
    @POST("tkproduct/superSearch")
    Observable<RequestResult<JkpSearchResult>> search(@Field("para") String searchPara, @Field("page") int page, @Field("pagesize") int pageSize, @Field("sort") String sort);
    /**
     * 智能查询
     */
    @FormUrlEncoded
    @POST("tkproduct/superSearch")
    Observable<JkpAllSearchResult> searchs(@Field("para") String searchPara, @Field("page") int page, @Field("pagesize") int pageSize,
                                 @Field("sort") String sort);
    /**
     * 点击查看原文
     *
     * @param originId originId
     */
    @GET("tkproduct/getUrl")
    Observable<RequestResult<JkpOriginalProduct>> getUrl(@Query("originId") String originId);


    /**
     * 保存用户对webview 中用户ID
     *
     * @param sessionKey 加密session
     */
    @GET("tkproduct/saveRelationId")
    Observable<RequestResult<Object>> saveRelationId(@Query("sessionKey") String sessionKey);

    /**
     * The catType given here selects the platform whose channels are listed; the catId values
     * returned are what getGoodsListByCatId takes.
     */
    @GET("jkp/getChannels")
    Observable<RequestResult<List<JKPChannelEntity>>> getChannels(@Query("catType") int catType);

    /**
     * //本接口通过直播频道获取主播或短视频的商品列表
     * //    catId：频道ID
     * //    pageOffset：分页起始商品
     * //    pageSize：每页条数
     */
    @GET("jkp/getGoodsListByCatId")
    Observable<RequestResult<JKPPlatformGoodsList>> getGoodsListByCatId(@Query("catType") int catType, @Query("pageOffset") String pageOffset, @Query("pageSize") String pageSize, @Query("catId") String catId);

    /**
     * //获取商品详情
     * //    goodsSign：拼多多商品标识
     * //    itemId：淘宝商品id
     */
    @GET("jkp/getGoodsDetail")
    Observable<RequestResult<JKPPlatformGoodsDetail>> getGoodsDetail(@Query("catType") int catType, @Query("itemId") String itemId, @Query("goodsSign") String goodsSign);

    /**
     * //通过搜索关键字获取商品列表
     * //    catType：平台分类型id
     * //    pageOffset：当前页数
     * //    pageSize：每页数量
     * //    keyword：搜索关键字
     */
    @GET("jkp/searchGoods")
    Observable<RequestResult<JKPPlatformGoodsList>> searchGoods(@Query("catType") int catType, @Query("pageOffset") String pageOffset, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

    /**
     * //通过分类id获取商品列表
     * //    catType：平台分类型id
     * //    pageOffset：当前页数
     * //    pageSize：每页数量
     * //    categoryId: 分类id
     */
    @GET("jkp/getGoodsListByCategoryId")
    Observable<RequestResult<JKPPlatformGoodsList>> getGoodsListByCategoryId(@Query("catType") int catType, @Query("pageOffset") String pageOffset, @Query("pageSize") String pageSize, @Query("categoryId") String categoryId);

    /**
     * //获取所有分类
     * //    catType：平台id
     */
    @GET("jkp/getCategoryList")
    Observable<RequestResult<List<CategoryList>>> jkp_getCategoryList(@Query("catType") String catType);

    /**
     * Neither this status check nor pddAuthorize takes parameters; they return different entity
     * types.
     */
    @GET("jkp/checkPddHadAuth")
    Observable<RequestResult<PddAuthEntity>> checkPddHadAuth();

    @GET("jkp/pddAuthorize")
    Observable<RequestResult<PddAuthorizeEntity>> pddAuthorize();

    /**
     * Returns the list of platform entries available to the app.
     */
    @GET("jkp/getApps")
    Observable<RequestResult<List<GetAppPlatformEntity>>> getApps();
}
