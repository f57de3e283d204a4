package com.valvitor.ccmall.shared.contracts;

import com.valvitor.ccmall.shared.bean.RegionProvince;

import java.util.List;

/**
 * Told the provinces chosen: all of them at once, or one at a time.
 */
public interface OnSelectRegionProvinceLister {
    void selected(List<RegionProvince> regionProvince);

    void selected(RegionProvince regionProvince);
}
