/*
 * A district, with the same IRegion shape as the city; id and name are returned as stored and may
 * be null.
 */
package com.valvitor.ccmall.shared.bean;

import com.valvitor.ccmall.shared.contracts.IRegion;
import java.io.Serializable;

/**
 * A district.
 */
public class RegionDistinct implements IRegion, Serializable {
    public String id;
    public String name;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
