/*
 * Holds one set of sensor configuration settings as an immutable value: the constructor takes all
 * eight settings, stores them in final fields, and the getters hand them back unchanged. Through
 * IDataGroup it reports the constant GROUP_SENSOR_CONFIG, so code that holds only an IDataGroup
 * can tell this kind apart before casting to reach the getters. No argument is checked, so a null
 * setting is stored and later returned as null.
 */
package com.dalvono.dalvono.protocol.air.model.data.group;

import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;
import com.dalvono.dalvono.protocol.air.model.data.FastSatMode;
import com.dalvono.dalvono.protocol.air.model.data.PViAveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.RRpAveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.SensitivityMode;
import com.dalvono.dalvono.protocol.air.model.data.SmartToneMode;
import com.dalvono.dalvono.protocol.air.model.data.Spo2AveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.WaveformMode;

public class ConfigurationDataGroup implements IDataGroup
{
    private final Spo2AveragingTime mSpo2AverageingTime;
    private final SensitivityMode mSensitivityMode;
    private final FastSatMode mFastSatMode;
    private final SmartToneMode mSmartToneMode;
    private final WaveformMode mWaveformMode;
    private final PViAveragingTime mPViAveragingTime;
    private final RRpAveragingTime mRRpAveragingTime;
    /**
     * The only primitive setting, kept as a plain int with no unit or range enforced here; unlike
     * the enum-typed settings above it can never be null.
     */
    private final int mRRpFreshnessTimeout;

    /**
     * Arguments are matched by position, so callers must keep this order; swapping two enum
     * arguments of different types fails to compile, and the timeout is the only int, so it can't
     * be passed in another argument's place.
     */
    public ConfigurationDataGroup(Spo2AveragingTime mSpo2AverageingTime,
                                  SensitivityMode mSensitivityMode,
                                  FastSatMode mFastSatMode,
                                  SmartToneMode mSmartToneMode,
                                  WaveformMode mWaveformMode,
                                  PViAveragingTime mPViAveragingTime,
                                  RRpAveragingTime mRRpAveragingTime,
                                  int mRRpFreshnessTimeout)
    {
        this.mSpo2AverageingTime = mSpo2AverageingTime;
        this.mSensitivityMode = mSensitivityMode;
        this.mFastSatMode = mFastSatMode;
        this.mSmartToneMode = mSmartToneMode;
        this.mWaveformMode = mWaveformMode;
        this.mPViAveragingTime = mPViAveragingTime;
        this.mRRpAveragingTime = mRRpAveragingTime;
        this.mRRpFreshnessTimeout = mRRpFreshnessTimeout;
    }

    @Override
    public DataGroupType getDataGroupType()
    {
        return DataGroupType.GROUP_SENSOR_CONFIG;
    }

    public Spo2AveragingTime getMSpo2AverageingTime()
    {
        return mSpo2AverageingTime;
    }

    public SensitivityMode getMSensitivityMode()
    {
        return mSensitivityMode;
    }

    public FastSatMode getMFastSatMode()
    {
        return mFastSatMode;
    }

    public SmartToneMode getMSmartToneMode()
    {
        return mSmartToneMode;
    }

    public WaveformMode getMWaveformMode()
    {
        return mWaveformMode;
    }

    public PViAveragingTime getMPViAveragingTime()
    {
        return mPViAveragingTime;
    }

    public RRpAveragingTime getMRRpAveragingTime()
    {
        return mRRpAveragingTime;
    }

    public int getMRRpFreshnessTimeout()
    {
        return mRRpFreshnessTimeout;
    }

}
