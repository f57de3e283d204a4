package com.valvitor.ccmall.shared.contracts;

/**
 * Told the new value when it changes.
 */
public interface OnValueChangeLister {
    void changed(int value);
}
