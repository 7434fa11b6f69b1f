/*
 * Converts the Wi-Fi error codes 0 through 8 into named constants and back, decoding them through
 * a switch that lists every code.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum HubWiFiErrorCode {
    UNKNOWN(0x00),
    OUT_OF_RANGE(0x01),
    PIN_MISSING(0x02),
    DHCP_FAILED(0x03),
    CONNECT_FAILED(0x04),
    LOGIN_FAILED(0x05),
    AUTHENTICATION_FAILED(0x06),
    INVALID_KEY(0x07),
    BLOCKED(0x08);

    private final int mValue;

    HubWiFiErrorCode(int value) {
        mValue = value;
    }

    public int getValue(){
        return mValue;
    }

    /**
     * Each case must agree with the code passed to the matching constructor, because getValue
     * reads the field while this method reads the switch. A value such as 9 returns null, while 0
     * returns UNKNOWN.
     */
    public static HubWiFiErrorCode fromValue(int value){
        switch (value) {
            case 0x00:
                return UNKNOWN;
            case 0x01:
                return OUT_OF_RANGE;
            case 0x02:
                return PIN_MISSING;
            case 0x03:
                return DHCP_FAILED;
            case 0x04:
                return CONNECT_FAILED;
            case 0x05:
                return LOGIN_FAILED;
            case 0x06:
                return AUTHENTICATION_FAILED;
            case 0x07:
                return INVALID_KEY;
            case 0x08:
                return BLOCKED;
            default:
                return null;
        }
    }
}
