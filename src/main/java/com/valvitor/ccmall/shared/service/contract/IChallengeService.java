/*
 * Maps the PK challenge endpoints: listing an activity's challenges within a score range, reading
 * one by id or the caller's own, and creating, joining or cancelling one. Reads carry query
 * parameters and the three writes are form-encoded POSTs. Creating and joining return the
 * resulting Challenge, while cancelling returns an untyped result.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.Challenge;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * PK 挑战接口
 */
public interface IChallengeService {
    // 活动中积分在 [minScore, maxScore] 之间的挑战
    @GET("challenge/getPkChallengeList")
    Observable<RequestResult<List<Challenge>>> getPkChallengeList(@Query("activityId") String activityId, @Query("minScore") int minScore,
                                                                  @Query("maxScore") int maxScore);

    /**
     * Fetches a single challenge by the same challengeId that cancelPkChallenge and
     * joinPkChallenge take.
     */
    @GET("challenge/getChallenge")
    Observable<RequestResult<Challenge>> getChallenge(@Query("challengeId") String challengeId);

    // 当前用户在活动中的挑战
    @GET("challenge/checkChallenge")
    Observable<RequestResult<Challenge>> checkChallenge(@Query("activityId") String activityId);

    /**
     * The reply body is typed as Object, so a caller can rely only on the RequestResult wrapper,
     * and gets no updated Challenge back.
     */
    @FormUrlEncoded
    @POST("challenge/cancelPkChallenge")
    Observable<RequestResult<Object>> cancelPkChallenge(@Field("challengeId") String challengeId);

    // 发起挑战: 押上 pkScore 幸运积分, 等待他人应战
    @FormUrlEncoded
    @POST("challenge/addPkChallenge")
    Observable<RequestResult<Challenge>> addPkChallenge(@Field("activityId") String activityId, @Field("pkScore") int pkScore);

    // 应战: 加入他人发起的挑战
    @FormUrlEncoded
    @POST("challenge/joinPkChallenge")
    Observable<RequestResult<Challenge>> joinPkChallenge(@Field("challengeId") String challengeId);
}
