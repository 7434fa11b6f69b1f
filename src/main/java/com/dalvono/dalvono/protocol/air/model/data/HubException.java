/*
 * Represents hub exception flags, each a single bit in a mask. fromValue matches one exact code,
 * while buildHubExceptions splits a whole mask into its separate flags.
 */
package com.dalvono.dalvono.protocol.air.model.data;

import java.util.HashSet;
import java.util.Set;

public enum HubException {
    AUDIBLE_ALARM(0x000001),
    WIRELESS_SENSOR_DISCONNECT(0x000002),
    SENSOR_OFF_PATIENT(0x000004),
    WIRELESS_SENSOR_OBSTRUCTED_BATTERY_PORTS(0x000008),
    WIRELESS_SENSOR_LOW_BATTERY(0x000010),
    WIRELESS_SENSOR_DEPLETED_BATTERY(0x000020),
    WIRELESS_SENSOR_DEFECTIVE(0x000040),
    SWIFT_SERVER_DISCONNECT(0x000080),
    HUB_SPEAKER_FAULT_DETECTED(0x000100);

    private final int bitValue;

    HubException(int bitValue) {
        this.bitValue = bitValue;
    }

    /**
     * Needs an exact match, so a mask with two bits set, such as 0x000003, returns null.
     */
    public static HubException fromValue(int bytes) {
        for (HubException type : values()) {
            if (type.bitValue == bytes) {
                return type;
            }
        }
        return null;
    }

    public int getBitValue() {
        return bitValue;
    }

    /**
     * Collects every constant whose bit is set, so 0x000005 yields AUDIBLE_ALARM and
     * SENSOR_OFF_PATIENT, while 0 yields an empty set. The result is an unordered HashSet.
     */
    public static Set<HubException> buildHubExceptions(int exceptionBitmask) {
        Set<HubException> hubExceptionSet = new HashSet<>();
        for (HubException hubException : HubException.values()) {
            int hubExceptionBit = hubException.getBitValue();
            if ( (exceptionBitmask & hubExceptionBit) == hubExceptionBit ){
                hubExceptionSet.add(hubException);
            }
        }
        return hubExceptionSet;

    }
}
