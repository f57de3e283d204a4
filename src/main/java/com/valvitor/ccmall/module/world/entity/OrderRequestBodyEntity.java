/*
 * Order request shape with an address id, an origin type and unannotated itemId-quantity pairs.
 */
package com.valvitor.ccmall.module.world.entity;

import java.util.List;

public class OrderRequestBodyEntity {
    public String addressId;
    public int originType;
    public List<Item> item;
    public static class Item{
        public String itemId;
        public int quantity;
    }
}
