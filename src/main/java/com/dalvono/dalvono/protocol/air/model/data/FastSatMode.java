/*
 * A two-valued switch, with OFF and ON declared in that order.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum FastSatMode {
    OFF,
    ON
}
