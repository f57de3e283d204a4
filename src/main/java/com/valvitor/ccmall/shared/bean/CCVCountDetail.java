package com.valvitor.ccmall.shared.bean;

import com.valvitor.ccmall.module.blockchain.beans.TransactionItem;
import java.util.List;

/**
 * One page of the CCM log, already in the list's row form.
 */
public class CCVCountDetail {
    public List<TransactionItem> datas;
}
