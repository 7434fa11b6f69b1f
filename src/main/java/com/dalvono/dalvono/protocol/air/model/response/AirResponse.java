/*
 * Base value object for every response: holds the response type, fixed at construction and read
 * through the getter.
 */
package com.dalvono.dalvono.protocol.air.model.response;

import com.dalvono.dalvono.protocol.air.model.data.AirResponseType;

public class AirResponse {
    private final AirResponseType airResponseType;

    public AirResponse(AirResponseType airResponseType) {
        this.airResponseType = airResponseType;
    }

    public AirResponseType getAirResponseType() {
        return airResponseType;
    }

}
