/*
 * Maps the sensor failure codes to named constants; the codes are sparse, using only 0, 1, 2, 6
 * and 8.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum SensorFailureCode {
    NO_FAILURE(0x00),
    OPEN_LED(0x01),
    SHORTED_LED(0x02),
    MEMORY_FAILURE(0x06),
    INVALID_SITE_ID(0x08);

    private int mValue;
    SensorFailureCode(int value) {
        mValue = value;
    }

    /**
     * Codes that fall in the gaps, such as 3 or 7, return null.
     */
    public static SensorFailureCode fromValue(int value){
        for (SensorFailureCode sensorFailureCode : values()){
            if (sensorFailureCode.mValue == value)
                return sensorFailureCode;
        }
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
