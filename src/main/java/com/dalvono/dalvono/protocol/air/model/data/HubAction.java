/*
 * Pairs each hub command with its 16-bit action code; the low codes run from 1 to 5, and the rest
 * sit at 0xFFF9 to 0xFFFD.
 */
package com.dalvono.dalvono.protocol.air.model.data;

public enum HubAction {
    START_SENSOR_SCAN(0x0001),
    ACK_ALL_ACTIVE_ALERTS(0x0002),
    RESET_FACTORY_DEFAULTS(0x0003),
    FIRMWARE_UPGRADE(0x0004),
    DISCONNECT_SUSPEND_SENSOR_CONNECTION(0x0005),
    STORE_CALIBRATED_LED_VALUE(0xFFF9),
    SET_LOG_LEVEL(0xFFFA),
    PROGRAM_BOARD_SN(0xFFFB),
    PROGRAM_DEVICE_SN(0xFFFC),
    TEST_MODE(0xFFFD);

    private final int action;

    HubAction(int action) {
        this.action = action;
    }

    public int getValue() {
        return this.action;
    }

    /**
     * Returns null for any code that has no constant, such as 0 or 0xFFFE.
     */
    public static HubAction fromValue(int value) {
        for (HubAction a : values()) {
            if (a.action == value) return a;
        }
        return null;
    }
}
