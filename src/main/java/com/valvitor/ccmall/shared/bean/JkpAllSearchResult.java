package com.valvitor.ccmall.shared.bean;

/**
 * Answer of the combined 集靠谱 search. No screen reads its fields yet.
 */
public class JkpAllSearchResult {
}
