package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One SKU of a product. Travels in Intents. Prices are in cents; productType 0 is a 集靠谱
 * (Taobao) item that carries pictUrl, title, reservePrice and couponShortUrl instead.
 */
public class SkuInfo implements Serializable {
    public String skuId;
    public String productId;
    public String name;
    public String desc;
    public String thumb;
    public List<String> images;
    public String properties;
    public String spec;
    public String storeId;
    public String storeName;
    public String storeOwnerMemberId;
    public String orderCode;
    public String preferredAreaPageId;
    public String skuEarnings;
    public String energyIntegralStr;
    public String vipReduceMoney;
    public int productType;
    public int extType;
    public int status;
    public int stock;
    public int quantity;
    public int sales;
    public int totalSaleCount;
    public int isFav;
    public int isEnjoyDividends;
    public int pushId;
    public long lessTime;
    public long retailPrice;
    public long marketPrice;
    public long costPrice;
    public long minPrice;
    public long maxPrice;
    public long ticket;
    public long goldenTicket;
    public long consumeCcm;
    public long exchangeMoney;
    public long shippingPrice;
    public String title;
    public String pictUrl;
    public String reservePrice;
    public String couponShortUrl;
    public List<Tag> tags;
    public List<String> activityBrief;
    public List<ActivityTagEntity> activityTag;
    public List<ActivityTagNewEntity> activityTagNew;
    public List<Presents> presents;
    public List<TypePriceEntity> typePrices;
    public NewerConfigEntity newerConfig;
    public GroupSkuInfoEntity groupSkuInfo;

    /**
     * Not read on the SKU itself; carried over when a CartItem is built from the SKU's JSON.
     */
    public int isCross;
    public double countRateExc;

    /**
     * The anchor's distribution profit on this SKU, in cents.
     */
    private long anchorDistributionProfit;

    /**
     * The anchor's distribution profit in yuan, without trailing zeros.
     */
    public String getAnchorDistributionProfit() {
        return BigDecimal.valueOf(anchorDistributionProfit, 2).stripTrailingZeros().toPlainString();
    }

    /**
     * The price for the given member type, or the retail price when no price is set for it.
     */
    public long getTypePrice(int type) {
        if (typePrices != null) {
            for (TypePriceEntity typePrice : typePrices) {
                if (typePrice.type == type) {
                    return typePrice.price;
                }
            }
        }
        return retailPrice;
    }

    /**
     * True when one of the activity tags is the half-price activity (tag type 0).
     */
    public boolean isBanjia() {
        if (activityTag == null) {
            return false;
        }
        for (ActivityTagEntity tag : activityTag) {
            if (tag.type == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 26 items are bought one at a time, without the cart.
     */
    public boolean isCatPi() {
        return productType == 26;
    }

    /**
     * Type 0 items come from 集靠谱.
     */
    public boolean isJkpProduct() {
        return productType == 0;
    }

    /**
     * Type 28 items are sold by a live store.
     */
    public boolean isLiveStoreProduct() {
        return productType == 28;
    }

    /**
     * The member price block is shown when the SKU carries a member reduction.
     */
    public boolean isShowVipView() {
        return vipReduceMoney != null && !vipReduceMoney.isEmpty() && !"0".equals(vipReduceMoney);
    }

    /**
     * An activity tag of a SKU; type 0 is the half-price activity.
     */
    public static class ActivityTagEntity implements Serializable {
        public int type;
        public String title;
        public String content;
        public String iconUrl;

        /**
         * The tag text; single-line mode joins title and content with a space, otherwise with a line
         * break.
         */
        public String getActivityText(boolean singleLine) {
            if (content == null || content.isEmpty()) {
                return title == null ? "" : title;
            }
            return (title == null ? "" : title) + (singleLine ? " " : "\n") + content;
        }

        /**
         * The tag text behind the activity's kind.
         */
        public String getTypeActivityText() {
            return (type == 0 ? "【半价】" : "【活动】") + (title == null ? "" : title);
        }
    }

    /**
     * A gift activity: buying the SKU lets the buyer add skuRedeemRelationBean at its redeem price.
     * saleSelect is set on the device when the buyer picks the gift.
     */
    public static class ActivityTagNewEntity implements Serializable {
        public String title;
        public String content;
        public boolean saleSelect;
        public SkuRedeemRelationBeanEntity skuRedeemRelationBean;
    }

    public static class SkuRedeemRelationBeanEntity implements Serializable {
        public String skuId;
        public long redeemPrice;
        public int redeemQuantity;
    }

    public static class TypePriceEntity implements Serializable {
        public int type;
        public long price;
    }

    /**
     * Newcomer-zone settings: locked until the newcomer may buy; canBuy false when never;
     * startDate is when buying opens.
     */
    public static class NewerConfigEntity implements Serializable {
        public boolean locked;
        public boolean canBuy;
        public String startDate;
    }

    public static class GroupSkuInfoEntity implements Serializable {
        public long groupPrice;
    }
}
