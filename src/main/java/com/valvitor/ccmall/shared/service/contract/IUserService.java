/*
 * Declares the HTTP calls for the user account, sign-in, verification, member store, family and
 * client lists, transfers, and task and sales-performance screens as one Retrofit interface.
 * Retrofit builds the implementation, and relative paths resolve against the base URL of the
 * Retrofit instance that creates it. Each method returns an RxJava Observable of RequestResult<T>,
 * so callers receive the server envelope and read the typed payload from it. Parameters reach the
 * server in one of four ways: as form fields (@Field or @FieldMap, which require @FormUrlEncoded),
 * as query parameters, as a raw @Body, or as a whole URL via @Url.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.module.NearStore.model.NearStoreModel;
import com.valvitor.ccmall.module.auth.model.AuthModel;
import com.valvitor.ccmall.module.auth.model.BusinessLivenseBean;
import com.valvitor.ccmall.module.auth.model.CardDetailModel;
import com.valvitor.ccmall.module.auth.model.CardItemModel;
import com.valvitor.ccmall.module.myclients.bean.JbJobTitleBean;
import com.valvitor.ccmall.module.myclients.bean.JdHistoryActivityBean;
import com.valvitor.ccmall.module.myclients.bean.JdJobClientListBean;
import com.valvitor.ccmall.module.myclients.bean.JdJobCycleBean;
import com.valvitor.ccmall.module.myclients.bean.JdJobUrlsBean;
import com.valvitor.ccmall.module.qrcode.model.GetSubscribe;
import com.valvitor.ccmall.module.user.model.SignModel;
import com.valvitor.ccmall.module.user.model.UpMemberModel;
import com.valvitor.ccmall.module.xysh.bean.BigOrderAuthorizeHistory;
import com.valvitor.ccmall.module.xysh.bean.BigOrderReward;
import com.valvitor.ccmall.module.xysh.bean.BigOrderStock;
import com.valvitor.ccmall.module.xysh.bean.SearchClient;
import com.valvitor.ccmall.module.xysh.bean.Translation;
import com.valvitor.ccmall.newRetail.bean.ClientBeanList;
import com.valvitor.ccmall.newRetail.bean.UpMemberInfoBean;
import com.valvitor.ccmall.shared.CloudDrinkFansBean;
import com.valvitor.ccmall.shared.JiJuKunDataListBean;
import com.valvitor.ccmall.shared.bean.Achievement;
import com.valvitor.ccmall.shared.bean.AutoAuthStatus;
import com.valvitor.ccmall.shared.bean.BindPhoneMsgModel;
import com.valvitor.ccmall.shared.bean.CardUrl;
import com.valvitor.ccmall.shared.bean.CheckNumber;
import com.valvitor.ccmall.shared.bean.Contribution;
import com.valvitor.ccmall.shared.bean.ContributionSort;
import com.valvitor.ccmall.shared.bean.EChatUserInfo;
import com.valvitor.ccmall.shared.bean.Family;
import com.valvitor.ccmall.shared.bean.FamilyOrder;
import com.valvitor.ccmall.shared.bean.GongMaoAuth;
import com.valvitor.ccmall.shared.bean.HasPasswordModel;
import com.valvitor.ccmall.shared.bean.MemberAchievement;
import com.valvitor.ccmall.shared.bean.MemberRatio;
import com.valvitor.ccmall.shared.bean.MemberStore;
import com.valvitor.ccmall.shared.bean.MyClientListBean;
import com.valvitor.ccmall.shared.bean.MyStatus;
import com.valvitor.ccmall.shared.bean.PayTypeModel;
import com.valvitor.ccmall.shared.bean.ProfitMoney;
import com.valvitor.ccmall.shared.bean.RuleIntro;
import com.valvitor.ccmall.shared.bean.ScoreStat;
import com.valvitor.ccmall.shared.bean.SetBranchStoreBean;
import com.valvitor.ccmall.shared.bean.StoreFreight;
import com.valvitor.ccmall.shared.bean.SuperGroup;
import com.valvitor.ccmall.shared.bean.SuperMatch;
import com.valvitor.ccmall.shared.bean.TrialAchievement;
import com.valvitor.ccmall.shared.bean.TrialActivitiesData;
import com.valvitor.ccmall.shared.bean.TrialSubordinateEntity;
import com.valvitor.ccmall.shared.bean.Unused;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.UserCenterPart;
import com.valvitor.ccmall.shared.bean.UserToken;
import com.valvitor.ccmall.shared.bean.VipTypeInfo;
import com.valvitor.ccmall.shared.bean.WeChatLoginModel;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Methods share no state and need no call order among themselves. Each one maps to a single
 * request. Several paths back more than one method: rongyun/getToken, family/editBranchShopAuth
 * and profitSale/siblingAchievement each serve two or three methods. Return types also vary.
 * editBranchShopAuth returns SetBranchStoreBean directly instead of a RequestResult envelope, so
 * its caller must not unwrap it like the others.
 */
public interface IUserService {
    // 获取用户信息
    @GET("user/getUserInfo")
    Observable<RequestResult<User>> getUserInfo();

    // 绑定手机和密码
    @FormUrlEncoded
    @POST("user/bingPhone")
    Observable<RequestResult<Object>> bindPhone(@Field("phone") String phone, @Field("checkNumber") String checkNumber,
                                                @Field("password") String password);

    // 根据手机号绑定会员
    @FormUrlEncoded
    @POST("user/bindingMember")
    Observable<RequestResult<User>> bindingMember(@Field("phone") String phone);

    //获取bankList
    @GET("bank/list")
    Observable<RequestResult<List<CardItemModel>>> getBankList();

    // 注册
    @FormUrlEncoded
    @POST("user/add")
    Observable<RequestResult<Object>> register(@FieldMap HashMap<String, String> params);

    //小程序注册
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("user/xcxAdd")
    Observable<RequestResult<CheckNumber>> xcxAdd(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("user/addWithNoPass")
    Observable<RequestResult<CheckNumber>> registerNoPassword(@FieldMap HashMap<String, String> params);

    /**
     * The method takes no arguments, so nothing in the call chooses which store is returned. It
     * shares the MemberStore payload with getMemberStore but uses a different path, so the two can
     * return different views of the same type.
     */
    @GET("store/getEditMemberStore")
    Observable<RequestResult<MemberStore>> getEditMemberStore();

    /**
     * This is the same MemberStore type as getEditMemberStore, fetched from store/getMemberStore
     * with no parameters.
     */
    @GET("store/getMemberStore")
    Observable<RequestResult<MemberStore>> getMemberStore();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/addOrUpdateMemberStore")
    Observable<RequestResult<Object>> addOrUpdateMemberStore(@Body RequestBody StoreFreightRequest);

    //更新头像
    @FormUrlEncoded
    @POST("user/changeHead")
    Observable<RequestResult<Object>> updateAvatar(@Field("headImage") String headImage);

    // 填写邀请码
    @FormUrlEncoded
    @POST("user/setInvitationCode")
    Observable<RequestResult<Object>> setInvitationCode(@Field("invitationCode") String code);

    // 登录
    @FormUrlEncoded
    @POST("login")
    Observable<RequestResult<UserToken>> login(
            @Field("username") String username, @Field("password") String password,
            @Field("deviceType") int deviceType, @Field("type") int type);

    //退出
    @POST("logout")
    Observable<RequestResult<Object>> logout(@Header("token") String token);

    // 获取未使用的优惠券
    @GET("vouchers/unused")
    Observable<RequestResult<Unused>> getUnused();

    @FormUrlEncoded
    @POST
    Observable<RequestResult<CardUrl>> addCard(@Url String url, @FieldMap Map<String, String> params);

    // 获取卡信息
    @GET("account/get")
    Observable<RequestResult<CardDetailModel>> getCard();

    // 获取工猫卡信息
    @GET("auth/info")
    Observable<RequestResult<CardDetailModel>> getGongCatCard(@Query("token") String token);

    // 获取账户认证信息
    @GET("accountAuth/get")
    Observable<RequestResult<AuthModel>> getAuth();

    // 获取认证状态
    @GET("accountAuth/getStatus")
    Observable<RequestResult<AutoAuthStatus>> getStatus();

    // 提交审核
    @FormUrlEncoded
    @POST("accountAuth/submitAudit")
    Observable<RequestResult<Object>> submitAudit(@Field("manageName") String name, @Field("idCard") String cardNumber,
                                                  @Field("bankId") String bankId, @Field("bankAccount") String bankAccount,
                                                  @Field("phone") String phone, @Field("photoUrl") String imgUrl,
                                                  @Field("checkNumber") String checkNumber);

    // 提交认证
    @FormUrlEncoded
    @POST
    Observable<RequestResult<Object>> submitAuth(@Url String url, @FieldMap Map<String, String> params);

    // 获取个人收益、积分信息
    @GET("user/memberProfit")
    Observable<RequestResult<ProfitMoney>> memberProfit();

    // 获取会员等级比例信息
    @GET("sysConfig/getMemberRatio")
    Observable<RequestResult<List<MemberRatio>>> getMemberRatio();

    // 获取会员各等级权限表
    @GET("memberRuleIntro/getRuleIntro")
    Observable<RequestResult<List<RuleIntro>>> getRuleIntro();

    // 获取积分统计
    @GET("sysConfig/getScoreStat")
    Observable<RequestResult<ScoreStat>> getScoreStat();

    // 校验验证码是否正确
    @FormUrlEncoded
    @POST("user/checkUserInfo")
    Observable<RequestResult<Object>> checkUserInfo(@Field("phone") String phone, @Field("checkNumber") String checkNumber,
                                                    @Field("password") String password);

    // 更新密码
    @FormUrlEncoded
    @POST("user/chagesUserPassowrd")
    Observable<RequestResult<Object>> editPassword(@Field("password") String newPassword, @Field("newPass") String oldPassword);

    // 修改支付密码
    @FormUrlEncoded
    @POST("user/changeUserPayPwd")
    Observable<RequestResult<Object>> editPayPassword(@Field("payPwd") String newPassword, @Field("newPayPwd") String oldPassword);

    // 首次绑定手机号
    @FormUrlEncoded
    @POST("user/firstBindPhone")
    Observable<RequestResult<BindPhoneMsgModel>> firstBindPhone(@Field("phone") String phone, @Field("checkNumber") String checkNumber,
                                                                @Field("password") String password);

    // 修改昵称
    @FormUrlEncoded
    @POST("user/edit")
    Observable<RequestResult<Object>> editNickname(@Field("nickName") String nickName);

    // 获取个人中心模块
    @GET("userInfo/getCenterPart")
    Observable<RequestResult<List<UserCenterPart>>> getCenterPart();

    // 更换手机号
    @FormUrlEncoded
    @POST("user/changBindPhone")
    Observable<RequestResult<Object>> editPhone(@Field("phone") String phone, @Field("checkNumber") String checkNumber,
                                                @Field("password") String password);

    // 根据手机号校验绑定用户信息
    @GET("user/checkBindUserInfo")
    Observable<RequestResult<User>> checkBindUserInfo(@Query("phone") String phone);

    // 余额转金币
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("transfer/moneyTransferToGold")
    Observable<RequestResult<Object>> moneyTransferToGold(@Body RequestBody moneyTransferToFishRequestBody);

    //获取工猫认证信息
    @GET("auth/gongMallAuth")
    Observable<RequestResult<GongMaoAuth>> getGongMallAuth();

    // 获取个人基本信息
    @GET("user/getMemberInfoById")
    Observable<RequestResult<User>> getMemberInfoById(@Query("memberId") String memberId);

    // 获取我的粉丝
    @GET("family/getClientList")
    Observable<RequestResult<ClientBeanList>> getClientList(@Query("pageOffset") String pageOffset, @Query("pageSize") String pageSize,
                                                            @Query("vipType") String vipType);

    // 根据手机号获取用户信息
    @GET("user/getMemberInfoByPhone")
    Observable<RequestResult<User>> getUserInfoByPhone(@Query("phone") String phone);

    // 根据邀请码获取用户名信息
    @GET("user/getMemberInfoByInviteCode")
    Observable<RequestResult<User>> getUserInfoByCode(@Query("inviteCode") String inviteCode);

    // 获取VIP类型信息
    @GET("user/getVipTypeInfo")
    Observable<RequestResult<List<VipTypeInfo>>> getVipTypeInfo();

    // 获取上级会员
    @GET("user/getUpMember")
    Observable<RequestResult<UpMemberModel>> getUpMember();

    /** 腾讯IM登录*/
    @GET("user/tencentIMLogin")
    Observable<RequestResult<Object>> tencentIMLogin();

    @GET("family/getFamilyList")
    Observable<RequestResult<Family>> getFamilyList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                    @Query("level") int level, @Query("memberType") int memberType, @Query("month") String month);
    
    /**
     * This uses the same Family payload type as getFamilyList, so the same list handling can serve
     * both. It sends only the two paging parameters and no level, memberType or month filter.
     */
    @GET("family/getAwardClientList")
    Observable<RequestResult<Family>> getAwardClientList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    /** 获取支付方式列表*/
    @POST("payConfig/getNewPayTypeList")
    Observable<RequestResult<List<PayTypeModel>>> getNewPayTypeList(@Body RequestBody jsonRequestBody);

    //获取收款方式列表
    @GET("payConfig/getPayTypeList?appType=1")
    Observable<RequestResult<List<PayTypeModel>>> getPayTypes(@Query("goodsType") String goodsType);

    //获取当前用户登录信息
    @GET("user/checkIsLogin")
    Observable<RequestResult<User>> checkIsLogin();

    /** 获取积分转赠记录*/
    @GET("kin/getScoreTransferLog")
    Observable<RequestResult<JiJuKunDataListBean>> getScoreTransferLog(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    //获取用户的贡献值
    @GET("stat/contribution")
    Observable<RequestResult<Contribution>> getContribution();


    //获取贡献值排行列表
    @GET
    Observable<RequestResult<List<ContributionSort>>> getContributionSortList(@Url String url, @Query("type") String type, @Query("dateType") String dateType);

    // 获取我的统计
    @GET("stat/myStat")
    Observable<RequestResult<MyStatus>> getMyStatus();

    // 获取会员业绩
    @GET("achievement/getMemberAchievement")
    Observable<RequestResult<MemberAchievement>> getMemberAchievement();


    //获取大单库存
    @GET("family/getBigOrderStock")
    Observable<RequestResult<BigOrderStock>> getBigOrderStock();

    //获取大单授权记录
    @GET("family/getBigOrderAuthorizeHistory")
    Observable<RequestResult<BigOrderAuthorizeHistory>> getBigOrderAuthorizeHistory(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    //搜索客户
    @GET("bigOrder/searchClient")
    Observable<RequestResult<SearchClient>> searchClient(@Query("phone") String phone, @Query("type") String type);

    //开启等级权限
    @FormUrlEncoded
    @POST("bigOrder/openingLevel")
    Observable<RequestResult<Object>> openingLevel(@Field("memberId") String memberId, @Field("type") String type);

    //检查开通次数
    @GET("bigOrder/checkOpenCount")
    Observable<RequestResult<BigOrderReward>> checkOpenCount(@Query("memberId") String memberId, @Query("type") String type);

    //搜索客户
    @GET("family/searchClientList")
    Observable<RequestResult<Family>> searchClientList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize, @Query("keyword") String keyword);

    /** 云饮 分页获取粉丝*/
    @GET("yunyin/getCloudDrinkFans")
    Observable<RequestResult<CloudDrinkFansBean>> getCloudDrinkFans(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);


    // 金币转赠
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("transfer/goldTransfer")
    Observable<RequestResult<Object>> transferGoldTransfer(@Body RequestBody moneyTransferToFishRequestBody);


    // 获取渠道业绩
    @GET("channel-achievement")
    Observable<RequestResult<Achievement>> getAchievement();

    // 按序号获取会员
    @GET("getIndexMember")
    Observable<RequestResult<UserToken>> getIndexMember(@Query("index") int index);

    // 获取融云Token
    @GET("rongyun/getToken")
    Observable<RequestResult<UserToken>> getToken();

    // 游客获取融云Token
    @GET("rongyun/getToken")
    Observable<RequestResult<UserToken>> getTokenTourist(@Query("touristId") String touristId);

    /** 获取AccessToken*/
    @GET("weChatOpen/getAccessToken")
    Observable<RequestResult<WeChatLoginModel>> getAccessToken(@Query("code") String code);

    // 获取任务列表
    @GET("jdJob/getJdJobs")
    Observable<RequestResult<List<JbJobTitleBean>>> getJdJobs();

    // 申请链接
    @FormUrlEncoded
    @POST("jdJob/applyUrls")
    Observable<RequestResult<Object>> applyUrls(@Field("jobId") String jobId);

    // 获取链接列表
    @GET("jdJob/getJdJobUrls")
    Observable<RequestResult<JdJobUrlsBean>> getJdJobUrls(@Query("pageSize") int pageSize, @Query("pageOffset") int pageOffset,
                                                          @Query("ruleId") String ruleId, @Query("jobId") String jobId, @Query("status") int status);

    // 获取周期客户列表
    @GET("jdJob/getCycleClientList")
    Observable<RequestResult<JdJobClientListBean>> getCycleClientList(@Query("pageSize") int pageSize, @Query("pageOffset") int pageOffset,
                                                                     @Query("ruleId") String ruleId, @Query("jobId") String jobId);

    // 获取历史周期
    @GET("jdJob/getHistoryCycles")
    Observable<RequestResult<JdHistoryActivityBean>> getHistoryCycles(@Query("pageSize") int pageSize, @Query("pageOffset") int pageOffset,
                                                                      @Query("jobId") String jobId);

    // 获取任务业绩
    @GET("jdJob/achievement")
    Observable<RequestResult<JdJobCycleBean>> jdAchievement(@Query("jobId") String jobId, @Query("ruleId") String ruleId);

    // 绑定关系
    @GET("user/checkIsBind")
    Observable<RequestResult<UpMemberInfoBean>> checkIsBind();

    //获取自己的客戶
    @GET("family/getDirectMemberList")
    Observable<RequestResult<MyClientListBean>> getDirectMemberList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,
                                                                    @Query("memberType") String memberType, @Query("isBranchShop") int isBranchShop);


    //设置会员备注名
    @FormUrlEncoded
    @POST("family/saveMemberNoteName")
    Observable<RequestResult<Object>> saveMemberNoteName(@Field("memberId") String memberId, @Field("noteName") String noteName);

    //获取迁移进度信息
    @GET("user/getMoveTag")
    Observable<RequestResult<Translation>> getMoveTag();

    //获取订阅状态
    @GET("user/getSubscribe")
    Observable<RequestResult<GetSubscribe>> getSubscribe();

    //获取门店-附近门店
    @GET("store/getNearByStoreList")
    Observable<RequestResult<NearStoreModel>> getNearStoreModelList(@Query("lag") double lag, @Query("lat") double lat, @Query("province") String province,
                                                                    @Query("city") String city, @Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize);

    //获取门店-门店详情
    @GET("store/getNearByStoreDetail")
    Observable<RequestResult<NearStoreModel>> getNearByStoreDetail(@Query("memberId") String memberId);

    // 获取门店运费设置
    @GET("store/getStoreFreight")
    Observable<RequestResult<List<StoreFreight>>> getStoreFreight();

    // 保存门店运费设置
    @POST("store/saveStoreFreight")
    Observable<RequestResult<Object>> saveStoreFreight(@Body List<StoreFreight> storeFreights);

    //积分转赠
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("score/transferScore")
    Observable<RequestResult<Object>> transferScore(@Body RequestBody moneyTransferToFishRequestBody);


    //签到
    @POST("score/signin")
    Observable<RequestResult<SignModel>> sign();


    //取消设置下级门店
    @FormUrlEncoded
    @POST("family/editBranchShopAuth")
    Observable<RequestResult<Object>> cancelBranchShopAuth(@Field("lowerMemberId") String lowerMemberId, @Field("pushStatus") int pushStatus);


    //设置下级门店
    @FormUrlEncoded
    @POST("family/editBranchShopAuth")
    Observable<SetBranchStoreBean> editBranchShopAuth(@Field("lowerMemberId") String lowerMemberId, @Field("pushStatus") int pushStatus);

    // 获取新人礼信息
    @GET("user/getNewGiftUserInfo")
    Observable<RequestResult<User>> getNewGiftUserInfo();

    //获取家族订单列表
    @GET("family/getFamilyOrderList")
    Observable<RequestResult<FamilyOrder>> getFamilyOrderList(@Query("pageOffset") int pageOffset, @Query("pageSize") int pageSize,@Query("level") int level);


    /**
     * This is a parameterless GET whose response is parsed as EChatUserInfo, so nothing in the
     * call chooses which user's details are returned.
     */
    @GET("user/getEChatUserInfo")
    Observable<RequestResult<EChatUserInfo>> getEChatUserInfo();

    //检测是否已设置支付密码
    @GET("user/hasPayPwd")
    Observable<RequestResult<HasPasswordModel>> hasPayPwd();


    //检测是否已设置登录密码
    @GET("user/hasPassword")
    Observable<RequestResult<HasPasswordModel>> hasPassowrd();


    //设置登录密码
    @FormUrlEncoded
    @POST("user/putPassword")
    Observable<RequestResult<Object>> putPassword(@FieldMap HashMap<String, String> params);

    /**
     * The payload type is the nested BusinessLivenseBean.BusinessLivenseBeanWrapper, not
     * BusinessLivenseBean itself. Callers must go through the wrapper to reach the status data.
     */
    @GET("accountAuth/getBusinessLivenseStatus")
    Observable<RequestResult<BusinessLivenseBean.BusinessLivenseBeanWrapper>> getBusinessLivenseStatus();

    //设置支付密码
    @FormUrlEncoded
    @POST("user/putPayPwd")
    Observable<RequestResult<Object>> putPayPwd(@FieldMap HashMap<String, String> params);


    /**
     * The four values are posted as separate form fields, and Retrofit leaves out any field whose
     * value is null. The payload is typed as Object, so the caller gets no typed data back and has
     * to judge the outcome from the RequestResult envelope.
     */
    @FormUrlEncoded
    @POST("user/checkAfs")
    Observable<RequestResult<Object>> checkAfs(@Field("sig") String sig,@Field("token") String token,@Field("sessionId") String sessionId, @Field("remoteIp")  String remoteIp);

    /**
     * This posts ruleId as a form field and parses the payload as TrialAchievement. It shares the
     * profitSale prefix with profitSaleRule below, whose TrialActivitiesData supplies the rule
     * context for this call.
     */
    @FormUrlEncoded
    @POST("profitSale/achievement")
    Observable<RequestResult<TrialAchievement>> achievement(@Field("ruleId") String ruleId);

    /**
     * This is a parameterless GET on profitSale/rule whose result is parsed as
     * TrialActivitiesData.
     */
    @GET("profitSale/rule")
    Observable<RequestResult<TrialActivitiesData>> profitSaleRule();

    /**
     * The form field is named "Invalid" with a capital letter, and the server receives that exact
     * name. Renaming the annotation value changes the request even though the Java parameter name
     * is lower case. A null argument drops the field from the body entirely.
     */
    @FormUrlEncoded
    @POST("user/moveCcpayVip")
    Observable<RequestResult<Object>> moveCcpayVip(@Field("Invalid") String invalid);

    /**
     * This is the first of three overloads that post to the same profitSale/siblingAchievement
     * path, and they differ only in which filter field they send. Java picks the overload from the
     * argument types. For example, siblingAchievement("abc", "r1", 1, 20) matches (String, String,
     * int, int) and sends keyWord=abc, ruleId=r1, pageOffset=1 and pageSize=20. A null keyWord is
     * left out of the form body.
     */
    @FormUrlEncoded
    @POST("profitSale/siblingAchievement")
    Observable<RequestResult<TrialSubordinateEntity>> siblingAchievement(@Field("keyWord") String keyWord,
                                                                   @Field("ruleId") String ruleId,
                                                                   @Field("pageOffset") int pageOffset,
                                                                   @Field("pageSize") int pageSize);


    /**
     * This overload has an int first argument, so a call such as siblingAchievement(2, "r1", 1,
     * 20) resolves here rather than to the keyWord version. It sends vipType=2 in place of
     * keyWord. The Java parameter is named page, but the wire field is still pageOffset, the same
     * as in the other overloads.
     */
    @FormUrlEncoded
    @POST("profitSale/siblingAchievement")
    Observable<RequestResult<TrialSubordinateEntity>> siblingAchievement( @Field("vipType") int vipType,
            @Field("ruleId") String ruleId,
            @Field("pageOffset") int page,
            @Field("pageSize") int pageSize);

    /**
     * With only three arguments, this overload sends ruleId, pageOffset and pageSize and applies
     * no keyWord or vipType filter. For example, siblingAchievement("r1", 1, 20) posts exactly
     * those three fields.
     */
    @FormUrlEncoded
    @POST("profitSale/siblingAchievement")
    Observable<RequestResult<TrialSubordinateEntity>> siblingAchievement( @Field("ruleId") String ruleId,
                                                                          @Field("pageOffset") int page,
                                                                          @Field("pageSize") int pageSize);

    /**
     * The payload is a PaginationEntity whose item type is SuperGroup. Its second type argument is
     * Object, so any extra data in that slot arrives untyped.
     */
    @GET("superGroupOrder/getSuperGroupList")
    Observable<RequestResult<PaginationEntity<SuperGroup, Object>>> getSuperGroupList(@Query("pageOffset") int pageOffset,
                                                                                     @Query("pageSize") int pageSize);

    /**
     * This uses the same paging shape as getSuperGroupList, with items typed as SuperMatch.
     * groupCode narrows the list, and a null groupCode is omitted from the query string, so the
     * request then carries only the paging parameters.
     */
    @GET("superGroupOrder/getSuperMatchList")
    Observable<RequestResult<PaginationEntity<SuperMatch, Object>>> getSuperMatchList(@Query("pageOffset") int pageOffset,
                                                                                     @Query("pageSize") int pageSize,
                                                                                     @Query("groupCode") String groupCode);

    /**
     * The long transferMoney is written into the form body as its decimal string. For example,
     * 1500 is sent as transferMoney=1500, and the unit it counts in is decided by the server. The
     * password and checkNumber travel as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("transfer/doTransfer")
    Observable<RequestResult<Object>> doTransfer(@Field("payeePhone") String payeePhone, @Field("transferMoney") long transferMoney,
                                                                    @Field("trsMemo") String trsMemo, @Field("password") String password,
                                                                    @Field("checkNumber") String checkNumber);

}
