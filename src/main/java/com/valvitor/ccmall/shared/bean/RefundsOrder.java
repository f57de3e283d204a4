package com.valvitor.ccmall.shared.bean;

/**
 * A refund request as the seller sees it.
 */
public class RefundsOrder {
    public ApiRefundOrderBeanEntity apiRefundOrderBean;
    /**
     * 1 applied, 2 goods to be sent back, 3 refused, 4 refunded.
     */
    public String refundStatus;
    /**
     * 1 goods returned, 2 money only.
     */
    public String type;

    public static class ApiRefundOrderBeanEntity {
        public String refundId;
        public String orderCode;
        public String memberId;
        public String nickName;
    }
}
