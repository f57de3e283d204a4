package com.valvitor.ccmall;

/**
 * The ids of the data-binding variables, as the generated bindings in
 * com.valvitor.ccmall.databinding check them in setVariable.
 */
public class BR {
    public static final int _all = 0;

    public static final int item = 4;

    public static final int data = 5;
}
