package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.module.lottery.bean.Winner;
import com.valvitor.ccmall.module.message.bean.ExchangeTicket;
import com.valvitor.ccmall.shared.bean.ActivityCheckResult;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 秒杀接口
 */
public interface IInstantService {
    // 秒杀订单关系检查
    @GET("instant/checkSeckillOrderRelation")
    Observable<RequestResult<ActivityCheckResult>> checkSeckillOrderRelation();

    // 秒杀兑换券
    @GET("instant/getExchangeTicketList")
    Observable<RequestResult<PaginationEntity<ExchangeTicket, Object>>> getExchangeTicketList(@Query("pageOffset") int pageOffset,
                                                                                            @Query("pageSize") int pageSize);

    // 兑换
    @FormUrlEncoded
    @POST("instant/exchangeTicket")
    Observable<RequestResult<Object>> exchangeTicket(@Field("ticketId") String ticketId);

    // 中奖名单
    @GET("lottery/getWinnerList")
    Observable<RequestResult<PaginationEntity<Winner, Object>>> getWinnerList(@Query("pageOffset") int pageOffset,
                                                                            @Query("pageSize") int pageSize);
}
