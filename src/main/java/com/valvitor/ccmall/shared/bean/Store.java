/*
 * Holds the data for a store's card along with its three ratings.
 */
package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A store: its card data and its score summary.
 */
public class Store implements Serializable {
    public String storeId;
    public String storeName;
    public String thumbUrl;
    public String expressName;
    public String shipAddress;
    public int negativeComment;
    public int warningCount;
    public ScoreBeanEntity scoreBean;

    /**
     * These scores are strings, unlike the int scores of ProductComment, so they need parsing
     * before any arithmetic.
     */
    public static class ScoreBeanEntity implements Serializable {
        public String descScore;
        public String serveScore;
        public String expressScore;
    }
}
