package com.dalvono.common.model.universal;

/**
 * Device and parameter exceptions reported with the measurements.
 */
public enum ExceptionID {
    NO_SENSOR_CONNECTED,
    DEFECTIVE_SENSOR,
    SENSOR_OFF_PATIENT,
    PULSE_SEARCH,
    INTERFERENCE_DETECTED,
    LOW_PERFUSION_INDEX,
    LOW_BATTERY,
    SENSOR_LIFE_EXPIRED,
    SENSOR_LIFE_NEAR_EXPIRATION,
    INCOMPATIBLE_SENSOR,
    LOW_CONFIDENCE,
    INVALID,
    STARTUP
}
