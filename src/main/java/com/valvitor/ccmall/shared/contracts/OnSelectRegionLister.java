package com.valvitor.ccmall.shared.contracts;

import java.util.HashMap;

/**
 * Told the regions chosen, under the keys "province", "city" and "distinct".
 */
public interface OnSelectRegionLister {
    void selected(HashMap<String, IRegion> region);
}
