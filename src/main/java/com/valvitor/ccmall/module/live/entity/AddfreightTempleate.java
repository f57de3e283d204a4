package com.valvitor.ccmall.module.live.entity;

import com.valvitor.ccmall.shared.bean.RegionProvince;

import java.util.List;

/**
 * One editable regional freight row on the template screen. The values are display texts (kg and
 * yuan); regionProvince stays null until a region is chosen.
 */
public class AddfreightTempleate {
    public String initWeight;
    public String initFreight;
    public String addWeight;
    public String addFreight;
    public boolean bo;
    public List<RegionProvince> regionProvince;
}
