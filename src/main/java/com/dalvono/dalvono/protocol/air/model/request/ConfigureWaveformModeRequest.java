/*
 * Immutable request carrying a waveform mode, tagged CONFIGURE_WAVEFORM_MODE by its constructor.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.WaveformMode;

public class ConfigureWaveformModeRequest extends AirProtocolRequest {
    /**
     * Stored as given and returned as is.
     */
    private final WaveformMode waveformMode;

    public ConfigureWaveformModeRequest(WaveformMode waveformMode) {
        super(AirRequestType.CONFIGURE_WAVEFORM_MODE);
        this.waveformMode = waveformMode;
    }

    public WaveformMode getWaveformMode() {
        return waveformMode;
    }
}
