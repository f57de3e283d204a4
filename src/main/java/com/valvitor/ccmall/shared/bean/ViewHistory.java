package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of recently viewed SKUs.
 */
public class ViewHistory {
    public List<SkuInfo> datas;
}
