package com.valvitor.ccmall.shared;

/**
 * One choice in a filter popup: the text shown and the value sent as the filter ("" = no filter).
 */
public class PrestoreType {
    public String name;
    public String value;

    public PrestoreType() {
    }

    public PrestoreType(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
