package com.valvitor.ccmall.shared.service;

import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;

/**
 * Product actions that several screens share.
 */
public class ProductService {

    private ProductService() {
    }

    /**
     * Records that the member viewed the SKU, for the member's view history. Nothing is shown.
     */
    public static void addViewRecord(String memberId, String skuId) {
        IProductService service = ServiceManager.getInstance().createService(IProductService.class);
        APIManager.startRequest(service.addViewRecord(memberId, skuId), new BaseRequestListener<Object>() {
            @Override
            public void onError(Throwable e) {
                // A lost view record is not worth telling the user about.
            }
        });
    }
}
