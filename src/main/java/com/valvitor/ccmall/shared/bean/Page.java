package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A tab: id is sent with requests, name is shown, model picks the list's mode.
 */
public class Page implements Serializable {
    public String id;
    public String name;
    public int model;

    public Page() {
    }

    public Page(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Page(String id, String name, int model) {
        this.id = id;
        this.name = name;
        this.model = model;
    }
}
