/*
 * Holds the alarm state of one parameter: the decoded status flags, suspend countdown, priority,
 * alarm value and exception IDs. Its fields are final, assigned once in the constructor and read
 * only through the getters.
 */
package com.dalvono.dalvono.protocol.air.model.data;

import com.dalvono.common.model.universal.ExceptionID;
import com.dalvono.common.model.universal.ParameterID;

import java.util.Set;

public final class ViolationAlarm {
    private final ParameterID parameterID;
    private final Set<AlarmStatus> alarmStatus;
    private final int alarmSuspendCountdown;
    private final AlarmPriority alarmPriority;
    private final float alarmValue;
    private final Set<ExceptionID> alarmException;

    /**
     * Stores each argument exactly as given, with no null checks and no copying. The two sets
     * therefore stay shared with the caller, and any later change to them shows through
     * getAlarmStatus and getAlarmException.
     */
    public ViolationAlarm(ParameterID parameterID, Set<AlarmStatus> alarmStatus, int alarmSuspendCountdown, AlarmPriority alarmPriority,
                   float alarmValue, Set<ExceptionID> alarmException) {
        this.parameterID = parameterID;
        this.alarmStatus = alarmStatus;
        this.alarmSuspendCountdown = alarmSuspendCountdown;
        this.alarmPriority = alarmPriority;
        this.alarmValue = alarmValue;
        this.alarmException = alarmException;
    }

    public ParameterID getParameterID() {
        return parameterID;
    }

    public Set<AlarmStatus> getAlarmStatus() {
        return alarmStatus;
    }

    public int getAlarmSuspendCountdown() {
        return alarmSuspendCountdown;
    }

    public AlarmPriority getAlarmPriority() {
        return alarmPriority;
    }

    public float getAlarmValue() {
        return alarmValue;
    }

    public Set<ExceptionID> getAlarmException() {
        return alarmException;
    }
}
