package com.valvitor.ccmall.module.message.bean;

/**
 * A ticket the member got with a seckill order, to exchange for its goods; status 0 not yet
 * exchanged, 1 exchanged.
 */
public class ExchangeTicket {
    public String ticketId;
    public String title;
    public String orderCode;
    public String createDate;
    public int status;
}
