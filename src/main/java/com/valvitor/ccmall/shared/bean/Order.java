package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order with its main record, products and the optional group, refund, profit and virtual
 * parts. Money is in cents.
 */
public class Order implements Serializable {
    public OrderMainEntity orderMain;
    public List<ProductsEntity> products;
    public GroupInfoEntity groupInfo;
    public RefundOrderEntity refundOrder;
    public MemberProfitBeanEntity memberProfitBean;
    public StoreUserEntity storeUser;
    public UpMemberEntity upMember;
    public VipDtoEntity vipDto;
    public VirOrderEntity virOrder;
    public String nickName;
    public String storeName;
    public String orderInfo;
    public long profitMoney;
    public String goldFishConsumeScore;
    public String goldFishShoppingScore;

    /**
     * An order placed for a group buy carries the group's code.
     */
    public boolean isGroupOrder() {
        return groupInfo != null && groupInfo.groupCode != null && !groupInfo.groupCode.isEmpty();
    }

    /**
     * A paid group order (status 2) is still waiting for its group to fill.
     */
    public boolean isShowGroupOrderStatus() {
        return isGroupOrder() && orderMain != null && orderMain.status == 2;
    }

    /**
     * The most that can be refunded: the paid amount, less the freight when goods are sent back
     * (refundType 1).
     */
    public long canRefundMoney(int refundType) {
        if (orderMain == null) {
            return 0;
        }
        long money = orderMain.payMoney;
        if (refundType == 1) {
            money -= orderMain.freight;
        }
        return Math.max(money, 0);
    }

    /**
     * status 0 = part paid, 1 = waiting for payment, 2 = paid, 3 = shipped, 4 = received.
     */
    public static class OrderMainEntity implements Serializable {
        public String orderCode;
        public int status;
        public String orderStatusStr;
        public int orderType;
        public int payTag;
        public String payTypeStr;
        public String paymentNumber;
        public String createDate;
        public String memberId;
        public String nickName;
        public String upNickName;
        public String bindMemberId;
        public String contact;
        public String phone;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String detail;
        public String buyerRemark;
        public String sellerRemark;
        public String expressCode;
        public String energyIntegralStr;
        public String exchangeEnergyIntegralStr;
        public String goldenMemberInfo;
        public int giveUpRefund;
        public long lessTime;
        public long totalMoney;
        public long totalProductMoney;
        public long payMoney;
        public long freight;
        public long discountCoupon;
        public long discountMoney;
        public long transactionFee;
        public long goldenTicket;
        public long useGoldenTicket;
        public long ticket;
        public long score;
        public long deductionCoin;
        public long coinDeductionMoney;

        /**
         * Province, city, district and detail address joined.
         */
        public String getFullAddress() {
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{provinceName, cityName, districtName, detail}) {
                if (part != null) {
                    sb.append(part);
                }
            }
            return sb.toString();
        }
    }

    public static class ProductsEntity implements Serializable {
        public String skuId;
        public String thumb;
        public String storeName;
        public int productType;
        public String productId;
        public String name;
        public String properties;
        public long retailPrice;
        public int amount;
    }

    public static class GroupInfoEntity implements Serializable {
        public String groupCode;
        public String expiresDate;
        public int joinMemberNum;
        public int payOrderNum;
    }

    /**
     * refundType 1 = goods sent back, 2 = money only.
     */
    public static class RefundOrderEntity implements Serializable {
        public String refundId;
        public int refundType;
        public int refundStatus;
        public String refundReason;
        public String refundRemark;
        public long applyRefundMoney;
        public long refundMoney;
        public List<String> refundGoodsImage;
        public String refundGoodsExpressName;
        public String refundGoodsExpressCode;
    }

    /**
     * status -1, 0, 1: the member's profit on this order and its state.
     */
    public static class MemberProfitBeanEntity implements Serializable {
        public long profitMoney;
        public int status;
    }

    public static class StoreUserEntity implements Serializable {
        public String memberId;
        public String storeName;
        public String phone;
    }

    public static class UpMemberEntity implements Serializable {
        public String nickName;
        public String headImage;
        public String phone;
    }

    public static class VipDtoEntity implements Serializable {
        public int upVip;
    }

    /**
     * A virtual goods order; status 3 = used up.
     */
    public static class VirOrderEntity implements Serializable {
        public String orderNo;
        public int status;
        public String url;
        public String useEndDate;
    }
}
