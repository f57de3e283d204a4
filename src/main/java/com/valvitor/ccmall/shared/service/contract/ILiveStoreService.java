/*
 * Declares the endpoints a live-store supplier goes through: reading verification status, treaty
 * and deposit texts, and checking for an existing store. It then validates and submits the
 * application, pays the deposit, binds an Alipay account and withdraws to it, and saves or updates
 * products. Every call returns an RxJava 2 Observable of RequestResult. signApply serializes a Map
 * as the body, and saveProduct and updateProduct serialize an UploadProductEntity.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.module.live.entity.AlipayAccountEntity;
import com.valvitor.ccmall.module.live.entity.ApplyHeadEntity;
import com.valvitor.ccmall.module.live.entity.ApplyInfoEntity;
import com.valvitor.ccmall.module.live.entity.DepositEntity;
import com.valvitor.ccmall.module.live.entity.UploadProductEntity;
import com.valvitor.ccmall.module.live.entity.VerifyStatusEntity;
import com.valvitor.ccmall.newRetail.bean.ActiveValueRule;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 直播供应商 (店铺入驻) 接口
 */
public interface ILiveStoreService {
    // 入驻审核状态, applyForType 0 新用户 1 审核中 2 驳回 3 待交保证金
    @GET("liveStore/getVerifyStatus")
    Observable<RequestResult<VerifyStatusEntity>> getVerifyStatus();

    // 入驻协议
    @GET("liveStore/getTreaty")
    Observable<RequestResult<ActiveValueRule>> getTreaty();

    /**
     * Takes no arguments and returns an ApplyInfoEntity, the same type that signApply and
     * getStoreInfo return.
     */
    @GET("liveStore/checkStoreExist")
    Observable<RequestResult<ApplyInfoEntity>> checkStoreExist();

    /**
     * mchInId, sent as a query parameter, selects which application to read.
     */
    @GET("liveStore/getApplyInfo")
    Observable<RequestResult<ApplyHeadEntity>> getApplyInfo(@Query("mchInId") String mchInId);

    /**
     * Each applicant field is its own form field. The reply is untyped, so only the RequestResult
     * wrapper tells whether the values were accepted.
     */
    @FormUrlEncoded
    @POST("liveStore/checkApplyField")
    Observable<RequestResult<Object>> checkApplyField(@Field("storeName") String storeName, @Field("provinceName") String provinceName,
                                                      @Field("cityName") String cityName, @Field("districtName") String districtName,
                                                      @Field("addr") String addr, @Field("phone") String phone, @Field("mail") String mail);

    // 提交入驻申请, body 为 JSON
    @POST("liveStore/signApply")
    Observable<RequestResult<ApplyInfoEntity>> signApply(@Body Map<String, Object> params);

    // 保证金说明
    @GET("liveStore/getSuccessInfo")
    Observable<RequestResult<ActiveValueRule>> getSuccessInfo();

    // 支付保证金的订单
    @POST("liveStore/payLiveStoreDeposit")
    Observable<RequestResult<DepositEntity>> payLiveStoreDeposit();

    /**
     * Sends alipayUser and alipayAccount as form fields, the same pair that withdraw sends along
     * with the money amount.
     */
    @FormUrlEncoded
    @POST("liveStore/getAlipayAccount")
    Observable<RequestResult<AlipayAccountEntity>> getAlipayAccount(@Field("alipayUser") String alipayUser, @Field("alipayAccount") String alipayAccount);

    // 佣金比例区间
    @GET("liveStore/getComRatioSectionInfo")
    Observable<RequestResult<UploadProductEntity>> getComRatioSectionInfo();

    /**
     * Serializes the whole UploadProductEntity as the body. updateProduct posts that same type to
     * its own path, and getComRatioSectionInfo also returns that type.
     */
    @POST("liveStore/saveProduct")
    Observable<RequestResult<Object>> saveProduct(@Body UploadProductEntity product);

    /**
     * Takes the same body type as saveProduct, so one built entity can be sent to either path.
     */
    @POST("liveStore/updateProduct")
    Observable<RequestResult<Object>> updateProduct(@Body UploadProductEntity product);

    /**
     * The logged-in supplier's live store: its id and name.
     */
    @GET("liveStore/getStoreInfo")
    Observable<RequestResult<ApplyInfoEntity>> getStoreInfo();

    /**
     * Withdraws money (cents) from the live store to the bound Alipay account.
     */
    @FormUrlEncoded
    @POST("liveStore/withdraw")
    Observable<RequestResult<Object>> withdraw(@Field("alipayUser") String alipayUser, @Field("alipayAccount") String alipayAccount,
                                               @Field("money") long money);
}
