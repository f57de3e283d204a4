// Stand-in for RongCloud IMLib: the body of a message, sent as the bytes encode() gives.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    protected MessageContent() {
    }

    public abstract byte[] encode();
}
