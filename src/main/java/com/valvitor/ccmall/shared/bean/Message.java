package com.valvitor.ccmall.shared.bean;

/**
 * A system message. type tells what it points to (orders, refunds, live rooms, pages, ...);
 * infoId, refundId and ext carry the target.
 */
public class Message {
    public int type;
    public String title;
    public String thumb;
    public String createDate;
    public String infoId;
    public String refundId;
    public String ext;

    private String content;

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * A message with a picture shows the picture instead of its text.
     */
    public boolean isImageMessage() {
        return thumb != null && !thumb.isEmpty();
    }

    /**
     * Whether the message opens a detail page: seckill and page links (16, 17), orders (41, 44,
     * 45, 48), refunds (46, 47, 51), profit (50), balance (70, 71), live rooms (98) and web pages
     * (110).
     */
    public boolean hasDetail() {
        switch (type) {
            case 16:
            case 17:
            case 41:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 50:
            case 51:
            case 70:
            case 71:
            case 98:
            case 110:
                return true;
            default:
                return false;
        }
    }
}
