/*
 * Declares the endpoints behind the balance, profit and points screens as RxJava Observables for
 * Retrofit, each answer wrapped in RequestResult. Paged lists take pageOffset and pageSize as
 * query parameters. The two account-detail lists return PaginationEntity pairs of Balance rows and
 * a CommonExtra, while the points and reward lists return their own list beans.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.Balance;
import com.valvitor.ccmall.shared.bean.CommonExtra;
import com.valvitor.ccmall.shared.bean.DayProfit;
import com.valvitor.ccmall.shared.bean.ExamineScoreDetailBean;
import com.valvitor.ccmall.shared.bean.IntegralListBean;
import com.valvitor.ccmall.shared.bean.MonthlyPerformanceBean;
import com.valvitor.ccmall.shared.bean.MonthlyStatisticalBean;
import com.valvitor.ccmall.shared.bean.ProfitData;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 余额与收益接口
 */
public interface IBalanceService {
    // 账户余额
    @GET("balance/get")
    Observable<RequestResult<ProfitData>> get();

    // 按平台的收益明细, ex 为汇总
    @GET("balance/getProfitListByPlatForm")
    Observable<RequestResult<PaginationEntity<Balance, CommonExtra>>> getProfitListByPlatForm(@Query("platform") int platform, @Query("pageOffset") int pageOffset,
                                                                                            @Query("pageSize") int pageSize);

    /**
     * Reads the day-profit state without collecting it; getDayProfit is the POST that collects and
     * answers with the same DayProfit shape.
     */
    @GET("balance/getDayProfitStatus")
    Observable<RequestResult<DayProfit>> getDayProfitStatus();

    // 领取当日收益
    @POST("balance/getDayProfit")
    Observable<RequestResult<DayProfit>> getDayProfit();

    // 能量积分
    @GET("balance/getEnergyIntegralList")
    Observable<RequestResult<IntegralListBean>> getEnergyIntegralList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    // 考核积分
    @GET("balance/getExamineScoreDetail")
    Observable<RequestResult<ExamineScoreDetailBean>> getExamineScoreDetail(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    // 成就奖励分
    @GET("balance/getMonthlyPerformance")
    Observable<RequestResult<MonthlyPerformanceBean>> getMonthlyPerformance(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    /**
     * Monthly statistics, paged with the same pageOffset and pageSize pair as the lists above it.
     */
    @GET("balance/getMonthlyStatistical")
    Observable<RequestResult<MonthlyStatisticalBean>> getMonthlyStatistical(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    // 账户明细: type 为 AccountType 的名字 (Balance / Profit / PSP / TSP)
    @GET("balance/getList")
    Observable<RequestResult<PaginationEntity<Balance, CommonExtra>>> getBalanceList(@Query("type") String type, @Query("pageOffset") int pageOffset,
                                                                                   @Query("pageSize") int pageSize);
}
