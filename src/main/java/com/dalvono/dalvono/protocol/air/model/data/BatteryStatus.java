/*
 * Maps the battery status codes 0 through 4 to named constants and back.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum BatteryStatus {
    NORMAL(0x0000),
    BATTERY_LOW_WARNING(0x0001),
    DEPLETED_BATTERY(0x0002),
    BATTERY_SUFFOCATION_WARNING(0x0003),
    SUFFOCATED_BATTERY(0x0004);

    private int mValue;
    BatteryStatus(int value) {
        mValue = value;
    }

    /**
     * Searches the constants one by one; any code outside 0 to 4 returns null, so callers must
     * check the result.
     */
    public static BatteryStatus fromValue(int value){
        for (BatteryStatus batteryStatus : values()){
            if (batteryStatus.mValue == value)
                return batteryStatus;
        }
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
