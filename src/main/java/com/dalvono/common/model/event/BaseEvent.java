/*
 * Keeps the event type fixed at construction, so each subclass only passes its own IEvent.Type to
 * super.
 */
package com.dalvono.common.model.event;

/**
 * Event that keeps its type.
 */
public class BaseEvent implements IEvent {

    private final IEvent.Type mType;

    public BaseEvent(IEvent.Type type) {
        mType = type;
    }

    @Override
    public IEvent.Type getType() {
        return mType;
    }
}
