package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.Category;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 分类接口
 */
public interface ICategoryService {
    // 一级分类
    @GET("category/getTopCategory")
    Observable<RequestResult<PaginationEntity<Category, Object>>> getTopCategory(@Query("pageOffset") int pageOffset);
}
