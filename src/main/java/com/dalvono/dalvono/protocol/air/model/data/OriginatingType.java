/*
 * Names three origins: a one-time host request, a periodic host schedule, or a push from the
 * board.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum OriginatingType {
    ONE_TIME_REQUEST_BY_HOST,
    SCHEDULED_AT_PERIODIC_RATE_BY_HOST,
    ON_CHANGE_PUSH_FROM_BOARD
}
