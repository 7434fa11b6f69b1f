package com.dalvono.common.model.event;

import com.dalvono.common.model.request.RequestType;

/**
 * The device acknowledged the request of the given type.
 */
public class AckEvent extends BaseEvent {

    private final RequestType mRequestType;

    public AckEvent(RequestType requestType) {
        super(IEvent.Type.ACK);
        mRequestType = requestType;
    }

    public RequestType getRequestType() {
        return mRequestType;
    }
}
