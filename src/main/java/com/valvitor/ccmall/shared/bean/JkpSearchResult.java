package com.valvitor.ccmall.shared.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 集靠谱 search answer: searchType "1" carries resultList, "2" a single item in data.
 */
public class JkpSearchResult {
    public String searchType;
    public TkProduct data;
    public List<TkProduct> resultList;

    /**
     * The found items as SKUs for the product list.
     */
    public List<SkuInfo> getSkuProducts() {
        List<SkuInfo> list = new ArrayList<>();
        if (resultList == null) {
            return list;
        }
        for (TkProduct product : resultList) {
            list.add(product.toSkuInfo());
        }
        return list;
    }
}
