/*
 * Seven averaging window settings, listed shortest first, with no numeric codes attached.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum Spo2AveragingTime {
    TWO_TO_FOUR,
    FOUR_TO_SIX,
    EIGHT,
    TEN,
    TWELVE,
    FOURTEEN,
    SIXTEEN
}
