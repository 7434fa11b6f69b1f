/*
 * Wraps a DeviceInfo as a DEVICE_INFO event; listeners tell which kind of info it carries by
 * checking the DeviceInfo's runtime class.
 */
package com.dalvono.communication.base.model.event;

import com.dalvono.common.model.event.BaseEvent;
import com.dalvono.common.model.event.IEvent;
import com.dalvono.communication.base.model.data.DeviceInfo;

/**
 * Information about the hub or its sensor.
 */
public class DeviceInfoEvent extends BaseEvent {

    private final DeviceInfo mDeviceInfo;

    public DeviceInfoEvent(DeviceInfo deviceInfo) {
        super(IEvent.Type.DEVICE_INFO);
        mDeviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }
}
