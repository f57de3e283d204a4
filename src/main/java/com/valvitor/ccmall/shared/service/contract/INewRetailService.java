package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.newRetail.bean.MyBranchStoreListBean;
import com.valvitor.ccmall.newRetail.bean.MyConsumeBackListBean;
import com.valvitor.ccmall.newRetail.bean.MyExtensionRecordListBean;
import com.valvitor.ccmall.newRetail.bean.NewRetailHomePageBean;
import com.valvitor.ccmall.newRetail.bean.NewRetailStockBean;
import com.valvitor.ccmall.shared.bean.ShoppingScoreBean;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 新零售接口
 */
public interface INewRetailService {
    // 新零售权益首页, month 形如 2020-05
    @GET("newRetail/homePage")
    Observable<RequestResult<NewRetailHomePageBean>> newRetailHomePage(@Query("month") String month);

    // 我的分店
    @GET("newRetail/getBranchShopList")
    Observable<RequestResult<MyBranchStoreListBean>> newRetailGetBranchShopList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    // 推广记录
    @GET("newRetail/getBranchShopPromoteList")
    Observable<RequestResult<MyExtensionRecordListBean>> newRetailGetBranchShopPromoteList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    // 消费返还记录, hideCompleted=1 时不含已完成的
    @GET("newRetail/getRefundMoneyList")
    Observable<RequestResult<MyConsumeBackListBean>> newRetailGetRefundMoneyList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                                                  @Query("type") int type, @Query("hideCompleted") int hideCompleted);

    // 预计购物积分, realPay/freight 为元
    @GET("newRetail/getExpectedScore")
    Observable<RequestResult<ShoppingScoreBean>> getExpectedScore(@Query("skuIds") String skuIds, @Query("realPay") String realPay,
                                                                  @Query("freight") String freight, @Query("type") int type,
                                                                  @Query("orderCode") String orderCode);

    // 库存明细, status 1 = 未解冻
    @GET("newRetail/getStockList")
    Observable<RequestResult<PaginationEntity<NewRetailStockBean, Object>>> getStockList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                                                         @Query("status") int status);
}
