package com.valvitor.ccmall.shared.bean;

/**
 * A row of the credit-life user menu: icon resource, title and a side text.
 */
public class XinYongUser {
    public int icon;
    public String title;
    public String desc;

    public XinYongUser(int icon, String title, String desc) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
    }
}
