/*
 * Translates the numeric board failure codes 0 through 12 into named constants, and turns
 * constants back into codes through getValue.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum BoardFailureCode {
    NO_FAILURE(0),
    FLASH_CHECKSUM_FAILURE(1),
    HARDWARE_INITIALIZATION_FAILURE(2),
    MISSING_FT_DATA(3),
    WATCHDOG_FAILURE(4),
    SENSOR_FAILURE(5),
    ADC_ANALOG_VOLTAGE_DIAGNOSTIC_FAILURE(6),
    SYSTEM_VOLTAGE_DIAGNOSTIC_FAILURE(7),
    BATTERY_VOLTAGE_DIAGNOSTIC_FAILURE(8),
    DSP_RAW_QUEUE_OVERRUN(9),
    ADC_COM_FAILURE(10),
    DATABASE_FAILURE(11),
    INVALID_MASTER_CONTROL_STATE(12);

    private int mValue;
    BoardFailureCode(int value) {
        mValue = value;
    }

    /**
     * Compares the value with each constant's code in declaration order: 0 gives NO_FAILURE and 12
     * gives the last constant. Any other number, whether negative or above 12, gives null.
     */
    public static BoardFailureCode fromValue(int value){
        for (BoardFailureCode boardFailureCode : values()){
            if (boardFailureCode.mValue == value)
                return boardFailureCode;
        }
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
