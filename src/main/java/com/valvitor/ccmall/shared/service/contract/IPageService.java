/*
 * Declares the Retrofit endpoints that load custom page layouts: home page element lists in two
 * variants, a page config looked up by pageId, and a carousel banner. Each call returns an RxJava
 * Observable of a RequestResult wrapper.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.PageConfig;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.page.bean.Element;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 自定义页面接口
 */
public interface IPageService {
    // 首页组件
    @GET("page/getHomePageConfig")
    Observable<RequestResult<List<Element>>> getHomePageConfig();

    // 集靠谱首页组件
    @GET("tkPage/getHomePageConfig")
    Observable<RequestResult<List<Element>>> getTkHomePageConfig();

    /**
     * Has the same element-list response type as the home page configs, served from its own path.
     */
    @GET("page/getHappyBuyHome")
    Observable<RequestResult<List<Element>>> getHappyBuyHome();

    /**
     * Sends pageId as a query parameter; getTkPageConfig below differs only in its tkPage path
     * prefix.
     */
    @GET("page/getPageConfig")
    Observable<RequestResult<PageConfig>> getPageConfig(@Query("pageId") String pageId);

    @GET("tkPage/getPageConfig")
    Observable<RequestResult<PageConfig>> getTkPageConfig(@Query("pageId") String pageId);

    // 新零售首页轮播
    @GET("page/getHibuyCarouselBanner")
    Observable<RequestResult<Element>> getHibuyCarouselBanner();
}
