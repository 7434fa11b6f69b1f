/*
 * Immutable request that carries one RRp averaging-time setting; the constructor tags it
 * CONFIGURE_AVERAGING_TIME_RRP, leaving only the setting to the caller.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.RRpAveragingTime;

public class ConfigureRRPAveragingTimeRequest extends AirProtocolRequest {
    /**
     * Stored as passed; null is not rejected.
     */
    private final RRpAveragingTime rRpAveragingTime;

    public ConfigureRRPAveragingTimeRequest(RRpAveragingTime rRpAveragingTime) {
        super(AirRequestType.CONFIGURE_AVERAGING_TIME_RRP);
        this.rRpAveragingTime = rRpAveragingTime;
    }

    public RRpAveragingTime getRRpAveragingTime() {
        return rRpAveragingTime;
    }
}
