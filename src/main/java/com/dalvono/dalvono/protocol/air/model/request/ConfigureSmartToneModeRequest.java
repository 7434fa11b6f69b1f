/*
 * Immutable request carrying a SmartTone mode; its constructor fixes the request type to
 * CONFIGURE_SMARTTONE_MODE.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.SmartToneMode;

public class ConfigureSmartToneModeRequest extends  AirProtocolRequest {
    /**
     * Stored as passed and returned unchanged; null is accepted.
     */
    private final SmartToneMode smartToneMode;

    public ConfigureSmartToneModeRequest(SmartToneMode smartToneMode) {
        super(AirRequestType.CONFIGURE_SMARTTONE_MODE);
        this.smartToneMode = smartToneMode;
    }

    public SmartToneMode getSmartToneMode() {
        return smartToneMode;
    }
}
