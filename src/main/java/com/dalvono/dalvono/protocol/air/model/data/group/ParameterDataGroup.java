/*
 * Bundles one parameter update: a list of ParameterData readings, the set of system exceptions,
 * board and sensor failure codes, the elapsed time since the last update, two RSSI values and the
 * battery status. Values are stored once in final fields and returned by getters, and the class
 * reports GROUP_PARAMETER_INFO through IDataGroup.
 */
package com.dalvono.dalvono.protocol.air.model.data.group;

import com.dalvono.common.model.universal.ExceptionID;
import com.dalvono.communication.base.model.data.ParameterData;
import com.dalvono.dalvono.protocol.air.model.data.BatteryStatus;
import com.dalvono.dalvono.protocol.air.model.data.BoardFailureCode;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;
import com.dalvono.dalvono.protocol.air.model.data.SensorFailureCode;

import java.util.List;
import java.util.Set;

public class ParameterDataGroup implements IDataGroup
{
    private final List<ParameterData> mParameterInfo;
    private final Set<ExceptionID> mSystemExceptions;
    private final BoardFailureCode boardFailureCode;
    private final SensorFailureCode sensorFailureCode;
    /**
     * Plain ints with no unit or range enforced here; zero and negative values are stored as
     * given.
     */
    private final int mElapsedTimeSinceLastUpdate;
    private final int mAirRSSi;
    private final int mReceiverRSSi;
    private final BatteryStatus mBatteryStatus;

    /**
     * The argument order differs from the field order: the elapsed time comes second, before the
     * exception set, so callers must follow this signature rather than the field list. The list
     * and the set are stored by reference, not copied.
     */
    public ParameterDataGroup(List<ParameterData> mParameterInfo,
                              int mElapsedTimeSinceLastUpdate,
                              Set<ExceptionID> pSystemExceptions,
                              BoardFailureCode pBoardFailureCode,
                              SensorFailureCode pSensorFailureCode,
                              int mAirRSSi,
                              int mReceiverRSSi,
                              BatteryStatus mBatteryStatus)
    {
        this.mParameterInfo = mParameterInfo;
        this.mElapsedTimeSinceLastUpdate = mElapsedTimeSinceLastUpdate;
        this.mSystemExceptions = pSystemExceptions;
        this.boardFailureCode = pBoardFailureCode;
        this.sensorFailureCode = pSensorFailureCode;
        this.mAirRSSi = mAirRSSi;
        this.mReceiverRSSi = mReceiverRSSi;
        this.mBatteryStatus = mBatteryStatus;
    }

    @Override
    public DataGroupType getDataGroupType()
    {
        return DataGroupType.GROUP_PARAMETER_INFO;
    }

    /**
     * Returns the constructor's list itself, so a change made through it is seen by every holder.
     */
    public List<ParameterData> getMParameterInfo()
    {
        return mParameterInfo;
    }

    public Set<ExceptionID> getMSystemExceptions()
    {
        return mSystemExceptions;
    }

    public BoardFailureCode getBoardFailureCode()
    {
        return boardFailureCode;
    }

    public SensorFailureCode getSensorFailureCode()
    {
        return sensorFailureCode;
    }

    public int getMElapsedTimeSinceLastUpdate()
    {
        return mElapsedTimeSinceLastUpdate;
    }

    public int getMAirRSSi()
    {
        return mAirRSSi;
    }

    public int getMReceiverRSSi()
    {
        return mReceiverRSSi;
    }

    public BatteryStatus getMBatteryStatus()
    {
        return mBatteryStatus;
    }
}
