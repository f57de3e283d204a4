// Stand-in for RongCloud IMLib: one received or sent message: target (chat room) id, conversation type, type name, sender and body.
package io.rong.imlib.model;

/**
 * Holds five fields only; the real IMLib Message also keeps a message id, sent time and direction.
 */
public class Message {
    private String mTargetId;
    private Conversation.ConversationType mConversationType;
    private String mObjectName;
    private String mSenderUserId;
    private MessageContent mContent;

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        mConversationType = conversationType;
    }

    public String getObjectName() {
        return mObjectName;
    }

    public void setObjectName(String objectName) {
        mObjectName = objectName;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        mSenderUserId = senderUserId;
    }

    public MessageContent getContent() {
        return mContent;
    }

    public void setContent(MessageContent content) {
        mContent = content;
    }
}
