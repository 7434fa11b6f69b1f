/*
 * Two averaging settings, NORMAL and FAST, with no numeric codes attached.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum PViAveragingTime {
    NORMAL,
    FAST
}
