/*
 * Records identification values in two sets, prefixed air and receiver: firmware versions, board
 * values and host com protocol revisions, plus the air sensor's family member, cal curve bin and
 * EPROM version. It is a DeviceInfo built with the value 2 and an IDataGroup that reports
 * GROUP_SENSOR_INFO, and its nine values are set once in the constructor and only read back
 * through getters.
 */
package com.dalvono.dalvono.protocol.air.model.data.group;

import com.dalvono.communication.base.model.data.DeviceInfo;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;

public class SensorInfoDataGroup extends DeviceInfo implements IDataGroup
{
    /**
     * Fields are signed Java shorts and bytes; a version read as unsigned 0x8001 is held as
     * -32767, so callers comparing versions should mask with 0xFFFF, or 0xFF for bytes.
     */
    private final short airFirmwareVersion;
    private final byte airBoardTime;
    private final byte airHostComProtocolRevision;
    private final short receiverFirmwareVersion;
    private final byte receiverBoardType;
    private final byte receiverHostComProtocolRevision;
    private final byte airSensorFamilyMember;
    private final byte airSensorCalCurveBin;
    private final short airSensorEPROMVersion;

    /**
     * All nine arguments are byte or short, and a byte passed where a short is expected widens
     * silently, so swapped arguments compile and go unnoticed; keep the declared order.
     */
    public SensorInfoDataGroup(short airFirmwareVersion,
                               byte airBoardTime,
                               byte airHostComProtocolRevision,
                               short receiverFirmwareVersion,
                               byte receiverBoardType,
                               byte receiverHostComProtocolRevision,
                               byte airSensorFamilyMember,
                               byte airSensorCalCurveBin,
                               short airSensorEPROMVersion)
    {
        super(2);

        this.airFirmwareVersion = airFirmwareVersion;
        this.airBoardTime = airBoardTime;
        this.airHostComProtocolRevision = airHostComProtocolRevision;
        this.receiverFirmwareVersion = receiverFirmwareVersion;
        this.receiverBoardType = receiverBoardType;
        this.receiverHostComProtocolRevision = receiverHostComProtocolRevision;
        this.airSensorFamilyMember = airSensorFamilyMember;
        this.airSensorCalCurveBin = airSensorCalCurveBin;
        this.airSensorEPROMVersion = airSensorEPROMVersion;
    }

    @Override
    public DataGroupType getDataGroupType()
    {
        return DataGroupType.GROUP_SENSOR_INFO;
    }

    public short getAirFirmwareVersion()
    {
        return airFirmwareVersion;
    }

    public byte getAirBoardTime()
    {
        return airBoardTime;
    }

    public byte getAirHostComProtocolRevision()
    {
        return airHostComProtocolRevision;
    }

    public short getReceiverFirmwareVersion()
    {
        return receiverFirmwareVersion;
    }

    public byte getReceiverBoardType()
    {
        return receiverBoardType;
    }

    public byte getReceiverHostComProtocolRevision()
    {
        return receiverHostComProtocolRevision;
    }

    public byte getAirSensorFamilyMember()
    {
        return airSensorFamilyMember;
    }

    public byte getAirSensorCalCurveBin()
    {
        return airSensorCalCurveBin;
    }

    public short getAirSensorEPROMVersion()
    {
        return airSensorEPROMVersion;
    }
}
