package com.dalvono.communication.base.model.data;

/**
 * Information about a device; the type code says which (2 sensor, 3 hub, 4 hub cloud).
 */
public class DeviceInfo {

    private final int mInfoType;

    public DeviceInfo(int infoType) {
        mInfoType = infoType;
    }
}
