package com.dalvono.common.model.request;

/**
 * Request from the application, known by its type.
 */
public class BaseUIRequest {

    private final RequestType mType;

    public BaseUIRequest(RequestType type) {
        mType = type;
    }

    public RequestType getType() {
        return mType;
    }
}
