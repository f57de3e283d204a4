/*
 * Wraps a store's shipping-template endpoints. It offers a paged list queried by storeId, and add
 * and edit calls that post a caller-built okhttp RequestBody as it stands. It also has a
 * form-encoded delete keyed by templateId.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.module.live.entity.QueryShippingTemplate;
import com.valvitor.ccmall.module.live.entity.Result;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 运费模板接口
 */
public interface IFreightTempleService {
    // 店铺运费模板列表
    @GET("shippingTemplate/queryShippingTemplateList")
    Observable<RequestResult<QueryShippingTemplate>> queryShippingTemplateList(@Query("storeId") String storeId, @Query("pageSize") int pageSize,
                                                                               @Query("pageOffset") int pageOffset);

    /**
     * The RequestBody is sent unchanged, so the caller chooses its media type and assembles the
     * whole template payload. The reply is read as a Result.
     */
    @POST("shippingTemplate/addShippingTemplate")
    Observable<RequestResult<Result>> addShippingTemplate(@Body RequestBody body);

    // body 同新增, 另带 templateId
    @POST("shippingTemplate/editShippingTemplate")
    Observable<RequestResult<Result>> editShippingTemplate(@Body RequestBody body);

    /**
     * Needs only templateId, and the reply body is untyped.
     */
    @FormUrlEncoded
    @POST("shippingTemplate/deleteShippingTemplate")
    Observable<RequestResult<Object>> deleteShippingTemplate(@Field("templateId") String templateId);
}
