// Stand-in for RongCloud IMLib: the kinds of conversation a message is sent in.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        CHATROOM
    }
}
