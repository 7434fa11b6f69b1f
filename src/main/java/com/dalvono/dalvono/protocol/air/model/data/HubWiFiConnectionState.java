/*
 * Converts the Wi-Fi connection state codes 0 through 7 to named constants and back. The lookup
 * uses a switch rather than a scan over the constants.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum HubWiFiConnectionState {
    UNKNOWN(0x00),
    IDLE(0x01),
    ASSOCIATION(0x02),
    CONFIGURATION(0x03),
    READY(0x04),
    ONLINE(0x05),
    DISCONNECT(0x06),
    FAILURE(0x07);

    private final int mValue;

    HubWiFiConnectionState(int value) {
        mValue = value;
    }

    public int getValue(){
        return mValue;
    }

    /**
     * The switch cases repeat the codes given to the constructors, so adding or renumbering a
     * constant means changing both places. Values that match no case return null, not UNKNOWN.
     */
    public static HubWiFiConnectionState fromValue(int value){
        switch (value) {
            case 0x00:
                return UNKNOWN;
            case 0x01:
                return IDLE;
            case 0x02:
                return ASSOCIATION;
            case 0x03:
                return CONFIGURATION;
            case 0x04:
                return READY;
            case 0x05:
                return ONLINE;
            case 0x06:
                return DISCONNECT;
            case 0x07:
                return FAILURE;
            default:
                return null;
        }
    }
}
