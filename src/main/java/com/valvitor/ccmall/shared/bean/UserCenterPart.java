package com.valvitor.ccmall.shared.bean;

/**
 * A block of the user centre. No screen reads its fields yet.
 */
public class UserCenterPart {
}
