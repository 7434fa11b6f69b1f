/*
 * Immutable request holding a freshness timeout, tagged CONFIGURE_RRP_FRESHNESS_TIMEOUT by its
 * constructor.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;

public class ConfigureRRPFreshnessTimeout  extends AirProtocolRequest {
    /**
     * Stored without bounds checks, so zero or negative values pass through unchanged.
     */
    private final int timeoutInSeconds;

    public ConfigureRRPFreshnessTimeout(int timeoutInSeconds) {
        super(AirRequestType.CONFIGURE_RRP_FRESHNESS_TIMEOUT);
        this.timeoutInSeconds = timeoutInSeconds;
    }

    public int getTimeoutInSeconds() {
        return timeoutInSeconds;
    }
}
