package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of the CCV transfer log.
 */
public class CCVAllDetail {
    public List<DatasBean> datas;

    /**
     * One transfer: amounts are already formatted by the server.
     */
    public static class DatasBean {
        public String transDate;
        public String fee;
        public String ownerAddress;
        public String toAddress;
        public String amountStr;
    }
}
