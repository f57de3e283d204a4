package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of the member's clients; ex holds this month's sales figures.
 */
public class Family {
    public List<DatasEntity> datas;
    public int totalRecord;
    public Ex ex;

    public static class Ex {
        public String monthTotalSales;
        public String monthNotConfirmedSales;
    }

    public static class DatasEntity {
        public String memberId;
        public String nickName;
        public String noteName;
        public String headImage;
        public String memberTypeStr;
    }
}
