/*
 * Negative acknowledgement that reuses AckResponse's fields, tagged NAK, and adds the reason as a
 * NakType.
 */
package com.dalvono.dalvono.protocol.air.model.response;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.AirResponseType;
import com.dalvono.dalvono.protocol.air.model.data.NakType;

public class NakResponse extends AckResponse {

    private final NakType nakType;

    public NakResponse(AirRequestType mOriginalAirRequestType, NakType mNakType) {
        super(AirResponseType.NAK, mOriginalAirRequestType);
        this.nakType = mNakType;
    }

    /**
     * AckResponse's reference-ID constructor always tags ACK, so this one calls the type-taking
     * constructor with NAK and then sets the inherited protected field itself.
     */
    public NakResponse(AirRequestType mOriginalAirRequestType, NakType mNakType, byte originalReferenceID) {
        super(AirResponseType.NAK, mOriginalAirRequestType);
        this.nakType = mNakType;
        this.originalReferenceID = originalReferenceID;
    }

    public NakType getNakType() {
        return nakType;
    }
}
