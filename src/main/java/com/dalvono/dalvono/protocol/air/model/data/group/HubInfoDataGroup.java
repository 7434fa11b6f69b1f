/*
 * Snapshot of a hub's reported state: firmware and board identifiers, Wi-Fi link details, cloud
 * broker and sensor connection states, the hub exception set, LED and audio levels, system state
 * and the paired sensor. All seventeen values arrive through one constructor, are kept in final
 * fields and are read back through getters, with nothing computed or validated. It is a DeviceInfo
 * built with the value 3 and an IDataGroup that reports GROUP_HUB_INFO, and toString lists every
 * field for logging.
 */
package com.dalvono.dalvono.protocol.air.model.data.group;

import com.dalvono.communication.base.model.data.DeviceInfo;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;
import com.dalvono.dalvono.protocol.air.model.data.HubCloudBrokerConnectionState;
import com.dalvono.dalvono.protocol.air.model.data.HubException;
import com.dalvono.dalvono.protocol.air.model.data.HubSensorConnectionState;
import com.dalvono.dalvono.protocol.air.model.data.HubSystemState;
import com.dalvono.dalvono.protocol.air.model.data.HubWiFiConnectionState;
import com.dalvono.dalvono.protocol.air.model.data.HubWiFiErrorCode;

import java.util.Set;

public class HubInfoDataGroup extends DeviceInfo implements IDataGroup
{

    /**
     * Java's short and byte are signed, so numeric fields here hold -32768..32767 and -128..127; a
     * raw byte 0xC8 stored in rssi reads back as -56, and a caller wanting the unsigned value must
     * mask it, e.g. getBoardType() & 0xFF.
     */
    private final short firmwareVersion;
    private final byte buildNumber;
    private final byte boardType;
    private final String serialnumber;
    private final String wifiSSID;
    private final String wifiIpAddress;
    private final byte rssi;

    private final HubWiFiConnectionState wifiConnectionState;
    private final HubWiFiErrorCode wifiErrorCode;
    private final HubCloudBrokerConnectionState brokerConnectionState;
    /**
     * The set is stored by reference, not copied, so the caller that built it and every reader of
     * getHubExceptionSet share one object; later changes to it show up here and in toString.
     */
    private final Set<HubException> hubExceptionSet;

    private final byte hubLEDBrightness;

    private final byte hubAudioLevel;

    private final HubSensorConnectionState hubSensorConnectionState;

    private final HubSystemState hubSystemState;

    /**
     * Kept as the string given, with no format check; toString wraps it in single quotes, so an
     * empty value prints as pairedSensorMAC=''.
     */
    private final String pairedSensorMAC;
    private final byte sensorRSSI;

    /**
     * Parameters follow the field order, but the Wi-Fi error code arrives as hubWiFiErrorCode and
     * the exception set as hubExceptions; several byte parameters sit side by side, so swapped
     * byte arguments still compile.
     */
    public HubInfoDataGroup(short firmwareVersion,
                            byte buildNumber,
                            byte boardType,
                            String serialnumber,
                            String wifiSSID,
                            String wifiIpAddress,
                            byte rssi,

                            HubWiFiConnectionState wifiConnectionState,
                            HubWiFiErrorCode hubWiFiErrorCode,
                            HubCloudBrokerConnectionState brokerConnectionState,
                            Set<HubException> hubExceptions,

                            byte hubLEDBrightness,

                            byte hubAudioLevel,

                            HubSensorConnectionState hubSensorConnectionState,

                            HubSystemState hubSystemState,

                            String pairedSensorMAC,
                            byte sensorRSSI)
    {
        // Must run before any field is set, as Java requires; the value passed up differs from the
        // 2 and 4 that SensorInfoDataGroup and HubCloudInfoDataGroup pass.
        super(3);

        this.firmwareVersion = firmwareVersion;

        this.buildNumber = buildNumber;

        this.boardType = boardType;

        this.serialnumber = serialnumber;

        this.wifiSSID = wifiSSID;

        this.wifiIpAddress = wifiIpAddress;

        this.rssi = rssi;

        this.wifiConnectionState = wifiConnectionState;

        this.wifiErrorCode = hubWiFiErrorCode;

        this.brokerConnectionState = brokerConnectionState;

        this.hubExceptionSet = hubExceptions;

        this.hubLEDBrightness = hubLEDBrightness;

        this.hubAudioLevel = hubAudioLevel;

        this.hubSensorConnectionState = hubSensorConnectionState;

        this.hubSystemState = hubSystemState;

        this.pairedSensorMAC = pairedSensorMAC;
        this.sensorRSSI = sensorRSSI;
    }


    @Override
    public DataGroupType getDataGroupType()
    {
        return DataGroupType.GROUP_HUB_INFO;
    }

    @Override
    public String toString()
    {
        // String fields are wrapped in single quotes so empty and null values differ: an empty
        // SSID prints wifiSSID='' and a null one prints wifiSSID='null'. Numbers print as signed
        // decimals, and the exception set uses the set's own toString.
        return "HubInfoDataGroup{" +
                "firmwareVersion=" + firmwareVersion +
                ", buildNumber=" + buildNumber +
                ", boardType=" + boardType +
                ", serialnumber='" + serialnumber + '\'' +
                ", wifiSSID='" + wifiSSID + '\'' +
                ", wifiIpAddress='" + wifiIpAddress + '\'' +
                ", rssi=" + rssi +
                ", wifiConnectionState=" + wifiConnectionState +
                ", wifiErrorCode=" + wifiErrorCode +
                ", brokerConnectionState=" + brokerConnectionState +
                ", hubExceptionSet=" + hubExceptionSet +
                ", hubLEDBrightness=" + hubLEDBrightness +
                ", hubAudioLevel=" + hubAudioLevel +
                ", hubSensorConnectionState=" + hubSensorConnectionState +
                ", hubSystemState=" + hubSystemState +
                ", pairedSensorMAC='" + pairedSensorMAC + '\'' +
                ", sensorRSSI=" + sensorRSSI +
                '}';
    }

    public short getFirmwareVersion()
    {
        return firmwareVersion;
    }

    public byte getBuildNumber()
    {
        return buildNumber;
    }

    public byte getBoardType()
    {
        return boardType;
    }

    public String getSerialnumber()
    {
        return serialnumber;
    }

    public String getWifiSSID()
    {
        return wifiSSID;
    }

    public String getWifiIpAddress()
    {
        return wifiIpAddress;
    }

    public byte getRssi()
    {
        return rssi;
    }

    public HubWiFiConnectionState getWifiConnectionState()
    {
        return wifiConnectionState;
    }

    public HubWiFiErrorCode getWifiErrorCode()
    {
        return wifiErrorCode;
    }

    public HubCloudBrokerConnectionState getBrokerConnectionState()
    {
        return brokerConnectionState;
    }

    /**
     * Returns the same set object held since construction, so callers should treat it as shared.
     */
    public Set<HubException> getHubExceptionSet()
    {
        return hubExceptionSet;
    }

    public byte getHubLEDBrightness()
    {
        return hubLEDBrightness;
    }

    public byte getHubAudioLevel()
    {
        return hubAudioLevel;
    }

    public HubSensorConnectionState getHubSensorConnectionState()
    {
        return hubSensorConnectionState;
    }

    public HubSystemState getHubSystemState()
    {
        return hubSystemState;
    }

    public String getPairedSensorMAC()
    {
        return pairedSensorMAC;
    }

    public byte getSensorRSSI()
    {
        return sensorRSSI;
    }
}
