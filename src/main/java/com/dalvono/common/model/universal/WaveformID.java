package com.dalvono.common.model.universal;

/**
 * Waveforms: pleth and Signal IQ.
 */
public enum WaveformID {
    PLETH,
    SIQ
}
