/*
 * Acknowledgement reply that records which request type it answers and, optionally, a reference
 * byte. The first and third constructors tag it ACK; the second accepts any response type so
 * NakResponse can reuse it with NAK. Both fields are protected, so subclasses can set the
 * reference byte after construction.
 */
package com.dalvono.dalvono.protocol.air.model.response;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.AirResponseType;

public class AckResponse extends AirResponse {
    protected AirRequestType originalAirRequestType;
    /**
     * Defaults to -1 when a constructor without a reference ID is used, so callers reading it must
     * treat -1 as that default.
     */
    protected byte originalReferenceID = -1;

    public AckResponse(AirRequestType mOriginalAirRequestType) {
        this(AirResponseType.ACK, mOriginalAirRequestType);
    }

    public AckResponse(AirResponseType airResponseType, AirRequestType mOriginalAirRequestType) {
        super(airResponseType);
        this.originalAirRequestType = mOriginalAirRequestType;
    }

    /**
     * Chains to the ACK constructor first, then overwrites the -1 default with the supplied byte.
     */
    public AckResponse(AirRequestType mOriginalAirRequestType, byte originalReferenceID) {
        this(AirResponseType.ACK, mOriginalAirRequestType);
        this.originalReferenceID = originalReferenceID;
    }

    public AirRequestType getOriginalAirRequestType() {
        return originalAirRequestType;
    }

    public byte getOriginalReferenceID() {
        return originalReferenceID;
    }
}
