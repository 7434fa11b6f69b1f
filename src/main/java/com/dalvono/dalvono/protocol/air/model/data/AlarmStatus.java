/*
 * Decodes an alarm status bitmask into the set of named flags it contains, where each constant
 * owns exactly one bit of the mask.
 */
package com.dalvono.dalvono.protocol.air.model.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public enum AlarmStatus {
    LEVEL2_HIGH_LIMIT_VIOLATION(0x00000001),
    LEVEL2_LOW_LIMIT_VIOLATION(0x00000002),
    LEVEL2_HIGH_LIMIT_VIOLATION_DELAYED(0x00000004),
    LEVEL2_LOW_LIMIT_VIOLATION_DELAYED(0x00000008),
    ALARMS_SUSPENDED(0x00000010),
    LEVEL1_HIGH_VIOLATION(0x00010000),
    LEVEL1_LOW_VIOLATION(0x00020000),
    LEVEL1_HIGH_VIOLATION_DELAYED(0x00040000),
    LEVEL1_LOW_VIOLATION_DELAYED(0x00080000),
    LEVEL3_HIGH_LIMIT_VIOLATION(0x00100000),
    LEVEL3_LOW_LIMIT_VIOLATION(0x00200000),
    LEVEL3_HIGH_LIMIT_VIOLATION_DELAYED(0x00400000),
    LEVEL3_LOW_LIMIT_VIOLATION_DELAYED(0x00800000);

    private final int bitValue;

    AlarmStatus(int bitValue) {
        this.bitValue = bitValue;
    }

    /**
     * Tests each constant's bit against the mask, so 0x00010003 yields both level-2 limit
     * violations plus the level-1 high violation. Bits with no constant are ignored, and a mask of
     * zero yields an empty set.
     */
    public static Set<AlarmStatus> valueOf(int bytes) {
        // A TreeSet orders enum members by declaration order, so iterating the result follows the
        // constant list from top to bottom.
        Set<AlarmStatus> set = new TreeSet<>();
        for (AlarmStatus status : values()) {
            if ((bytes & status.getBitValue()) == status.getBitValue()) {
                set.add(status);
            }
        }
        return set;
    }

    public int getBitValue() {
        return bitValue;
    }

    private static final Map<Integer, AlarmStatus> STATUS_MAP
            = new HashMap<>(values().length);

    static {
        for (AlarmStatus status : values()) {
            STATUS_MAP.put(status.getBitValue(), status);
        }
    }

}
