package com.valvitor.ccmall.shared.service;

import com.valvitor.ccmall.module.qrcode.model.BaseBean;
import com.valvitor.ccmall.module.qrcode.model.CheckHighSchoolBindBean;
import com.valvitor.ccmall.module.qrcode.model.CloudDrinkActiveSuccess;
import com.valvitor.ccmall.module.qrcode.model.CloudDrinkCheckBind;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 扫码接口: the cloud-drink water card and the campus water machines reached by scanning a code.
 */
public interface IScanQcodeService {

    /**
     * Activates the scanned water card for the member; type "2" when a parent binds it. The answer
     * is read straight into CloudDrinkActiveSuccess (code 0 activated, 3003 already active).
     */
    @FormUrlEncoded
    @POST("cloudDrink/activationCard")
    Observable<CloudDrinkActiveSuccess> activationCard(@Field("cardCode") String cardCode, @Field("type") String type);

    /**
     * Whether the member has a water card bound, and the page to open when so.
     */
    @GET("cloudDrink/checkBind")
    Observable<RequestResult<CloudDrinkCheckBind>> checkBind();

    /**
     * Code 0 when the member is a campus user, who may bind cards to the water machines.
     */
    @GET("cloudDrink/checkHighSchoolUser")
    Observable<BaseBean> checkHighSchoolUser();

    /**
     * Looks up the scanned machine's binding. The scanned code "a-b-c" gives machineCode b,
     * machineType c and schoolCode a.
     */
    @GET("cloudDrink/checkHighSchoolBind")
    Observable<CheckHighSchoolBindBean> checkHighSchoolBind(@Query("machineCode") String machineCode,
                                                            @Query("machineType") String machineType,
                                                            @Query("schoolCode") String schoolCode);

    /**
     * Binds the member's card to the scanned machine; the parts are as for checkHighSchoolBind.
     */
    @FormUrlEncoded
    @POST("cloudDrink/machineBindCard")
    Observable<CheckHighSchoolBindBean> machineBindCard(@Field("machineCode") String machineCode,
                                                        @Field("machineType") String machineType,
                                                        @Field("schoolCode") String schoolCode);
}
