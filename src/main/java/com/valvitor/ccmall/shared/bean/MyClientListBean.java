package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of the member's clients; ex holds the branch-store texts (HTML).
 */
public class MyClientListBean {
    public List<DatasBean> datas;
    public int totalRecord;
    public Ex ex;

    public static class Ex {
        public String determineInfo;
        public String cancelInfo;
    }

    /**
     * isBranchShop 1 = the client runs a branch store.
     */
    public static class DatasBean {
        public String memberId;
        public String nickName;
        public String headImage;
        public String phone;
        public int isBranchShop;
    }
}
