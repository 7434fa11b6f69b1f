/*
 * Converts the cloud broker connection state codes 0 through 4 into named constants and back.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum HubCloudBrokerConnectionState {
    UNKNOWN(0x00),
    IDLE(0x01),
    CONNECTED(0x02),
    DISCONNECTED(0x03),
    ERROR(0x04);

    private int mValue;
    HubCloudBrokerConnectionState(int value) {
        mValue = value;
    }

    /**
     * Walks the constants in order and returns the first one whose code matches; a code it does
     * not know gives null, not UNKNOWN.
     */
    public static HubCloudBrokerConnectionState fromValue(int value){
        for (HubCloudBrokerConnectionState hubCloudBrokerConnectionState : values()){
            if (hubCloudBrokerConnectionState.mValue == value)
                return hubCloudBrokerConnectionState;
        }
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
