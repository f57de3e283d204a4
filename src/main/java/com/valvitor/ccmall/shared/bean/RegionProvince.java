package com.valvitor.ccmall.shared.bean;

import com.valvitor.ccmall.shared.contracts.IRegion;
import java.io.Serializable;

/**
 * A province. bo marks it selected in the freight area picker.
 */
public class RegionProvince implements IRegion, Serializable {
    public String id;
    public String name;
    public boolean bo;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
