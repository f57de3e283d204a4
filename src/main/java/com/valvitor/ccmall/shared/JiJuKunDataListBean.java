package com.valvitor.ccmall.shared;

import java.util.List;

/**
 * One page of the score transfer log (IUserService.getScoreTransferLog).
 */
public class JiJuKunDataListBean {
    public List<DatasBean> datas;
    public int totalRecord;

    public static class DatasBean {
        /**
         * The transferred points, as display text.
         */
        public String score;
        public String createDate;
        public String statusStr;
    }
}
