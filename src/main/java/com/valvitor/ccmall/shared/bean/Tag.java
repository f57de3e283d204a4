package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A title tag.
 */
public class Tag implements Serializable {
    public String name;
}
