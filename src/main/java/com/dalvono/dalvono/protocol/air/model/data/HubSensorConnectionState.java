/*
 * Maps the codes 0 through 5 for the hub's connection state with its sensor to named constants,
 * and getValue gives the code back.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum HubSensorConnectionState {
    SENSOR_UNCONFIGURED(0x0000),
    SCANNING_FOR_SENSOR(0x0001),
    DISCONNECTED(0x0002),
    CONNECTED(0x0003),
    SENSOR_FAULT(0x0004),
    CONNECTION_SUSPENDED(0x0005);

    private final int mValue;

    HubSensorConnectionState(int value) {
        mValue = value;
    }

    public int getValue(){
        return mValue;
    }

    /**
     * Returns the constant whose code matches, or null for anything outside 0 to 5.
     */
    public static HubSensorConnectionState fromValue(int value){
        for (HubSensorConnectionState hubSensorConnectionState : values()){
            if (hubSensorConnectionState.mValue == value)
                return hubSensorConnectionState;
        }
        return null;
    }

}
