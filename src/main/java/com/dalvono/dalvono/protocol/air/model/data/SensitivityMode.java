/*
 * Three sensitivity settings; none of the constants carries a numeric code.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum SensitivityMode {
    MAXIMUM,
    NORMAL,
    ADAPTIVE_PROBE_OFF_DETECTION
}
