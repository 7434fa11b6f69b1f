/*
 * Carries one advertising duration as a short under request type
 * CONFIGURE_SENSOR_NONCONNECTABLE_ADVERTISING; the value is stored as given, with no range check
 * here.
 */
package com.dalvono.common.model.request;

/**
 * Configures the sensor's non-connectable advertising duration.
 */
public class ConfigureAdvertisingRequest extends BaseUIRequest {

    private final short mAdvertisingDuration;

    public ConfigureAdvertisingRequest(short advertisingDuration) {
        super(RequestType.CONFIGURE_SENSOR_NONCONNECTABLE_ADVERTISING);
        mAdvertisingDuration = advertisingDuration;
    }

    public short getAdvertisingDuration() {
        return mAdvertisingDuration;
    }
}
