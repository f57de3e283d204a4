package com.valvitor.ccmall.shared.bean;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;

/**
 * One item in the cart or on the order page. Also built from a SkuInfo through Gson, so names
 * match SkuInfo's. Prices are in cents.
 */
public class CartItem {
    public String skuId;
    public String productId;
    public String name;
    public String thumb;
    public String properties;
    public String storeId;
    public String liveId;
    public int amount;
    public int productType;
    public int isCross;
    public int isEnjoyDividends;
    public long retailPrice;
    public long marketPrice;
    public long tempPrice;
    public long goldenTicket;
    public long ticket;
    public long shippingPrice;
    public boolean noSupportDelivery;
    public List<SkuInfo.ActivityTagEntity> activityTag;
    public List<SkuInfo.ActivityTagNewEntity> activityTagNew;

    /**
     * SkuInfo sends this as a string that may be empty; an empty value reads as 0.
     */
    @JsonAdapter(LenientLongAdapter.class)
    public long vipReduceMoney;

    /**
     * Points given per unit bought.
     */
    private double countRateExc;

    public double countRateExc() {
        return countRateExc;
    }

    /**
     * True when one of the item's activity tags is the half-price activity (tag type 0).
     */
    public boolean isHalfActivity() {
        if (activityTag == null) {
            return false;
        }
        for (SkuInfo.ActivityTagEntity tag : activityTag) {
            if (tag.type == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a number that may come as a string, an empty string reading as 0.
     */
    public static class LenientLongAdapter extends TypeAdapter<Long> {
        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            out.value(value);
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0L;
            }
            String text = in.nextString().trim();
            return text.isEmpty() ? 0L : Long.parseLong(text);
        }
    }
}
