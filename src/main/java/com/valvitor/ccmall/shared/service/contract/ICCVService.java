/*
 * Declares the Retrofit endpoints for the CCV wallet (account, mining cycles, transaction logs,
 * checks, transfer and exchange, power rank, day chart) and for auditing original courses. Each
 * method maps one server path. GETs send their arguments as query parameters, and the POSTs with
 * @FormUrlEncoded send theirs as form fields. Every method except saveAuditRecord returns an
 * RxJava 2 Observable wrapping the reply in RequestResult, so no request goes out until a caller
 * subscribes. No call order is enforced here. activationCcv is a POST with no fields or body at
 * all.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.module.blockchain.beans.Excess;
import com.valvitor.ccmall.module.ccv.bean.ChartCCVData;
import com.valvitor.ccmall.shared.bean.CCVAllDetail;
import com.valvitor.ccmall.shared.bean.CCVAuditRecord;
import com.valvitor.ccmall.shared.bean.CCVCountDetail;
import com.valvitor.ccmall.shared.bean.CCVCountInfo;
import com.valvitor.ccmall.shared.bean.CCVCourseAuditList;
import com.valvitor.ccmall.shared.bean.CCVCycleHistoryBean;
import com.valvitor.ccmall.shared.bean.CCVMiningPowerRank;
import com.valvitor.ccmall.shared.bean.CCVOutInfo;
import com.valvitor.ccmall.shared.bean.CcVCycleInfo;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * CCV 钱包接口
 */
public interface ICCVService {
    // CCV 账户 (地址与余额)
    @GET("ccv/getCcvAccountInfo")
    Observable<RequestResult<CCVCountInfo>> getCcvAccountInfo();

    // 当前周期
    @GET("ccv/getCcvCycleInfo")
    Observable<RequestResult<CcVCycleInfo>> getCcvCycleInfo();

    /**
     * Lists past mining cycles one page per pageOffset. Unlike getTransCcvLog and
     * getCcvWholeNetworkDetail below, it sends no pageSize, so the page length is whatever the
     * server uses when that parameter is absent. For example, pageOffset 3 gives the query
     * pageOffset=3 and nothing else.
     */
    @GET("ccv/getCcvHistoryCycle")
    Observable<RequestResult<CCVCycleHistoryBean>> getCcvHistoryCycle(@Query("pageOffset") int pageOffset);

    // 我的 CCV 流水
    @GET("ccv/getTransCcvLog")
    Observable<RequestResult<CCVCountDetail>> getTransCcvLog(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    // 全网流水
    @GET("ccv/getCcvWholeNetworkDetail")
    Observable<RequestResult<CCVAllDetail>> getCcvWholeNetworkDetail(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    // 激活矿机
    @POST("ccv/activationCcv")
    Observable<RequestResult<Object>> activationCcv();

    // 能否转出
    @GET("ccv/checkCcvRollOut")
    Observable<RequestResult<Object>> checkCcvRollOut();

    // 能否兑换
    @GET("ccv/checkCcvExchange")
    Observable<RequestResult<Object>> checkCcvExchange();

    // 转出额度检查
    @GET("ccv/checkCcvExcess")
    Observable<RequestResult<Excess>> checkCcvExcess(@Query("amount") String amount);

    /**
     * Takes no arguments and returns a CCVOutInfo. checkCcvExcess above, by contrast, sends one
     * amount and returns an Excess, so any checking of a specific amount goes through that call
     * and not this one.
     */
    @GET("ccv/getLimitInfo")
    Observable<RequestResult<CCVOutInfo>> getLimitInfo();

    // 转账, payPwd 为 Base64
    @FormUrlEncoded
    @POST("ccv/transferCcv")
    Observable<RequestResult<Object>> transferCcv(@Field("toAddress") String toAddress, @Field("amount") String amount,
                                                  @Field("checkNumber") String checkNumber, @Field("payPwd") String payPwd);

    // 兑换为积分, payPwd 为 Base64
    @FormUrlEncoded
    @POST("ccv/transCcvToPoint")
    Observable<RequestResult<Object>> transCcvToPoint(@Field("amount") String amount, @Field("checkNumber") String checkNumber,
                                                      @Field("payPwd") String payPwd);

    // 算力排行
    @GET("ccv/getMiningPowerRank")
    Observable<RequestResult<CCVMiningPowerRank>> getMiningPowerRank();

    // month 形如 2020-05
    @GET("ccv/getDayCcvDataByMonth")
    Observable<RequestResult<ChartCCVData>> getDayCcvDataByMonth(@Query("month") String month);

    // 原创课程审核列表
    @GET("course/getCourseAuditList")
    Observable<RequestResult<CCVCourseAuditList>> getCourseAuditList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    // 是否有审核中的课程
    @GET("course/checkHaveAuditCourse")
    Observable<RequestResult<Object>> checkHaveAuditCourse();

    /**
     * An RxJava 1 observable, as UploadCourseActivity holds it: the reply is read straight into
     * CCVAuditRecord, so its courseId is at the top of the reply. courseId is empty for a new
     * course.
     */
    @FormUrlEncoded
    @POST("course/saveAuditRecord")
    rx.Observable<CCVAuditRecord> saveAuditRecord(@Field("courseId") String courseId, @Field("type") String type, @Field("title") String title,
                                                  @Field("courseBg") String courseBg, @Field("playBg") String playBg,
                                                  @Field("fileUrl") String fileUrl, @Field("audioSecond") int audioSecond,
                                                  @Field("videoCover") String videoCover);

    // 一门原创课程的审核详情
    @GET("course/getAuditCourseDetail")
    Observable<RequestResult<com.valvitor.ccmall.shared.bean.CCVAuditCourseResult>> getAuditCourseDetail(@Query("courseId") String courseId);
}
