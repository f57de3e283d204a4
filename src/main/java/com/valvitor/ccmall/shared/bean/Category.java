/*
 * Serializable, so instances can be passed as an Intent extra.
 */
package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A product category.
 */
public class Category implements Serializable {
    public String id;
    public String name;
    public String icon;
}
