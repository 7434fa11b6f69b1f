/*
 * Five waveform data sources, running from autoscaled data to the raw IR and red channels.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum WaveformSelection {
    AUTOSCALE_DATA,
    CLIPPED_AUTOSCALE_DATA,
    SIGNAL_IQ_DATA,
    RAW_IR,
    RAW_RED
}
