/*
 * Immutable request that carries one SpO2 averaging-time setting; the constructor tags it
 * CONFIGURE_AVERAGING_TIME_SPO2, leaving only the setting to the caller.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.Spo2AveragingTime;

public class ConfigureSpo2AveragingTimeRequest extends AirProtocolRequest {
    /**
     * Stored unchanged; no null check is made.
     */
    private final Spo2AveragingTime spo2AveragingTime;

    public ConfigureSpo2AveragingTimeRequest(Spo2AveragingTime spo2AveragingTime) {
        super(AirRequestType.CONFIGURE_AVERAGING_TIME_SPO2);
        this.spo2AveragingTime = spo2AveragingTime;
    }

    public Spo2AveragingTime getSpo2AveragingTime() {
        return spo2AveragingTime;
    }
}
