package com.valvitor.ccmall.module.blockchain.events;

/**
 * Posted once a CCV transfer-out has been committed; the transfer screens close on it.
 */
public class TransferOutSuccess {
}
