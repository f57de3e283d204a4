/*
 * Declares the Retrofit endpoints behind live streaming. They cover creating and running a room
 * (start, push-URL refresh, stop, disconnect reports) and its goods, including the one being
 * presented. They also cover audience, bans, follows and likes, coupons and red envelopes handed
 * out in a room, and the search, authorisation and ordering flow for opening live access. Every
 * method returns an RxJava 2 Observable of RequestResult, so nothing is sent until subscription.
 * GETs carry query parameters and form-encoded POSTs carry form fields. addLive and
 * addLiveSkuRelations serialize an AddLiveBody as the body, and addLive alone takes its path at
 * call time through @Url.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.module.live.entity.LiveRechargeRecordEntity;
import com.valvitor.ccmall.shared.bean.AddLive;
import com.valvitor.ccmall.shared.bean.LiveCoupon;
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopes;
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopesEx;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.OpeningLiveAuthInfo;
import com.valvitor.ccmall.shared.bean.OpeningLiveOrder;
import com.valvitor.ccmall.shared.bean.OpeningLiveRecItem;
import com.valvitor.ccmall.shared.bean.OpeningLiveSearchResult;
import com.valvitor.ccmall.shared.bean.OpeningLiveVipLeaderInfo;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.body.AddLiveBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 直播接口
 */
public interface ILiveService {
    /**
     * url is the create or edit path ("live/addLive" or "vhall/updateLive"); the body is JSON.
     */
    @POST
    Observable<RequestResult<AddLive>> addLive(@Url String url, @Body AddLiveBody body);

    /**
     * Loads one room by liveId with an integer type beside it, the same liveId and type pair that
     * startLive and refreshPushUrl send as form fields.
     */
    @GET("live/getLive")
    Observable<RequestResult<LiveRoom>> getLive(@Query("liveId") String liveId, @Query("type") int type);

    // 主播的直播列表
    @GET("live/getLiveList")
    Observable<RequestResult<PaginationEntity<LiveRoom, Object>>> getLiveList(@Query("memberId") String memberId, @Query("keyword") String keyword,
                                                                            @Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    // 含预告的直播列表, status 4 为预告
    @GET("live/getLiveList")
    Observable<RequestResult<PaginationEntity<LiveRoom, Object>>> getLiveListWithForecast(@Query("memberId") String memberId, @Query("keyword") String keyword,
                                                                                        @Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                                                        @Query("status") int status);

    // 开始直播, 返回推流地址
    @FormUrlEncoded
    @POST("live/startLive")
    Observable<RequestResult<AddLive>> startLive(@Field("liveId") String liveId, @Field("type") int type);

    /**
     * Sends the same liveId and type as startLive and gets back the same AddLive shape, so both
     * replies can be read by one handler.
     */
    @FormUrlEncoded
    @POST("live/refreshPushUrl")
    Observable<RequestResult<AddLive>> refreshPushUrl(@Field("liveId") String liveId, @Field("type") int type);

    /**
     * Ends a live using liveId alone. Unlike startLive, it sends no type, and its reply body is
     * untyped.
     */
    @FormUrlEncoded
    @POST("live/stopLive")
    Observable<RequestResult<Object>> stopLive(@Field("liveId") String liveId);

    // 推流断开上报
    @FormUrlEncoded
    @POST("live/sendOutLine")
    Observable<RequestResult<Object>> sendOutLine(@Field("pushUrl") String pushUrl);

    /**
     * Removes the broadcast named by liveId, whereas updateLiveBroadcast below only changes its
     * onlineStatus field on the same liveId.
     */
    @FormUrlEncoded
    @POST("live/deleteLiveBroadcast")
    Observable<RequestResult<Object>> deleteLiveBroadcast(@Field("liveId") String liveId);

    // 回放上下架, status 1 上架 0 下架
    @FormUrlEncoded
    @POST("live/updateLiveBroadcast")
    Observable<RequestResult<Object>> updateLiveBroadcast(@Field("liveId") String liveId, @Field("onlineStatus") int onlineStatus);

    // 观众列表
    @GET("live/getLiveAudienceList")
    Observable<RequestResult<PaginationEntity<LiveUser, Object>>> getLiveAudienceList(@Query("liveId") String liveId, @Query("pageOffset") int pageOffset,
                                                                                     @Query("pageSize") int pageSize);

    /**
     * Looks up one member by memberId. It returns a LiveUser, the same type as the entries of
     * getLiveAudienceList and getLiveBannedList.
     */
    @GET("live/getLiveUserInfo")
    Observable<RequestResult<LiveUser>> getLiveUserInfo(@Query("memberId") String memberId);

    // 正在讲解的商品
    @GET("live/getLiveSku")
    Observable<RequestResult<SkuInfo>> getLiveSku(@Query("liveId") String liveId);

    // 直播间商品
    @GET("live/getLiveSkus")
    Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> getLiveSkus(@Query("liveId") String liveId, @Query("pageOffset") int pageOffset,
                                                                           @Query("pageSize") int pageSize);

    // 可加入直播间的店铺商品
    @GET("live/productList")
    Observable<RequestResult<PaginationEntity<SkuInfo, Object>>> productList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    // 设置讲解商品
    @FormUrlEncoded
    @POST("live/addLiveSkuId")
    Observable<RequestResult<Object>> addLiveSkuId(@Field("liveId") String liveId, @Field("skuId") String skuId);

    // 设置讲解的集靠谱商品
    @FormUrlEncoded
    @POST("live/addLiveJiKaoPuSkuId")
    Observable<RequestResult<Object>> addLiveJiKaoPuSkuId(@Field("liveId") String liveId, @Field("skuId") String skuId);

    // 取消讲解
    @FormUrlEncoded
    @POST("live/deleteLiveSkuId")
    Observable<RequestResult<Object>> deleteLiveSkuId(@Field("liveId") String liveId);

    /**
     * Links one skuId to a room with form fields. addLiveSkuRelations posts an AddLiveBody
     * instead, and removeLiveSkuRelation takes this same liveId and skuId pair.
     */
    @FormUrlEncoded
    @POST("live/addLiveSkuRelation")
    Observable<RequestResult<Object>> addLiveSkuRelation(@Field("liveId") String liveId, @Field("skuId") String skuId);

    /**
     * The AddLiveBody is the whole request body, so the room and goods it names come from that
     * object's fields rather than from form fields. It is the same body type that addLive posts.
     */
    @POST("live/addLiveSkuRelations")
    Observable<RequestResult<Object>> addLiveSkuRelations(@Body AddLiveBody body);

    /**
     * Takes the same liveId and skuId pair as addLiveSkuRelation, and its reply body is untyped.
     */
    @FormUrlEncoded
    @POST("live/removeLiveSkuRelation")
    Observable<RequestResult<Object>> removeLiveSkuRelation(@Field("liveId") String liveId, @Field("skuId") String skuId);

    // 点击统计, type 2 为商品
    @FormUrlEncoded
    @POST("live/clickShareOrGoods")
    Observable<RequestResult<Object>> clickShareOrGoods(@Field("liveId") String liveId, @Field("type") int type, @Field("goodsId") String goodsId);

    /**
     * Returns an unpaged List, so a single reply holds all the coupons the server sends for this
     * liveId, with no pageOffset to walk.
     */
    @GET("live/getAllLiveCouponByLiveId")
    Observable<RequestResult<List<LiveCoupon>>> getAllLiveCouponByLiveId(@Query("liveId") String liveId);

    /**
     * num, couponId and password go out as ordinary form fields in whatever form the caller passes
     * them, since nothing in this method transforms them. The reply is read as a LiveCoupon.
     */
    @FormUrlEncoded
    @POST("live/sendLiveCoupon")
    Observable<RequestResult<LiveCoupon>> sendLiveCoupon(@Field("liveId") String liveId, @Field("num") int num, @Field("couponId") String couponId,
                                                         @Field("password") String password);

    // money 为分
    @FormUrlEncoded
    @POST("live/sendRedEnvelopes")
    Observable<RequestResult<LiveRedEnvelopes>> sendRedEnvelopes(@Field("liveId") String liveId, @Field("num") int num, @Field("money") long money,
                                                                 @Field("password") String password);

    /**
     * Takes liveId and a redEnvelopesId and returns a LiveRedEnvelopes, the same reply type as
     * sendRedEnvelopes.
     */
    @FormUrlEncoded
    @POST("live/receiveRedEnvelopes")
    Observable<RequestResult<LiveRedEnvelopes>> receiveRedEnvelopes(@Field("liveId") String liveId, @Field("redEnvelopesId") String redEnvelopesId);

    /**
     * The PaginationEntity's second type argument is LiveRedEnvelopesEx, where every other paged
     * reply in this interface uses Object, so this reply is read with that extra type.
     */
    @GET("live/getLiveRedEnvelopesDetailList")
    Observable<RequestResult<PaginationEntity<LiveRedEnvelopes, LiveRedEnvelopesEx>>> getLiveRedEnvelopesDetailList(@Query("liveId") String liveId,
                                                                                                                   @Query("redEnvelopesId") String redEnvelopesId,
                                                                                                                   @Query("pageOffset") int pageOffset,
                                                                                                                   @Query("pageSize") int pageSize);

    // 礼物充值记录, type 空为全部
    @GET("live/getRechargeRecordsList")
    Observable<RequestResult<LiveRechargeRecordEntity>> getRechargeRecordsList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                                              @Query("type") String type);

    // 开通直播: searchType 为 supervisor/vip/auth
    @GET("live/searchMember")
    Observable<RequestResult<OpeningLiveSearchResult>> searchMember(@Query("phone") String phone, @Query("searchType") String searchType);

    /**
     * Sends memberId with the same searchType string that searchMember takes, and returns the same
     * OpeningLiveSearchResult type.
     */
    @FormUrlEncoded
    @POST("live/opening")
    Observable<RequestResult<OpeningLiveSearchResult>> opening(@Field("memberId") String memberId, @Field("searchType") String searchType);

    /**
     * Pages authorisation records filtered by the same searchType string used by searchMember and
     * opening. pageOffset and pageSize are sent as query parameters.
     */
    @GET("live/getLiveAuthorizeList")
    Observable<RequestResult<PaginationEntity<OpeningLiveRecItem, Object>>> getLiveAuthorizeList(@Query("pageOffset") int pageOffset,
                                                                                               @Query("pageSize") int pageSize,
                                                                                               @Query("searchType") String searchType);

    /**
     * Sends no parameters, so the member whose level comes back is not named anywhere in the
     * request.
     */
    @GET("live/getUserAuthorizeLevelInfo")
    Observable<RequestResult<OpeningLiveVipLeaderInfo>> getUserAuthorizeLevelInfo();

    /**
     * Like getUserAuthorizeLevelInfo, it sends no parameters, and it returns an
     * OpeningLiveAuthInfo.
     */
    @GET("live/getAuthorizeUserInfo")
    Observable<RequestResult<OpeningLiveAuthInfo>> getAuthorizeUserInfo();

    // 购买开通名额的订单
    @FormUrlEncoded
    @POST("live/addAuthorizeOrder")
    Observable<RequestResult<OpeningLiveOrder>> addAuthorizeOrder(@Field("phone") String phone);

    /**
     * Gives the VIP member with this phone a live gift pack.
     */
    @FormUrlEncoded
    @POST("live/giveGiftBag")
    Observable<RequestResult<Object>> giveGiftBag(@Field("phone") String phone);

    /**
     * Pays a live order (anchor opening or store deposit) from the balance with the pay password.
     */
    @FormUrlEncoded
    @POST("live/payOrder")
    Observable<RequestResult<Object>> payOrder(@Field("orderCode") String orderCode, @Field("goodsType") int goodsType,
                                               @Field("password") String password);

    // 直播间红包列表
    @GET("live/getLiveRedEnvelopesList")
    Observable<RequestResult<PaginationEntity<LiveRedEnvelopes, Object>>> getLiveRedEnvelopesList(@Query("liveId") String liveId,
                                                                                                @Query("pageOffset") int pageOffset,
                                                                                                @Query("pageSize") int pageSize);

    // 禁言
    @FormUrlEncoded
    @POST("live/addLiveBanned")
    Observable<RequestResult<Object>> addLiveBanned(@Field("liveId") String liveId, @Field("memberId") String memberId);

    // 解除禁言
    @FormUrlEncoded
    @POST("live/removeLiveBanned")
    Observable<RequestResult<Object>> removeLiveBanned(@Field("liveId") String liveId, @Field("memberId") String memberId);

    // 禁言列表
    @GET("live/getLiveBannedList")
    Observable<RequestResult<PaginationEntity<LiveUser, Object>>> getLiveBannedList(@Query("liveId") String liveId, @Query("pageOffset") int pageOffset,
                                                                                  @Query("pageSize") int pageSize);

    /**
     * Follows (1) or unfollows (0) the anchor of a live room.
     */
    @FormUrlEncoded
    @POST("live/followAnchor")
    Observable<RequestResult<Object>> followAnchor(@Field("memberId") String memberId, @Field("status") int status);

    /**
     * Likes a live room once more.
     */
    @FormUrlEncoded
    @POST("live/addLike")
    Observable<RequestResult<Object>> addLike(@Field("liveId") String liveId);
}
