/*
 * Three sensor kinds, one of which marks that the kind is not yet determined.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum SensorType {
    ADULT,
    NEONATE,
    NOT_YET_DETERMINED
}
