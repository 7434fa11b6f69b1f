/*
 * Base value object for every request: holds the request type, set once by each subclass's
 * constructor and read back through the getter.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;

public class AirProtocolRequest {
    private final AirRequestType airRequestType;

    public AirProtocolRequest(AirRequestType airRequestType) {
        this.airRequestType = airRequestType;
    }

    public AirRequestType getAirRequestType() {
        return airRequestType;
    }
}
