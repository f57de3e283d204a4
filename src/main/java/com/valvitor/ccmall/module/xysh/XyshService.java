/*
 * Declares the HTTP endpoints the app calls for card repayment and receipt channels, bank card
 * binding, identity checks, card appraisal and credit card applications, as a Retrofit interface.
 * Each method returns an RxJava Observable; a request goes out only when that Observable is
 * subscribed, and it then emits the decoded body or an error. The repay/ paths fall into channel
 * families by prefix, and between them they cover open-status checks, merchant onboarding, SMS
 * code sending, card opening with the received code, and payment followed by confirmation by order
 * id. Most replies use the XYSHCommonResult wrapper; the rest use other wrappers or bare types.
 */
package com.valvitor.ccmall.module.xysh;

import com.valvitor.ccmall.module.xysh.bean.ApplyCreditCardItem;
import com.valvitor.ccmall.module.xysh.bean.ApplyCreditCardUrlResult;
import com.valvitor.ccmall.module.xysh.bean.ApplyCreditCommonResult;
import com.valvitor.ccmall.module.xysh.bean.CardDoctorHistoryItem;
import com.valvitor.ccmall.module.xysh.bean.ChannelItem;
import com.valvitor.ccmall.module.xysh.bean.MerchantInResult;
import com.valvitor.ccmall.module.xysh.bean.PlanCreateItem;
import com.valvitor.ccmall.module.xysh.bean.PlanDetail;
import com.valvitor.ccmall.module.xysh.bean.PlanForCard;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.ReceiptChannelItem;
import com.valvitor.ccmall.module.xysh.bean.ReceiptOrder;
import com.valvitor.ccmall.module.xysh.bean.ReceiptSupportBankEntity;
import com.valvitor.ccmall.module.xysh.bean.ReceivablesBill;
import com.valvitor.ccmall.module.xysh.bean.SNCode;
import com.valvitor.ccmall.module.xysh.bean.SelectSupportBankItem;
import com.valvitor.ccmall.module.xysh.bean.SupportBanksItem;
import com.valvitor.ccmall.module.xysh.bean.TagListItem;
import com.valvitor.ccmall.module.xysh.bean.TodayPayStatus;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.bean.XyshUser;
import com.valvitor.ccmall.shared.bean.Bank;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface XyshService {
    /**
     * The channel short name is URL-encoded into a single path segment, so a slash inside it is
     * escaped and does not add a segment; for example "abc" requests
     * repay/channel/bank/support/abc.
     */
    @GET("repay/channel/bank/support/{channelShortName}")
    Observable<XYSHCommonResult<List<SupportBanksItem>>> supportBank(@Path("channelShortName") String channelShortName);

    /**
     * Checks a debit and credit card pair for a channel before binding. The payload is declared as
     * Object, so whatever the server puts there arrives as a generic untyped structure.
     */
    @GET("repay/ctfPay/bindCheck")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<Object>> bindCheck(@Query("channelNo") String channelNo, @Query("debitCardNo") String debitCardNo, @Query("creditCardNo") String creditCardNo);


    /**
     * Paged query of plans for one card filtered by tranSts. page and limit are ints sent as
     * decimal text, for example page=2&limit=10.
     */
    @GET("api/profit/newPayBackPlanStatusQuery")
    Observable<XYSHCommonResult<PlanForCard.PlanForCardContainer>> newPayBackPlanStatusQuery(@Query("cardNo") String cardNo, @Query("tranSts") String tranSts, @Query("page") int page, @Query("limit") int limit);

    /**
     * bankNumber 卡号
     * bankNm 开户行名称
     * prov 省code
     * city 市code
     * zone 地区code
     */
    @POST("api/userBankRelauth")
    @FormUrlEncoded
    Observable<XYSHCommonResult<Object>> userBankRelauth(
            @Field("bankNumber") String bankNumber,
            @Field("bankNm") String bankNm,
            @Field("usrTel") String usrTel,
            @Field("cardNo") String cardNo,
            @Field("resTel") String resTel,
            @Field("token") String token,
            @Field("prov") String prov,
            @Field("city") String city,
            @Field("zone") String zone
    );


    /**
     * Lists the banks a receipt channel supports. token, channelId and type all go in the query
     * string, so a null for any of them simply drops that parameter.
     */
    @GET("api/payCommon/getSupportBank")
    Observable<XYSHCommonResult<List<ReceiptSupportBankEntity>>> getSupportBank(@Query("token") String token, @Query("channelId") String channelId, @Query("type") String type);

    /**
     * Onboards the user with the ctfPay channel from a debit and credit card pair plus CVV, expiry
     * and region codes. It posts them form-encoded with the static format header, and the outcome
     * comes back as MerchantInResult.
     */
    @FormUrlEncoded
    @Headers({"format: formatJson"})
    @POST("repay/ctfPay/merchantIn")
    Observable<XYSHCommonResult<MerchantInResult>> ctfPay_merchantIn(
            @Field("debitCardNo") String debitCardNo,
            @Field("creditCardNo") String creditCardNo,
            @Field("cardCvv") String cardCvv,
            @Field("cardExpire") String cardExpire,
            @Field("province") String province,
            @Field("city") String city
    );

    /**
     * Generic onboarding for a channel chosen by channelNo. Unlike the per-channel variants it
     * also sends county, street address, a version number and three picture fields. Those picture
     * fields are plain form strings rather than file parts, so each image reference must already
     * be text when this is called.
     */
    @FormUrlEncoded
    @POST("repay/authChannel/merchantIn")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<MerchantInResult>> merchantIn(
            @Field("channelNo") String channelNo,
            @Field("creditCardNo") String creditCardNo,
            @Field("cardCvv") String cardCvv,
            @Field("cardExpire") String cardExpire,
            @Field("province") String province,
            @Field("city") String city,
            @Field("county") String county,
            @Field("address") String address,
            @Field("versionNo") String versionNo,
            @Field("bankcardPicFront") String bankcardPicFront,
            @Field("idcardPicBack") String idcardPicBack,
            @Field("idcardPicFront") String idcardPicFront
    );

    /**
     * Asks whether ctfPay is opened for a credit card under a channel. The reply is decoded into
     * the same MerchantInResult type that the onboarding calls return.
     */
    @GET("repay/ctfPay/isOpen")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<MerchantInResult>> isCtfOpen(@Query("channelNo") String channelNo, @Query("creditCardNo") String creditCardNo);

    /**
     * Completes card opening for a channel using the SMS code. The Java parameter is named smCode,
     * but the form field actually sent is smsCode, and only the wire name reaches the server.
     */
    @Headers({"format: formatJson"})
    @FormUrlEncoded
    @POST("repay/authChannel/cardOpen")
    Observable<XYSHCommonResult<Object>> authChannelCardOpen(@Field("channelNo") String channelNo, @Field("creditCardNo") String creditCardNo, @Field("smsCode") String smCode);

    /**
     * Pairs with authChannelCardOpen, which takes the same channelNo and creditCardNo plus the
     * received code.
     */
    @FormUrlEncoded
    @Headers({"format: formatJson"})
    @POST("repay/authChannel/sendSMS")
    Observable<XYSHCommonResult<Object>> authChannelSendSMS(@Field("channelNo") String channelNo, @Field("creditCardNo") String creditCardNo);

    /**
     * A POST that carries only query parameters, so every value travels in the URL and Retrofit
     * sends an empty body. payMoney is a float rendered by Float.toString: 100.5f is sent as
     * 100.5, but amounts of 10000000 or more switch to exponent form such as 1.0E7.
     */
    @POST("repay/ctfPay/pay")
    Observable<XYSHCommonResult<String>> ctfPay(
            @Query("payMoney") float payMoney,
            @Query("payBankCard") String payBankCard,
            @Query("intoBankCard") String intoBankCard,
            @Query("userId") String userId,
            @Query("oemId") String oemId
    );

    /**
     * Confirms a ctfPay order with an SMS code, both sent as query parameters on an empty POST.
     * Here the code goes out under the name smCode, not smsCode as in the card-open calls, and the
     * confirmed order is decoded into ReceiptOrder.
     */
    @POST("repay/ctfPay/payConfirm")
    Observable<XYSHCommonResult<ReceiptOrder>> ctfPayConfirm(
            @Query("orderId") String orderId,
            @Query("smCode") String smCode
    );


    /**
     * Open-status check for gftqPay, keyed by masterChannelNo rather than channelNo; the payload
     * is untyped Object.
     */
    @GET("repay/gftqPay/isOpen")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<Object>> isOpen(@Query("masterChannelNo") String masterChannelNo, @Query("creditCardNo") String creditCardNo);


    /**
     * Fetches a user's card details by userNo and token, both sent as query parameters, and
     * decodes them as XyshUser, the same type userPersonCenter returns.
     */
    @GET("api/getWxCardInfo")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<XyshUser>> getWxCardInfo(@Query("userNo") String userNo, @Query("token") String token);

    /**
     * gftqPay onboarding uses the ctfPay field set extended with county and address.
     */
    @FormUrlEncoded
    @POST("repay/gftqPay/merchantIn")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<MerchantInResult>> gftqPay_merchantIn(
            @Field("debitCardNo") String debitCardNo,
            @Field("creditCardNo") String creditCardNo,
            @Field("cardCvv") String cardCvv,
            @Field("cardExpire") String cardExpire,
            @Field("province") String province,
            @Field("city") String city,
            @Field("county") String county,
            @Field("address") String address
    );

    /**
     * Same query-only POST shape and float formatting as ctfPay, sent to the gftqPay path.
     */
    @POST("repay/gftqPay/pay")
    Observable<XYSHCommonResult<String>> gftqPay_pay(
            @Query("payMoney") float payMoney,
            @Query("payBankCard") String payBankCard,
            @Query("intoBankCard") String intoBankCard,
            @Query("userId") String userId,
            @Query("oemId") String oemId
    );

    /**
     * Despite its generic name, this confirms only on the gftqPay path, so ctfPay orders go
     * through ctfPayConfirm instead.
     */
    @POST("repay/gftqPay/payConfirm")
    Observable<XYSHCommonResult<ReceiptOrder>> payConfirm(
            @Query("orderId") String orderId,
            @Query("smCode") String smCode
    );

    /**
     * Opens a credit card on gftqPay with the SMS code, sent under the field name smsCode.
     */
    @FormUrlEncoded
    @POST("repay/gftqPay/cardOpen")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<Object>> gftqPay_cardOpen(
            @Field("creditCardNo") String creditCardNo,
            @Field("smsCode") String smsCode
    );

    /**
     * Requests the gftqPay SMS code; only the credit card number is sent.
     */
    @FormUrlEncoded
    @Headers({"format: formatJson"})
    @POST("repay/gftqPay/sendSMS")
    Observable<XYSHCommonResult<Object>> gftqPay_SendSMS(@Field("creditCardNo") String creditCardNo);

    @POST("api/userPersonRelauth")
    @Multipart
    Observable<XYSHCommonResult<Object>> userPersonRelauth(
            @Query("usrTel") String usrTel,
            @Query("usrName") String usrName,
            @Query("idNo") String idNo,
            @Query("token") String token,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2,
            @Part MultipartBody.Part image3,
            @Part MultipartBody.Part image4
    );

    /**
     * Posts only the token, form-encoded, to api/getUserInfo and decodes the reply as XyshUser.
     */
    @FormUrlEncoded
    @Headers({"format: formatJson"})
    @POST("api/getUserInfo")
    Observable<XYSHCommonResult<XyshUser>> userPersonCenter(@Field("token") String token);

    /**
     * Decodes with the shared RequestResult wrapper instead of XYSHCommonResult; the payload is a
     * list of Bank.
     */
    @FormUrlEncoded
    @POST("api/bankCNAPS")
    Observable<RequestResult<List<Bank>>> bankCNAPS(@Field("usrTel") String usrTel, @Field("token") String token);

    /**
     * Sends province and city codes as query parameters; a null city is simply omitted. The reply
     * is a list of plain strings inside RequestResult.
     */
    @GET("api/getArea")
    Observable<RequestResult<List<String>>> getArea(@Query("token") String token, @Query("prov") String prov, @Query("city") String city);

    /**
     * Posts the card number, bank name and phone and receives a String payload.
     */
    @FormUrlEncoded
    @POST("api/integral/getIntegralUrl")
    Observable<XYSHCommonResult<String>> getIntegralUrl(@Field("bankCardNo") String bankCardNo, @Field("bankName") String bankName, @Field("phoneNo") String phoneNo);

    /**
     * Returns the receipt channels for a credit card. The token is sent as a form field here,
     * whereas getAllOnlineChannels sends no token and adds an integer channelType.
     */
    @FormUrlEncoded
    @POST("api/paymentChannel/getAllOnlinePayChannels")
    Observable<XYSHCommonResult<List<ReceiptChannelItem>>> getAllOnlinePayChannels(@Field("token") String token, @Field("creditCardNo") String creditCardNo);

    /**
     * channelType is an int sent in decimal, so 2 becomes channelType=2.
     */
    @FormUrlEncoded
    @POST("api/paymentChannel/getPaymentChannelList")
    Observable<XYSHCommonResult<List<ChannelItem>>> getAllOnlineChannels(@Field("creditCardNo") String creditCardNo, @Field("channelType") int channelType);

    /**
     * 获取钱包商城通道绑定信息
     */
    @GET("api/sn/getBindData")
    Observable<XYSHCommonResult<SNCode.SNCodeResult>> getBindData();

    /**
     * 绑定钱包商城通道信息
     */
    @FormUrlEncoded
    @POST("api/sn/bindSnCode")
    Observable<XYSHCommonResult<Object>> bindSnCode(@Field("snCode") String snCode);

    /**
     * Sends the SMS code and serial number together with the cardholder's card, phone, order
     * number, name, ID number and token, and receives a String payload.
     */
    @FormUrlEncoded
    @POST("api/product/getAppraisalResult")
    Observable<XYSHCommonResult<String>> getAppraisalResult(
            @Field("identifyingCode") String identifyingCode,
            @Field("serialNumber") String serialNumber,
            @Field("bankCard") String bankCard,
            @Field("mobile") String mobile,
            @Field("orderNo") String orderNo,
            @Field("name") String name,
            @Field("idCard") String idCard,
            @Field("token") String token
    );

    /**
     * Starts a card appraisal by sending card, phone, name, ID number and token; the String
     * payload it returns is not typed any further here.
     */
    @FormUrlEncoded
    @POST("api/product/creditCardAppraisalSendMsg")
    Observable<XYSHCommonResult<String>> creditCardAppraisalSendMsg(
            @Field("bankCard") String bankCard,
            @Field("mobile") String mobile,
            @Field("name") String name,
            @Field("idCard") String idCard,
            @Field("token") String token
    );

    /**
     * Checks an SMS code against a serial number without resubmitting card details, unlike
     * getAppraisalResult, which sends both.
     */
    @FormUrlEncoded
    @POST("api/product/msgVerify")
    Observable<XYSHCommonResult<String>> msgVerify(
            @Field("identifyingCode") String identifyingCode,
            @Field("serialNumber") String serialNumber,
            @Field("token") String token
    );

    /**
     * Appraisal history for the user behind the token, decoded as a list of CardDoctorHistoryItem.
     */
    @GET("api/creditCardAppraisal/getCreditCardAppraisalByUserNo")
    Observable<XYSHCommonResult<List<CardDoctorHistoryItem>>> getCreditCardAppraisalByUserNo(@Query("token") String token);

    /**
     * Bills for one month. month and year are separate query strings formatted by the caller, and
     * no token parameter is declared.
     */
    @GET("api/getTxnJnlVos")
    Observable<XYSHCommonResult<List<ReceivablesBill>>> getTxnJnlVos(@Query("month") String month, @Query("year") String year);

    /**
     * 初始化当前数据
     *
     * @param planNo       计划编号
     * @param planExectime 计划执行时间
     */
    @POST("api/getTodayPayStatus")
    @FormUrlEncoded
    Observable<XYSHCommonResult<TodayPayStatus>> getTodayPayStatus(@Field("planNo") String planNo, @Field("planExcuteTime") String planExectime);

    /**
     * 定投台阶金额列表
     */
    @POST("api/payBackPlanListNew")
    @FormUrlEncoded
    Observable<PlanDetail> payBackPlanList(@Field("usrTel") String usrTel, @Field("planNo") String planNo);

    /**
     * 创建还款计划
     *
     * @param payBackAmount 级差还款额
     * @param frozenAmount  台阶金额
     * @param startDate     开始日期yyyy-MM-dd
     * @param endDate       结束日期yyyy-MM-dd
     * @param cardNo        信用卡卡号
     * @param areaCode      地区code
     * @param planType      计划类型  1:收款     2:出款
     */
    @POST("api/repayPlan/payPlanCreate")
    @FormUrlEncoded
    Observable<XYSHCommonResult<PlanCreateItem>> payBackPlanCreate(
            @Field("payBackAmount") double payBackAmount,
            @Field("frozenAmount") double frozenAmount,
            @Field("startDate") String startDate,
            @Field("endDate") String endDate,
            @Field("cardNo") String cardNo,
            @Field("repaymentChannelId") String repaymentChannelId,
            @Field("areaCode") String areaCode,
            @Field("planType") int planType,
            @Field("debitCardNo") String debitCardNo
    );

    /**
     * 结束定投计划
     * 终止定投计划
     */
    @POST("api/terminatePayBackPlan")
    @FormUrlEncoded
    Observable<XYSHCommonResult<Object>> terminatePayBackPlan(@Field("planNo") String planNo);

    /**
     * 修改银行卡信息
     */
    @POST("api/new/changeBankInfo")
    @FormUrlEncoded
    Observable<HashMap<String, String>> changeBankInfo(
            @Field("bankCardNo") String bankCardNo,
            @Field("phone") String phone,
            @Field("bankName") String bankName,
            @Field("defaultFlag") String defaultFlag,
            @Field("billDate") String billDate,
            @Field("repayDate") String repayDate
    );

    /**
     * 新增预留手机号银行卡信息
     */
    @POST("/api/new/newBankAdd")
    @FormUrlEncoded
    Observable<HashMap<String, String>> newBankAdd(
            @Field("bankCardNo") String bankCardNo,
            @Field("phone") String phone,
            @Field("bankName") String bankName,
            @Field("bankCardType") String bankCardType,
            @Field("billDate") String billDate,
            @Field("repayDate") String repayDate
    );

    /**
     * 删除银行卡信息
     */
    @POST("api/new/deleteBankInfo")
    @FormUrlEncoded
    Observable<XYSHCommonResult<Object>> deleteBankInfo(
            @Field("bankCardNo") String bankCardNo
    );

    /**
     * 预览还款计划
     */
    @POST("api/repayPlan/payBackPlanConfirm")
    @FormUrlEncoded
    Observable<XYSHCommonResult<Object>> payBackPlanConfirm(
            @Field("planNo") String planNo
    );


    /**
     * Posts a card URL and an int isShow flag sent as its decimal value; the payload is untyped.
     */
    @FormUrlEncoded
    @Headers({"format: formatJson"})
    @POST("api/addWxCard")
    Observable<XYSHCommonResult<Object>> addWxCard(
            @Field("wxCardUrl") String wxCardUrl,
            @Field("isShow") int isShow
    );

    /**
     * 获取所有银联支持的银行信息
     */
    @GET("api/supportBankList/getSupportBankList")
    Observable<XYSHCommonResult<List<SelectSupportBankItem>>> getSupportBankList();

    /**
     * Returns QueryUserBankCardResult directly rather than inside XYSHCommonResult, so that type
     * has to model the whole response body. cardType is sent as a decimal form field.
     */
    @POST("api/cardInfoGet")
    @FormUrlEncoded
    Observable<QueryUserBankCardResult> cardInfoGet(@Field("cardType") int cardType);

    /**
     * The query string is part of the path template, so this call, getBankTags and getBankTopics
     * take no parameters and always send the same appToken. applyCreditCard and getBankAisle, by
     * contrast, receive appToken from the caller. Replies use ApplyCreditCommonResult.
     */
    @GET("apply/applycard/getBankList?appToken=Gvh5HfD2TCmtAlGnh7pQAg==")
    Observable<ApplyCreditCommonResult<List<ApplyCreditCommonResult.BankItem>>> getBankList();


    /**
     * Tag list for filtering application channels; it shares the TagListItem type with
     * getBankTopics.
     */
    @GET("apply/applycard/getBankTags?appToken=Gvh5HfD2TCmtAlGnh7pQAg==")
    Observable<ApplyCreditCommonResult<List<TagListItem>>> getBankTags();

    /**
     * 申请信用卡 请求结果
     */
    @FormUrlEncoded
    @POST("apply/applycard/applyCreditCard")
    Observable<ApplyCreditCommonResult<List<ApplyCreditCardUrlResult>>> applyCreditCard(
            @Field("appToken") String appToken,
            @Field("appUserId") String appUserId,
            @Field("bankCode") String bankCode,
            @Field("bankName") String bankName,
            @Field("clientNo") String clientNo,
            @Field("idCard") String idCard,
            @Field("mobile") String mobile,
            @Field("name") String name,
            @Field("stationBankCardChannelId") String stationBankCardChannelId,
            @Field("stationChannelId") String stationChannelId
    );

    /**
     * Paged channel search. topicIds, tagIds and bankIds are each sent as one query value, current
     * is the page as a String, and a null filter is dropped from the query.
     */
    @GET("apply/applycard/getBankAisle")
    Observable<ApplyCreditCommonResult<List<ApplyCreditCardItem>>> getBankAisle(
            @Query("appToken") String appToken,
            @Query("topicIds") String topicIds,
            @Query("tagIds") String tagIds,
            @Query("bankIds") String bankIds,
            @Query("current") String current
    );

    /**
     * Topic list, fetched with the same fixed appToken query as getBankList.
     */
    @GET("apply/applycard/getBankTopics?appToken=Gvh5HfD2TCmtAlGnh7pQAg==")
    Observable<ApplyCreditCommonResult<List<TagListItem>>> getBankTopics();

    /**
     * 厦门银联版本检测
     */
    @FormUrlEncoded
    @Headers({"format: formatJson"})
    @POST("api/paymentChannel/versionCheck")
    Observable<XYSHCommonResult<Object>> versionCheck(@Field("channelNo") String channelNo);


    //还款业务
    /**
     * 融之信进件
     *
     * @param province     省code
     * @param city         市code
     * @param creditCardNo 信用卡号
     * @param debitCardNo  储蓄卡号
     * @param cardCvv      信用卡cvv2
     * @param cardExpire   //  失效时间
     */
    @FormUrlEncoded
    @POST("repay/rzxPay/merchantIn")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<MerchantInResult>> rzxPayMerchantIn(
            @Field("province") String province,
            @Field("city") String city,
            @Field("creditCardNo") String creditCardNo,
            @Field("debitCardNo") String debitCardNo,
            @Field("cardCvv") String cardCvv,
            @Field("cardExpire") String cardExpire
    );

    /**
     * 四方（首次支付发送短信）
     *
     * @param creditCardNo 信用卡号
     */
    @FormUrlEncoded
    @POST("repay/sqPay/sendPaySmsCode")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<String>> sqPaySendPaySmsCode(
            @Field("creditCardNo") String creditCardNo
    );

    /**
     * 四方消费确认
     *
     * @param payMoney  支付金额（此金额为   实际支付-5%）
     * @param payBankCard   支付卡号
     * @param intoBankCard  收款卡号
     * @param userId        界面生成一个唯一ID，主要用它去查询支付结果
     * @param oemId         贵司信用卡还款平台ID
     * @param smsCode       短信验证码（首次支付需要输入短信验证码）
     */
    @FormUrlEncoded
    @POST("repay/sqPay/pay")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<ReceiptOrder>> sqPayPay(
            @Field("payMoney") String payMoney,
            @Field("payBankCard") String payBankCard,
            @Field("intoBankCard") String intoBankCard,
            @Field("userId") String userId,
            @Field("oemId") String oemId,
            @Field("smsCode") String smsCode
    );

    /**
     * 富掌柜签约（手机认证）
     *
     * @param creditCardNo 信用卡号
     * @param smsCode      短信验证码
     */
    @FormUrlEncoded
    @POST("repay/sqPay/cardOpen")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<Object>> sqPayCardOpen(
            @Field("creditCardNo") String creditCardNo,
            @Field("smsCode") String smsCode
    );


    /**
     * 重庆银联入网
     *
     * @param province         省code
     * @param city         市code
     * @param creditCardNo 信用卡号
     * @param debitCardNo  储蓄卡号
     * @param cardCvv      信用卡cvv2
     * @param cardExpire   //  失效时间
     */
    @FormUrlEncoded
    @POST("repay/sqPay/merchantIn")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<MerchantInResult>> sqPayMerchantIn(
            @Field("province") String province,
            @Field("city") String city,
            @Field("creditCardNo") String creditCardNo,
            @Field("debitCardNo") String debitCardNo,
            @Field("cardCvv") String cardCvv,
            @Field("cardExpire") String cardExpire
    );

    /**
     * Posts to the same repay/sqPay/merchantIn endpoint with the same fields as sqPayMerchantIn.
     * Only the declared payload type differs, Object instead of MerchantInResult, so the data is
     * decoded untyped.
     */
    @FormUrlEncoded
    @POST("repay/sqPay/merchantIn")
    @Headers({"format: formatJson"})
    Observable<XYSHCommonResult<Object>> sqPayMerchantIn2(
            @Field("province") String province,
            @Field("city") String city,
            @Field("creditCardNo") String creditCardNo,
            @Field("debitCardNo") String debitCardNo,
            @Field("cardCvv") String cardCvv,
            @Field("cardExpire") String cardExpire
    );
}
