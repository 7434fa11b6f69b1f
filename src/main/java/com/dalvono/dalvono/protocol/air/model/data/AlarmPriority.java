/*
 * Maps the numeric alarm priority codes 0 through 3 to named constants, and back again through
 * getValue.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum AlarmPriority {
    NO_PRIORITY(0x0000),
    LOW_PRIORITY(0x0001),
    MEDIUM_PRIORITY(0x0002),
    HIGH_PRIORITY(0x0003);

    private final int mValue;
    AlarmPriority(int bitValue) {
        mValue = bitValue;
    }

    /**
     * Checks each constant in turn, so an unmatched value such as 4 returns null rather than
     * throwing an exception.
     */
    public static AlarmPriority fromValue(int value){
        for (AlarmPriority alarmPriority : values()){
            if (alarmPriority.mValue == value)
                return alarmPriority;
        }
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
