package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of energy points records; ex carries the available points.
 */
public class IntegralListBean {
    public List<DatasBean> datas;
    public int page;
    public int totalPage;
    public Ex ex;

    public static class Ex {
        public String availableEnergyIntegralStr;
    }

    public static class DatasBean {
        public String createDate;
        public String typeStr;
        public String statusStr;
        public String energyIntegralStr;
    }
}
