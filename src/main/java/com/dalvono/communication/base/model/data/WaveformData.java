/*
 * Pairs a waveform ID with its sample buffer; the float array is kept by reference, and its length
 * is the sample count.
 */
package com.dalvono.communication.base.model.data;

import com.dalvono.common.model.universal.WaveformID;

/**
 * Samples of one waveform.
 */
public class WaveformData {

    private final WaveformID mWaveformID;
    private final float[] mBuffer;

    public WaveformData(WaveformID waveformID, float[] buffer) {
        mWaveformID = waveformID;
        mBuffer = buffer;
    }

    public WaveformID getWaveformID() {
        return mWaveformID;
    }

    public float[] getBuffer() {
        return mBuffer;
    }
}
