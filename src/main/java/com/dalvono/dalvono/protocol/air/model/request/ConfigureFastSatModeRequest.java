/*
 * Immutable request that carries one FastSat mode; the constructor fixes the request type to
 * CONFIGURE_FASTSAT_MODE, so callers supply only the mode.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.FastSatMode;

public class ConfigureFastSatModeRequest extends  AirProtocolRequest {
    /**
     * Stored exactly as passed; a null mode is accepted here.
     */
    private final FastSatMode fastSatMode;

    public ConfigureFastSatModeRequest(FastSatMode fastSatMode) {
        super(AirRequestType.CONFIGURE_FASTSAT_MODE);
        this.fastSatMode = fastSatMode;
    }

    public FastSatMode getFastSatMode() {
        return fastSatMode;
    }
}
