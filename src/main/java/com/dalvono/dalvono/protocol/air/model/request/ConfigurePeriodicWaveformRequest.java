/*
 * Immutable-field request that selects a set of waveforms and an output rate, tagged
 * CONFIGURE_PERIODIC_WAVEFORM_OUTPUT by its constructor.
 */
package com.dalvono.dalvono.protocol.air.model.request;

import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.WaveformSelection;

import java.util.EnumSet;

public class ConfigurePeriodicWaveformRequest extends AirProtocolRequest {
    /**
     * The caller's EnumSet reference is kept and handed back by the getter, so later changes to
     * that set show through this request.
     */
    private final EnumSet<WaveformSelection> waveformSelections;
    private final int outputRate;

    public ConfigurePeriodicWaveformRequest(EnumSet<WaveformSelection> waveformSelections, int outputRate) {
        super(AirRequestType.CONFIGURE_PERIODIC_WAVEFORM_OUTPUT);
        this.waveformSelections = waveformSelections;
        this.outputRate = outputRate;
    }

    public EnumSet<WaveformSelection> getWaveformSelections() {
        return waveformSelections;
    }

    public int getOutputRate() {
        return outputRate;
    }
}
