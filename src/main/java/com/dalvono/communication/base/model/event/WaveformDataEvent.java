/*
 * Carries a list of WaveformData as one WAVEFORM_DATA event; the list is kept as passed, and
 * AirExample's describe reads its first entry, so it expects at least one.
 */
package com.dalvono.communication.base.model.event;

import com.dalvono.common.model.event.BaseEvent;
import com.dalvono.common.model.event.IEvent;
import com.dalvono.communication.base.model.data.WaveformData;

import java.util.List;

/**
 * One burst of waveform samples.
 */
public class WaveformDataEvent extends BaseEvent {

    private final List<WaveformData> mWaveformData;

    public WaveformDataEvent(List<WaveformData> waveformData) {
        super(IEvent.Type.WAVEFORM_DATA);
        mWaveformData = waveformData;
    }

    public List<WaveformData> getWaveformData() {
        return mWaveformData;
    }
}
