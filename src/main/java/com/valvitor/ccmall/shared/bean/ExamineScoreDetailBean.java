/*
 * Public fields, no logic.
 */
package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of examine score records.
 */
public class ExamineScoreDetailBean {
    public List<DatasBean> datas;
    public int page;
    public int totalPage;

    /**
     * Every row field, even score and status, is a string, so numeric use needs parsing.
     */
    public static class DatasBean {
        public String createDate;
        public String type;
        public String score;
        public String status;
    }
}
