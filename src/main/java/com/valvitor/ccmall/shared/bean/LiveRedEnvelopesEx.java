package com.valvitor.ccmall.shared.bean;

/**
 * Sums sent with the red envelope detail list: what the member received and what the envelope
 * held. Money in cents.
 */
public class LiveRedEnvelopesEx {
    public ReceiveDetail receiveDetail;
    public RedEnvelopesSend redEnvelopesSend;

    public static class ReceiveDetail {
        public long receiveMoney;
    }

    public static class RedEnvelopesSend {
        public int sendNum;
        public int receiveNum;
        public long sendMoney;
        public long receiveMoney;
    }
}
