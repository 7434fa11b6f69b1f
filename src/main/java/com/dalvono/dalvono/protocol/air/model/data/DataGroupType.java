/*
 * Names six kinds of data group; none of the constants carries a numeric code.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum DataGroupType {
    GROUP_PARAMETER_INFO,
    GROUP_SENSOR_CONFIG,
    GROUP_SENSOR_INFO,
    GROUP_HUB_INFO,
    GROUP_HUB_CLOUD_INFO,
    GROUP_VIOLATION,
}
