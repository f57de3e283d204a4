package com.valvitor.ccmall.shared.bean;

/**
 * A rule text. No screen reads its fields yet.
 */
public class RuleIntro {
}
