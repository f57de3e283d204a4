package com.valvitor.ccmall.shared.bean.body;

/**
 * Body of saving the receiver's ID card on an address.
 */
public class SaveIdentityCardBody {
    public String addressId;
    public String identityCard;

    public SaveIdentityCardBody(String addressId, String identityCard) {
        this.addressId = addressId;
        this.identityCard = identityCard;
    }
}
