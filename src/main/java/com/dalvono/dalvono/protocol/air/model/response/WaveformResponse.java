/*
 * Response tagged WAVEFORM that holds one sample together with its burst size and its position in
 * that burst.
 */
package com.dalvono.dalvono.protocol.air.model.response;

import com.dalvono.dalvono.protocol.air.model.data.AirResponseType;

public class WaveformResponse extends AirResponse {
    /**
     * Number of samples in the burst.
     */
    private final int mBurstCount;

    /**
     * Position of this value in the burst.
     */
    private final int mOrdinal;

    /**
     * Waveform measurement.
     */
    private final int mWaveFormData;


    /**
     * All three values are stored unchecked; ordinal is not compared against burstCount.
     */
    public WaveformResponse(int burstCount, int ordinal, int waveFormData) {
        super(AirResponseType.WAVEFORM);
        mBurstCount = burstCount;
        mOrdinal = ordinal;
        mWaveFormData = waveFormData;
    }

    /**
     * Getter names keep the m prefix of the fields, so callers use getMBurstCount, getMOrdinal and
     * getMWaveFormData.
     */
    public int getMBurstCount() {
        return mBurstCount;
    }

    public int getMOrdinal() {
        return mOrdinal;
    }

    public int getMWaveFormData() {
        return mWaveFormData;
    }
}
