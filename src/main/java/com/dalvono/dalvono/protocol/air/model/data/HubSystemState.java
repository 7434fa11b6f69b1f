/*
 * Maps the hub system state codes 0 through 5 to named constants and back.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum HubSystemState {
    UNCONFIGURED(0x0000),
    MONITORING_INACTIVE(0x0001),
    MONITORING_ACTIVE(0x0002),
    SYSTEM_FAULT(0x0003),
    MANUFACTURING_TEST_MODE(0x0004),
    UPGRADING(0x0005);

    private final int mValue;

    HubSystemState(int value) {
        mValue = value;
    }

    public int getValue(){
        return mValue;
    }

    /**
     * Scans the constants in declaration order; a code such as 6 or -1 yields null.
     */
    public static HubSystemState fromValue(int value){
        for (HubSystemState hubSystemState : values()){
            if (hubSystemState.mValue == value)
                return hubSystemState;
        }
        return null;
    }
}
