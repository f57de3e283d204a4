/*
 * Pairs an Event with an optional payload, both set once at construction with no setters. The
 * one-argument constructor leaves the payload null, so receivers must check getData before casting
 * it.
 */
package com.valvitor.ccmall.shared.bean.event;

import com.valvitor.ccmall.shared.constant.Event;

/**
 * An EventBus message: which event happened and an optional payload.
 */
public class EventMessage {
    private Event mEvent;
    private Object mData;

    public EventMessage(Event event) {
        this(event, null);
    }

    public EventMessage(Event event, Object data) {
        mEvent = event;
        mData = data;
    }

    public Event getEvent() {
        return mEvent;
    }

    public Object getData() {
        return mData;
    }
}
