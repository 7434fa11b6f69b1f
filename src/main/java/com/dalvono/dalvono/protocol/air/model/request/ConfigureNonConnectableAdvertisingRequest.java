/*
 * Immutable request carrying an advertising duration, tagged CONFIGURE_NON_CONNECTABLE_ADVERTISING
 * by its constructor.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;

public class ConfigureNonConnectableAdvertisingRequest extends  AirProtocolRequest {
    /**
     * Held as a signed short, so callers must narrow wider values to the -32768..32767 range
     * before construction.
     */
    private final short advertisingDuration;

    public ConfigureNonConnectableAdvertisingRequest(short advertisingDuration) {
        super(AirRequestType.CONFIGURE_NON_CONNECTABLE_ADVERTISING);
        this.advertisingDuration = advertisingDuration;
    }

    public short getAdvertisingDuration() {
        return advertisingDuration;
    }
}
