package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A bound device SN code.
 */
public class SNCode {
    @SerializedName("snCode")
    public String snCode;

    /**
     * The bound codes and how many bindings are still available.
     */
    public static class SNCodeResult {
        @SerializedName("count")
        public int count;
        @SerializedName("list")
        public List<SNCode> list;
    }
}
