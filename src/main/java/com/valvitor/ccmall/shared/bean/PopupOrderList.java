package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * Recent orders shown one by one as a toast on the home screen.
 */
public class PopupOrderList {
    public List<DatasEntity> datas;

    public static class DatasEntity {
        public String nickName;
        public String headImage;
        public String productName;
    }
}
