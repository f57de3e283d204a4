/*
 * Declares the Retrofit lookups behind a province, city and district picker; each is a GET
 * returning a list.
 */
package com.valvitor.ccmall.shared.service.contract;

import com.valvitor.ccmall.shared.bean.RegionCity;
import com.valvitor.ccmall.shared.bean.RegionDistinct;
import com.valvitor.ccmall.shared.bean.RegionProvince;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 省市区接口
 */
public interface IRegionService {
    /**
     * Starts the chain and takes no parameters.
     */
    @GET("region/getProvinceList")
    Observable<RequestResult<List<RegionProvince>>> getProvinceList();

    /**
     * Takes the id of the chosen province.
     */
    @GET("region/getCityList")
    Observable<RequestResult<List<RegionCity>>> getCityList(@Query("provinceId") String provinceId);

    /**
     * Takes the id of the chosen city and returns its districts.
     */
    @GET("region/getDistinctList")
    Observable<RequestResult<List<RegionDistinct>>> getDistinctList(@Query("cityId") String cityId);
}
