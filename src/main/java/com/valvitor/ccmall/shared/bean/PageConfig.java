package com.valvitor.ccmall.shared.bean;

import com.valvitor.ccmall.shared.page.bean.Element;
import java.util.List;

/**
 * A custom page: its elements in order.
 */
public class PageConfig {
    public List<Element> elements;
}
