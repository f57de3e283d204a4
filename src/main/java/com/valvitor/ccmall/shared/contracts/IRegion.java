package com.valvitor.ccmall.shared.contracts;

/**
 * A region of any level (province, city, district): its id and name.
 */
public interface IRegion {
    String getId();

    String getName();
}
