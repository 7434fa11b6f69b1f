/*
 * Names four response kinds; none of the constants carries a numeric code.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum AirResponseType {
    ACK,
    NAK,
    PARAMETER_GROUP,
    WAVEFORM
}
