package com.valvitor.ccmall.shared.bean;

/**
 * Link data of an original 集靠谱 item. No screen reads its fields yet.
 */
public class JkpOriginalProduct {
}
