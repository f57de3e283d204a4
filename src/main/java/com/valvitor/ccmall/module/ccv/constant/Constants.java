/*
 * Defines two integer status codes for course upload and deletion; their values differ.
 */
package com.valvitor.ccmall.module.ccv.constant;

public class Constants {

    /**
     *
     * 上传商品成功状态
     *
     */
    public static final int UPLOAD_COURSE_SUCCESS = 0;
    /**
     *
     * 删除商品成功状态
     *
     */
    public static final int DELETE_COURSE_SUCCESS = 1;


}
