/*
 * Immutable request that carries one PVI averaging-time setting; the constructor tags it
 * CONFIGURE_AVERAGING_TIME_PVI, so only the setting is passed in.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.PViAveragingTime;

public class ConfigurePVIAveragingTimeRequest extends AirProtocolRequest {
    /**
     * Stored unchanged and returned as is; no null check is made.
     */
    private final PViAveragingTime pViAveragingTime;

    public ConfigurePVIAveragingTimeRequest(PViAveragingTime pViAveragingTime) {
        super(AirRequestType.CONFIGURE_AVERAGING_TIME_PVI);
        this.pViAveragingTime = pViAveragingTime;
    }

    public PViAveragingTime getPViAveragingTime() {
        return pViAveragingTime;
    }
}
