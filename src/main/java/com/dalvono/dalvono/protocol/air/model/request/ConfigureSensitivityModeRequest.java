/*
 * Immutable request that carries one sensitivity mode; the constructor tags it
 * CONFIGURE_SENSITIVITY_MODE, so callers only choose the mode.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.SensitivityMode;

public class ConfigureSensitivityModeRequest extends AirProtocolRequest {
    /**
     * Kept exactly as given, including null.
     */
    private final SensitivityMode sensitivityMode;

    public ConfigureSensitivityModeRequest(SensitivityMode sensitivityMode) {
        super(AirRequestType.CONFIGURE_SENSITIVITY_MODE);
        this.sensitivityMode = sensitivityMode;
    }

    public SensitivityMode getSensitivityMode() {
        return sensitivityMode;
    }
}
