package com.dalvono.common.model.event;

import com.dalvono.common.model.request.RequestType;

/**
 * The device refused (NAK) the request of the given type.
 */
public class NakEvent extends BaseEvent {

    private final RequestType mRequestType;

    public NakEvent(RequestType requestType) {
        super(IEvent.Type.NAK);
        mRequestType = requestType;
    }

    public RequestType getRequestType() {
        return mRequestType;
    }
}
