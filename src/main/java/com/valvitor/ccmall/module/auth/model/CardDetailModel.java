package com.valvitor.ccmall.module.auth.model;

/**
 * Card information answered by account/get and auth/info. No screen in the tree reads its
 * contents yet.
 */
public class CardDetailModel {
}
