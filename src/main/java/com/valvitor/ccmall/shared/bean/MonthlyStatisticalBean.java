/*
 * Public fields only; each row pairs a month with its score, and both are strings that need
 * parsing for arithmetic.
 */
package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of monthly score statistics.
 */
public class MonthlyStatisticalBean {
    public List<DatasBean> datas;
    public int page;
    public int totalPage;

    public static class DatasBean {
        public String monthlyDate;
        public String score;
    }
}
