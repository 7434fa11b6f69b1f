/*
 * Five averaging settings, running from no averaging to trending in declaration order.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum RRpAveragingTime {
    NO_AVERAGING,
    FAST,
    MEDIUM,
    SLOW,
    TRENDING
}
