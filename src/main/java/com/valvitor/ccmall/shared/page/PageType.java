/*
 * Chooses the regular (HOME) or Tk (JKP) page requests in CustomPageFragment.
 */
package com.valvitor.ccmall.shared.page;

public enum  PageType {
    HOME,
    JKP
}
