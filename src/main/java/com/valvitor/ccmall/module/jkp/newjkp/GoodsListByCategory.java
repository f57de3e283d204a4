package com.valvitor.ccmall.module.jkp.newjkp;

/**
 * The answer of IJkpProductService.getGoodsListByCategory. No screen reads its content yet.
 */
public class GoodsListByCategory {
}
