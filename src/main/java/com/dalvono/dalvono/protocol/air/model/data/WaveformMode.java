/*
 * Two waveform modes: the respiration signal is either filtered out or included.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum WaveformMode {
    RESPIRATION_SIGNAL_FILTERED_OUT,
    RESPIRATION_SIGNAL_INCLUDED
}
