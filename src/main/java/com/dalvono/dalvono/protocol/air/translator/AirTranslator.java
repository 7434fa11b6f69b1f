package com.dalvono.dalvono.protocol.air.translator;

import com.dalvono.common.logging.Log;
import com.dalvono.common.logging.TaggedLog;
import com.dalvono.common.model.Pair;
import com.dalvono.common.model.data.ExceptionType;
import com.dalvono.common.model.request.BaseUIRequest;
import com.dalvono.common.model.request.ConfigureCloudBrokerBaseTopicRequest;
import com.dalvono.common.model.request.ConfigureCloudBrokerURIRequest;
import com.dalvono.common.model.request.ConfigureCloudUserNamePasswordRequest;
import com.dalvono.common.model.request.ConfigureEnterpriseWifiRequest;
import com.dalvono.common.model.request.ConfigureWifiNetworkRequest;
import com.dalvono.common.model.request.TransferMQTTClientPrivateKeyRequest;
import com.dalvono.common.model.request.TransferMQTTClientX509CertificateRequest;
import com.dalvono.common.model.request.TransferMQTTWPACertificateAuthorityRequest;
import com.dalvono.common.model.request.TransferMQTTWPAClientCertificateRequest;
import com.dalvono.common.model.request.TransferMQTTWPAClientPrivateKeyRequest;
import com.dalvono.common.model.universal.ExceptionID;
import com.dalvono.common.model.universal.ParameterID;
import com.dalvono.common.model.universal.WaveformID;
import com.dalvono.common.utility.IOUtil;
import com.dalvono.communication.base.model.data.ParameterData;
import com.dalvono.communication.base.model.data.ProtocolPacket;
import com.dalvono.communication.base.model.data.WaveformData;
import com.dalvono.communication.base.model.event.WaveformDataEvent;
import com.dalvono.communication.utility.ProtocolUtil;
import com.dalvono.dalvono.protocol.air.constants.AirConstants;
import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.AlarmPriority;
import com.dalvono.dalvono.protocol.air.model.data.AlarmStatus;
import com.dalvono.dalvono.protocol.air.model.data.BatteryStatus;
import com.dalvono.dalvono.protocol.air.model.data.BoardFailureCode;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;
import com.dalvono.dalvono.protocol.air.model.data.FastSatMode;
import com.dalvono.dalvono.protocol.air.model.data.HubCloudBrokerConnectionState;
import com.dalvono.dalvono.protocol.air.model.data.HubException;
import com.dalvono.dalvono.protocol.air.model.data.HubSensorConnectionState;
import com.dalvono.dalvono.protocol.air.model.data.HubSystemState;
import com.dalvono.dalvono.protocol.air.model.data.HubWiFiConnectionState;
import com.dalvono.dalvono.protocol.air.model.data.HubWiFiErrorCode;
import com.dalvono.dalvono.protocol.air.model.data.NakType;
import com.dalvono.dalvono.protocol.air.model.data.OriginatingType;
import com.dalvono.dalvono.protocol.air.model.data.PViAveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.RRpAveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.SensitivityMode;
import com.dalvono.dalvono.protocol.air.model.data.SensorFailureCode;
import com.dalvono.dalvono.protocol.air.model.data.SmartToneMode;
import com.dalvono.dalvono.protocol.air.model.data.Spo2AveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.ViolationAlarm;
import com.dalvono.dalvono.protocol.air.model.data.WaveformMode;
import com.dalvono.dalvono.protocol.air.model.data.WaveformSelection;
import com.dalvono.dalvono.protocol.air.model.data.group.ConfigurationDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.HubCloudInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.HubInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.IDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.ParameterDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.SensorInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.ViolationsDataGroup;
import com.dalvono.dalvono.protocol.air.model.request.AirProtocolRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureFastSatModeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureNonConnectableAdvertisingRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigurePVIAveragingTimeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigurePeriodicParameterGroupRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigurePeriodicWaveformRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureRRPAveragingTimeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureRRPFreshnessTimeout;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureSensitivityModeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureSmartToneModeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureSpo2AveragingTimeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureWaveformModeRequest;
import com.dalvono.dalvono.protocol.air.model.request.HubUpgradeRequest;
import com.dalvono.dalvono.protocol.air.model.request.InitiateHubActionRequest;
import com.dalvono.dalvono.protocol.air.model.request.ParameterGroupRequest;
import com.dalvono.dalvono.protocol.air.model.response.AckResponse;
import com.dalvono.dalvono.protocol.air.model.response.DataGroupResponse;
import com.dalvono.dalvono.protocol.air.model.response.NakResponse;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds framed packets for requests from the app to the hub and parses hub messages back into
 * model objects. Holds no mutable state besides the logger.
 */
public class AirTranslator {

    private final TaggedLog LOG = Log.tag("AIR:TRANS");

    /**
     * Pleth samples are multiplied by this, which flips the waveform vertically.
     */
    private static final int PLETH_INVERSION_FACTOR = -1;
    /**
     * SpO2 readings arrive in tenths: a raw 975 becomes 97.5.
     */
    private static final float SPO2_DIVISOR_FACTOR = 10.0f;
    /**
     * PI arrives in thousandths: a raw 1250 becomes 1.25.
     */
    private static final float PI_FACTOR = 1000.0f;
    private static final float CONFIDENCE_DIVISOR_FACTOR = 10.0f;


    public AirTranslator() {
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // AIR Messages (App to Hub)
    ////////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * Builds the protocol Parameter Group Request Packet
     *
     * @param request the Parameter Group Request
     * @return the protocol packet
     */
    public ProtocolPacket translateParameterGroupRequest(ParameterGroupRequest request) {
        // 3 header bytes plus a 2-byte group type. A group type missing from the map throws
        // NullPointerException when it is unboxed.
        int payloadLength = 5;
        int groupTypeByteStart = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        short parameterGroupType = AirTranslationMaps.APP_TO_AIR_PARAMETER_GROUP_TYPE.get(request.getGroupType());
        ProtocolUtil.short2array(parameterGroupType, payload, groupTypeByteStart);

        return buildPacketProtocolMessage(payload);
    }

    /**
     * Builds the protocol Periodic Parameter Group Request Packet
     *
     * @param request the Parameter Group Request
     * @return the protocol packet
     */
    public ProtocolPacket translateConfigurePeriodicParameterGroupRequest(ConfigurePeriodicParameterGroupRequest request) {
        // 3 header bytes, 2-byte group type at 3 and 2-byte output rate at 5.
        int payloadLength = 7;
        int groupTypeByteStart = 3;
        int outputRateByteStart = 5;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        short parameterGroupType = AirTranslationMaps.APP_TO_AIR_PARAMETER_GROUP_TYPE.get(request.getGroupType());
        ProtocolUtil.short2array(parameterGroupType, payload, groupTypeByteStart);
        ProtocolUtil.short2array(request.getOutputRate(), payload, outputRateByteStart);
        return buildPacketProtocolMessage(payload);
    }

    /**
     * Builds the protocol Periodic Waveform Request Packet
     *
     * @param request the Periodic Waveform Request
     * @return the protocol packet
     */
    public ProtocolPacket translateConfigurePeriodicWaveformOutputRequest(ConfigurePeriodicWaveformRequest request) {
        // 3 header bytes, 1-byte selection mask at 3 and 1-byte output rate at 4.
        int payloadLength = 5;
        int waveFormByteStart = 3;
        int outputRateByteStart = 4;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        byte waveForm = 0;
        // Selections are ORed together, so duplicates have no effect and an empty list sends a
        // mask of 0.
        for (WaveformSelection waveformSelection : request.getWaveformSelections()) {
            waveForm |= AirTranslationMaps.APP_TO_AIR_WAVEFORM_SELECTION.get(waveformSelection);
        }

        payload[waveFormByteStart] = waveForm;
        // Only the low 8 bits of the rate are sent.
        payload[outputRateByteStart] = (byte)request.getOutputRate();

        return buildPacketProtocolMessage(payload);
    }


    public ProtocolPacket translateCancelAllPeriodicOutputRequest(AirProtocolRequest request) {
        int payloadLength = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        return buildPacketProtocolMessage(payload);
    }

    public ProtocolPacket translateConfigureSensitivityModeRequest(ConfigureSensitivityModeRequest request) {
        int payloadLength = 4;
        int sensitivityModeByteStart = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        byte sensitivityMode = AirTranslationMaps.APP_TO_AIR_SENSITIVITY_MODE.get(request.getSensitivityMode());
        payload[sensitivityModeByteStart] = sensitivityMode;

        return buildPacketProtocolMessage(payload);
    }

    /**
     * translates the air fast sat mode request
     *
     * @param request the request
     * @return the ProtocolPacket
     */
    public ProtocolPacket translateConfigureFastSatModeRequest(ConfigureFastSatModeRequest request) {
        int payloadLength = 4;
        int fastSatModeByteStart = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        byte fastSatMode = AirTranslationMaps.APP_TO_AIR_FAST_SAT_MODE.get(request.getFastSatMode());
        payload[fastSatModeByteStart] = fastSatMode;

        return buildPacketProtocolMessage(payload);
    }

    /**
     * translates the air smart tone mode request
     *
     * @param request the request
     * @return the ProtocolPacket
     */
    public ProtocolPacket translateConfigureSmartToneModeRequest(ConfigureSmartToneModeRequest request) {
        int payloadLength = 4;
        int smartToneModeByteStart = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        byte smartToneMode = AirTranslationMaps.APP_TO_AIR_SMART_TONE_MODE.get(request.getSmartToneMode());
        payload[smartToneModeByteStart] = smartToneMode;

        return buildPacketProtocolMessage(payload);
    }

    /**
     * translates the air waveform mode request
     *
     * @param request the request
     * @return the ProtocolPacket
     */
    public ProtocolPacket translateConfigureWaveformModeRequest(ConfigureWaveformModeRequest request) {
        int payloadLength = 4;
        int waveformModeByteStart = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        byte waveformMode = AirTranslationMaps.APP_TO_AIR_WAVEFORM_MODE.get(request.getWaveformMode());
        payload[waveformModeByteStart] = waveformMode;

        return buildPacketProtocolMessage(payload);
    }

    /**
     * translates the air SpO2 averaging time request
     *
     * @param request the request
     * @return the ProtocolPacket
     */
    public ProtocolPacket translateConfigureSpo2AveragingTimeRequest(ConfigureSpo2AveragingTimeRequest request) {
        int payloadLength = 4;
        int spo2AverageByteStart = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        byte spO2AveragingTime = AirTranslationMaps.APP_TO_AIR_SPO2_AVERAGING_TIME.get(request.getSpo2AveragingTime());
        payload[spo2AverageByteStart] = spO2AveragingTime;

        return buildPacketProtocolMessage(payload);
    }

    /**
     * translates the air PVi averaging time request
     *
     * @param request the request
     * @return the ProtocolPacket
     */
    public ProtocolPacket translateConfigurePVIAveragingTimeRequest(ConfigurePVIAveragingTimeRequest request) {
        int payloadLength = 4;
        int pviAverageByteStart = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        byte pViAveragingTime = AirTranslationMaps.APP_TO_AIR_PVI_AVERAGING_TIME.get(request.getPViAveragingTime());
        payload[pviAverageByteStart] = pViAveragingTime;

        return buildPacketProtocolMessage(payload);
    }

    /**
     * translates the air RRp averaging time request
     *
     * @param request the request
     * @return the ProtocolPacket
     */
    public ProtocolPacket translateConfigureRRPAveragingTimeRequest(ConfigureRRPAveragingTimeRequest request) {
        int payloadLength = 4;
        int rrpAverageTimeByteStart = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        byte rRpAveragingTime = AirTranslationMaps.APP_TO_AIR_RRP_AVERAGING_TIME.get(request.getRRpAveragingTime());
        payload[rrpAverageTimeByteStart] = rRpAveragingTime;

        return buildPacketProtocolMessage(payload);
    }

    /**
     * translates the air RRp freshness timeout request
     *
     * @param request the request
     * @return the ProtocolPacket
     */
    public ProtocolPacket translateConfigureRRPFreshnessTimeoutRequest(ConfigureRRPFreshnessTimeout request) {
        int payloadLength = 5;
        int rrpFreshnessTimeoutByteStart = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);
        // Only the low 16 bits are kept, so values up to 65535 keep their bits and anything larger
        // wraps.
        short rrpFreshnessTimeout = (short)request.getTimeoutInSeconds();
        ProtocolUtil.short2array(rrpFreshnessTimeout, payload, rrpFreshnessTimeoutByteStart);

        return buildPacketProtocolMessage(payload);
    }

    /**
     * The argument is not read; the payload is the header alone.
     */
    public ProtocolPacket translateReinitializeSensorRequest(BaseUIRequest request) {
        int payloadLength = 3;
        byte[] payload = initPayload(AirRequestType.REINITIALIZE_SENSOR, payloadLength);
        return buildPacketProtocolMessage(payload);
    }

    /**
     * Payload of 99 bytes: header at 0-2, SSID at 3-34, PSK at 35-98, with unused bytes left as
     * zero padding. Lengths count UTF-8 bytes, not characters.
     */
    public ProtocolPacket translateConfigureWifiNetworkRequest(ConfigureWifiNetworkRequest request) {
        int payloadLength = 99;  //32 (SSID) + 64 (PSK) + 3 (command)
        byte[] payload = initPayload(AirRequestType.CONFIGURE_WIFI_NETWORK, payloadLength);
        int pos = 3;  // skip over bytes for command

        // The SSID must fit in 32 UTF-8 bytes and the PSK in 64. PSK bytes past the 99-byte buffer
        // throw ArrayIndexOutOfBoundsException.
        byte[] ssidBytes = request.getSsid().getBytes(StandardCharsets.UTF_8);
        byte[] pskBytes = request.getNetworkPSK().getBytes(StandardCharsets.UTF_8);

        // SSID
        for (int i = 0; i < ssidBytes.length; i++) {
            payload[pos] = ssidBytes[i];
            pos++;
        }

        // The PSK field always starts at offset 35, whatever the SSID length.
        pos = 35;

        // PSK
        for (int i = 0; i < pskBytes.length; i++) {
            payload[pos] = pskBytes[i];
            pos++;
        }

        return buildPacketProtocolMessage(payload);
    }

    /**
     * The buffer is always 68 bytes: type byte at 3 and chunk at 4-67. A chunk shorter than 64
     * bytes is zero padded, and a longer one throws ArrayIndexOutOfBoundsException.
     */
    public ProtocolPacket translateConfigureEnterpriseWifiRequest(ConfigureEnterpriseWifiRequest request) {
        int maxPayloadLength = 68;  // 3 (command) + 1 (payload type) + payload chunk
        byte[] payload = initPayload(AirRequestType.CONFIGURE_ENTERPRISE_WIFI, maxPayloadLength);
        int pos = 3;  // skip over bytes for command

        // Fill payload bytes
        byte payloadType = request.getRequestType();
        byte[] payloadDataChunkBytes = request.getConfigurationPayload();
        payload[pos++] = payloadType;
        for (int i = 0; i < payloadDataChunkBytes.length; i++) {
            payload[pos] = payloadDataChunkBytes[i];
            pos++;
        }

        return buildPacketProtocolMessage(payload);
    }

    public ProtocolPacket translateInitiateHubAction(InitiateHubActionRequest request) {
        int payloadLength = 5;
        byte[] payload = initPayload(AirRequestType.INITIATE_HUB_ACTION, payloadLength);
        int actionStart = 3;

        ProtocolUtil.short2array((short) request.getAction().getValue(), payload, actionStart);

        return buildPacketProtocolMessage(payload);
    }

    public ProtocolPacket translateClearBrokerConfigRequest(BaseUIRequest request) {
        int payloadLength = 3;
        byte[] payload = initPayload(AirRequestType.CLEAR_BROKER_CONFIG, payloadLength);
        return buildPacketProtocolMessage(payload);
    }

    /**
     * The URI occupies offsets 3-98, at most 96 UTF-8 bytes, zero padded.
     */
    public ProtocolPacket translateConfigCloudBrokerURIRequest(ConfigureCloudBrokerURIRequest request) {
        int payloadLength = 99;
        byte[] payload = initPayload(AirRequestType.CONFIGURE_CLOUD_BROKER_URI, payloadLength);
        int pos = 3;  // skip over bytes for command

        byte[] brokerURIBytes = request.getCloudBrokerURIString().getBytes(StandardCharsets.UTF_8);

        // Broker URI
        for (int i = 0; i < brokerURIBytes.length; i++) {
            payload[pos] = brokerURIBytes[i];
            pos++;
        }

        return buildPacketProtocolMessage(payload);
    }

    /**
     * The topic base occupies offsets 3-98, at most 96 UTF-8 bytes, zero padded.
     */
    public ProtocolPacket translateConfigCloudBrokerBaseTopicURIRequest(ConfigureCloudBrokerBaseTopicRequest request) {
        int payloadLength = 99;
        byte[] payload = initPayload(AirRequestType.CONFIGURE_CLOUD_TOPIC_BASE_URI, payloadLength);
        int pos = 3;  // skip over bytes for command

        byte[] topicBaseBytes = request.getCloudBrokerTopicBaseString().getBytes(StandardCharsets.UTF_8);

        // Topic base
        for (int i = 0; i < topicBaseBytes.length; i++) {
            payload[pos] = topicBaseBytes[i];
            pos++;
        }

        return buildPacketProtocolMessage(payload);
    }

    public ProtocolPacket translateHubUpgradeOutputRequest(HubUpgradeRequest request) {
        int payloadLength = 3 + 2 + HubUpgradeRequest.FIRMWARE_URL_LENGTH; // 3 - cmd byte offset, 2 - action, 128 - firmware URL
        int actionByteStart = 3;
        byte[] payload = initPayload(request.getAirRequestType(), payloadLength);

        // upgrade action
        ProtocolUtil.short2array((short) request.getAction().getValue(), payload, actionByteStart);
        // A null URL leaves the field all zeros. The URL is encoded with the platform default
        // charset and starts at offset 5, after the 2-byte action; a URL longer than the field
        // throws IndexOutOfBoundsException.
        if (request.getFirmwareURL() != null) {
            System.arraycopy(request.getFirmwareURL().getBytes(), 0, payload, 5, request.getFirmwareURL().getBytes().length);
        }
        return buildPacketProtocolMessage(payload);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // File Transfer Messages (App to Hub)
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Converts hex string such as "CA475F892737B2391CAF7348FC9E8341" to byte[]
     *
     * @param s the hex string
     * @return byte[] array
     */
    public static byte[] hexStringToByteArray(String s) {
        // Expects an even number of hex digits in either case, two per byte with the high nibble
        // first, so "CA47" gives 0xCA then 0x47. An odd length throws
        // StringIndexOutOfBoundsException on the last pair, and an empty string gives an empty
        // array.
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }


    /**
     * Given a byte array and the maxChunkSize of data to be sent, this will build an array of byte[]
     * such that each chunk is no larger than the maxChunkSize.  The last chunk may be less than
     * maxChunkSize.
     *
     * @param data the data to convert
     * @param maxChunkSize the max chunk size each packet can hold
     * @return a 2D array, chunks of bytes
     */
    public byte[][] buildFileTransferWriteChunks(byte[] data, int maxChunkSize) {
        // this calculates how many packets we need for the file based on maxChunkSize
        int leftoverLength = data.length % maxChunkSize;
        int packetCount = leftoverLength == 0 ? data.length / maxChunkSize : data.length / maxChunkSize + 1;
        byte[][] chunks = new byte[packetCount][];
        for (int packetNum = 0; packetNum < packetCount; packetNum++) {
            byte[] bChunk;
            if (packetNum != packetCount - 1) {
                bChunk= new byte[maxChunkSize];
                for (int i=0; i<maxChunkSize; i++) {
                    bChunk[i] = data[packetNum*maxChunkSize + i];
                }
            } else {
                // The last chunk takes whatever remains, from 1 byte up to a full maxChunkSize
                // when the length divides evenly.
                bChunk= new byte[data.length - packetNum*maxChunkSize];
                for (int i=0; i<bChunk.length; i++) {
                    bChunk[i] = data[packetNum*maxChunkSize + i];
                }
            }
            chunks[packetNum] = bChunk;
        }
        return chunks;
    }


    /**
     * Builds the file transfer write protocol packets for the data provided
     *
     * @param data Byte array of data to be sent in outgoing packets
     * @param fileType file type
     * @return Array of outgoing protocol packets
     */
    public ProtocolPacket[] buildFileTransferWriteProtocolPackets(byte[] data, AirConstants.FileType fileType) {
        return buildFileTransferWriteProtocolPacketsWithRef(data, fileType).getSecond();
    }

    /**
     * Builds the file transfer write protocol packets for the data provided
     *
     * @param data Byte array of data to be sent in outgoing packets
     * @param fileType the file type
     * @return the reference IDs of the packets and the array of outgoing protocol packets
     */
    public Pair<int[], ProtocolPacket[]> buildFileTransferWriteProtocolPacketsWithRef(byte[] data, AirConstants.FileType fileType) {

        final int maxFileChunkSize = 247;

        final int startReferenceIDOffset = 2;
        final int fileTypeOffset = 3;
        final int flagOffset = 4;
        final int byteOffsetOffset = 5;
        final int chunkDataOffset = 9;
        final int payloadLength = 9;

        // Empty data gives no chunks, so the result is an empty packet array and an empty
        // reference id array.
        byte[][] chunks = buildFileTransferWriteChunks(data, maxFileChunkSize);
        ProtocolPacket[] packets = new ProtocolPacket[chunks.length];

        int byteOffsetInt = 0;
        byte chunkFlag;
        byte referenceID;
        int[] referenceIDs = new int[chunks.length];
        for (int packetNum = 0; packetNum < chunks.length; packetNum++) {
            byte[] payload = initPayload(AirRequestType.FILE_TRANSFER_WRITE, payloadLength + chunks[packetNum].length);

            // File Type
            payload[fileTypeOffset] = fileType.getValue();
            // File Transfer Reference ID
            referenceID = translateFileTypeAndFlag2ReferenceID(fileType, AirConstants.FileTransferFlag.of(packetNum == chunks.length - 1));
            payload[startReferenceIDOffset] = referenceID;
            // Stored as unsigned so that a file type of 8 or more in the high nibble does not turn
            // the id into a negative int.
            referenceIDs[packetNum] = Byte.toUnsignedInt(referenceID);
            // File Transfer Flag
            if (packetNum == chunks.length - 1) {
                chunkFlag = AirConstants.FileTransferFlag.LAST_CHUNK.getValue();
                payload[flagOffset] = chunkFlag;
            }
            // Byte offset of this chunk within the file (big-endian)
            byte[] offsetSizedArray = ByteBuffer.allocate(4).putInt(byteOffsetInt).array();
            for (int k=0; k<4; k++) {
                payload[byteOffsetOffset + k] = offsetSizedArray[k];
            }
            for (int k = 0; k < chunks[packetNum].length; k++) {
                payload[chunkDataOffset + k] = chunks[packetNum][k];
            }
            packets[packetNum] = buildPacketProtocolMessage(payload);
            // Offsets run 0, 247, 494 and so on, because every chunk except the last is exactly
            // 247 bytes.
            byteOffsetInt += chunks[packetNum].length;
        }

        return new Pair<>(referenceIDs, packets);
    }



    /**
     * Builds the MQTT client X.509 certificate file transfer protocol packets
     *
     * @param request the request
     * @return Array of outgoing protocol packets
     */
    public ProtocolPacket[] translateTransferMQTTClientX509CertificateRequest(TransferMQTTClientX509CertificateRequest request) {
        return translateTransferMQTTClientX509CertificateRequestWithRef(request).getSecond();
    }

    /**
     * Builds the MQTT client X.509 certificate file transfer protocol packets
     *
     * @param request the request
     * @return the reference IDs and the array of outgoing protocol packets
     */
    public Pair<int[], ProtocolPacket[]> translateTransferMQTTClientX509CertificateRequestWithRef(TransferMQTTClientX509CertificateRequest request) {
        LOG.d(IOUtil.byteArrayToHex(request.getMQTTClientX509Certificate()));
        return buildFileTransferWriteProtocolPacketsWithRef(request.getMQTTClientX509Certificate(), AirConstants.FileType.MQTT_CLIENT_X509_CERTIFICATE);
    }

    /**
     * Builds the MQTT client private key file transfer protocol packets
     *
     * @param request the request
     * @return Array of outgoing protocol packets
     */
    public ProtocolPacket[] translateTransferMQTTClientPrivateKeyRequest(TransferMQTTClientPrivateKeyRequest request) {
        return translateTransferMQTTClientPrivateKeyRequestWithRef(request).getSecond();
    }

    /**
     * Builds the MQTT client private key file transfer protocol packets
     *
     * @param request the request
     * @return the reference IDs and the array of outgoing protocol packets
     */
    public Pair<int[], ProtocolPacket[]> translateTransferMQTTClientPrivateKeyRequestWithRef(TransferMQTTClientPrivateKeyRequest request) {
        // A fixed message is logged here, unlike the certificate transfers, which log their
        // content in hex.
        LOG.d("Transferring MQTT client private key");
        return buildFileTransferWriteProtocolPacketsWithRef(request.getMQTTClientPrivateKey(), AirConstants.FileType.MQTT_CLIENT_PRIVATE_KEY);
    }

    /**
     * Builds the WPA certificate authority file transfer protocol packets
     *
     * @param request the request
     * @return the reference IDs and the array of outgoing protocol packets
     */
    public Pair<int[], ProtocolPacket[]> translateTransferMQTTWPACertificateAuthorityRequestWithRef(TransferMQTTWPACertificateAuthorityRequest request) {
        LOG.d(IOUtil.byteArrayToHex(request.getMQTTWPACertificateAuthority()));
        return buildFileTransferWriteProtocolPacketsWithRef(request.getMQTTWPACertificateAuthority(), AirConstants.FileType.MQTT_WPA_CERTIFICATE_AUTHORITY);
    }

    /**
     * Builds the WPA client certificate file transfer protocol packets
     *
     * @param request the request
     * @return the reference IDs and the array of outgoing protocol packets
     */
    public Pair<int[], ProtocolPacket[]> translateTransferMQTTWPAClientCertificateRequestWithRef(TransferMQTTWPAClientCertificateRequest request) {
        LOG.d(IOUtil.byteArrayToHex(request.getMQTTWPAClientCertificate()));
        return buildFileTransferWriteProtocolPacketsWithRef(request.getMQTTWPAClientCertificate(), AirConstants.FileType.MQTT_WPA_CLIENT_CERTIFICATE);
    }

    /**
     * Builds the WPA client private key file transfer protocol packets
     *
     * @param request the request
     * @return the reference IDs and the array of outgoing protocol packets
     */
    public Pair<int[], ProtocolPacket[]> translateTransferMQTTWPAClientPrivateKeyRequestWithRef(TransferMQTTWPAClientPrivateKeyRequest request) {
        LOG.d("Transferring WPA client private key");
        return buildFileTransferWriteProtocolPacketsWithRef(request.getMQTTWPAClientPrivateKey(), AirConstants.FileType.MQTT_WPA_CLIENT_PRIVATE_KEY);
    }


    /**
     * The string occupies offsets 3-34, at most 32 UTF-8 bytes, zero padded.
     */
    public ProtocolPacket translateConfigCloudUserNamePasswordRequest(ConfigureCloudUserNamePasswordRequest request) {
        int payloadLength = 3 + 32;  // cmd header, username/pass string
        byte[] payload = initPayload(AirRequestType.CONFIGURE_CLOUD_USER_NAME_PASSWORD, payloadLength);
        int pos = 3;  // skip over bytes for command
        byte[] userNamePasswordStringBytes = request.getCloudUserNamePasswordString().getBytes(StandardCharsets.UTF_8);
        // User Name Password
        for (int i = 0; i < userNamePasswordStringBytes.length; i++) {
            payload[pos] = userNamePasswordStringBytes[i];
            pos++;
        }

        return buildPacketProtocolMessage(payload);
    }

    public ProtocolPacket translateConfigNonConnectableAdvertising(ConfigureNonConnectableAdvertisingRequest request) {
        int payloadLength = 3 + 2;  // Air header (3), advertising duration (2)
        byte[] payload = initPayload(AirRequestType.CONFIGURE_NON_CONNECTABLE_ADVERTISING, payloadLength);
        int pos = 3;  // Skip over air header bytes

        // Advertising duration
        byte[] advertisingDurationBytes = ProtocolUtil.shortToBytes(request.getAdvertisingDuration());
        for (int i = 0; i < advertisingDurationBytes.length; i++) {
            payload[pos] = advertisingDurationBytes[i];
            pos++;
        }

        return buildPacketProtocolMessage(payload);
    }

    /**
     * Payload is the 3-byte header plus the key at offsets 3-20; the key's UTF-8 length must not
     * exceed 18.
     */
    public ProtocolPacket ConfigureDebugMode() {
        int payloadLength = 3 + 18;  // Air header (3), debug key (18)
        byte[] payload = initPayload(AirRequestType.CONFIGURE_DEBUG_MODE, payloadLength);
        int pos = 3;

        byte[] debugKey = "DEBUG_KEY_REDACTED".getBytes(StandardCharsets.UTF_8);

        for (int i = 0; i < debugKey.length; i++) {
            payload[pos] = debugKey[i];
            pos++;
        }

        return buildPacketProtocolMessage(payload);
    }

    /**
     * Creates a payload buffer with the command id written at the start and a zero reference id
     *
     * @param requestType the request type
     * @param payloadLength the total payload length, including the command header
     * @return the payload buffer
     */
    private byte[] initPayload(AirRequestType requestType, int payloadLength) {
        return initPayload(requestType, payloadLength, (byte) 0);
    }

    /**
     * Creates a payload buffer with the command id and reference id written at the start
     *
     * @param requestType the request type
     * @param payloadLength the total payload length, including the command header
     * @param referenceId the reference id
     * @return the payload buffer
     */
    private byte[] initPayload(AirRequestType requestType, int payloadLength, byte referenceId) {
        // Every outgoing payload starts with the command id in bytes 0 and 1 and the reference id
        // in byte 2, which is why every request field below starts at offset 3 or later. The map
        // value is unboxed to short, so a request type missing from the map throws
        // NullPointerException here.
        short commandId = AirTranslationMaps.AIR_REQUEST_TO_COMMAND_MAP.get(requestType);
        // The array starts zeroed, so any field a translator leaves unwritten, including unused
        // string tails, is sent as zero bytes.
        byte[] payload = new byte[payloadLength];
        ProtocolUtil.short2array(commandId, payload, 0);
        payload[2] = referenceId;
        return payload;
    }

    /**
     * Wraps the payload into a protocol packet:
     *   start byte (1), payload length (2), payload, crc16 (2), end byte (1)
     *
     * @param payload the payload
     * @return the protocol packet
     */
    private ProtocolPacket buildPacketProtocolMessage(byte[] payload) {
        int packetLength = payload.length + 6;
        byte[] packet = new byte[packetLength];
        packet[0] = AirConstants.PacketConstants.SOM;
        ProtocolUtil.short2array((short) payload.length, packet, 1);
        int pos = 3;
        for (int i = 0; i < payload.length; i++) {
            packet[pos] = payload[i];
            pos++;
        }
        short crc = (short) ProtocolUtil.calculate_crc16(payload);
        ProtocolUtil.short2array(crc, packet, pos);
        packet[packetLength - 1] = AirConstants.PacketConstants.EOM;
        short commandId = ProtocolUtil.array2short(payload, 0);
        ProtocolPacket protocolPacket = new ProtocolPacket(packet);
        // The command is read back from the first two payload bytes, which initPayload always
        // fills, so every packet built here carries the command id it was created for.
        protocolPacket.setCommand(ProtocolUtil.shortToBytes(commandId));
        return protocolPacket;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Protocol Messages (Hub to App)
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Builds the Ack response from the protocol packet received from the hub
     *
     * @param message the protocol packet
     * @return The Ack response object
     */
    public AckResponse translateAckMessage(ProtocolPacket message) {
        // command
        int ackCommandByteStart = 0;
        // acknowledged command id
        int ackCommandIDByteStart = 3;
        // messages of length 6 have one more byte before the acknowledged command id
        int ackCommandIDByteStart6 = 4;

        // The reference id is byte 2 in every incoming acknowledgement, matching where initPayload
        // writes it on the way out.
        byte ackReferenceID = message.getData()[ackCommandByteStart + 2];

        short ackCommandIdShort;
        if (message.getMessageLength() == 6) {
            ackCommandIdShort = ProtocolUtil.array2short(message.getData(), ackCommandIDByteStart6);
        } else {
            ackCommandIdShort = ProtocolUtil.array2short(message.getData(), ackCommandIDByteStart);
        }
        LOG.d("Ack Received %s", ProtocolUtil.getFormattedShort(ackCommandIdShort));
        AirRequestType ackAirRequestType = AirTranslationMaps.AIR_COMMAND_TO_REQUEST_MAP.get(ackCommandIdShort);

        return new AckResponse(ackAirRequestType, ackReferenceID);
    }

    /**
     * Builds the Nak response from the protocol packet received from the hub
     *
     * @param message the protocol packet
     * @return The Nak response object
     */
    public NakResponse translateNakMessage(ProtocolPacket message) {

        final int commandByteStart = 0;
        final int commandSize = 2;
        // reference id
        final int referenceIDStart = commandByteStart + commandSize;
        final int nakCommandSize = 2;
        // nak'ed command id
        final int nakCommandIDStart = referenceIDStart + 1;
        // nak type
        final int nakTypeStart = nakCommandIDStart + nakCommandSize;


        byte nakReferenceID = message.getData()[referenceIDStart];


        short nakCommandId = ProtocolUtil.array2short(message.getData(), nakCommandIDStart);


        short nakTypeShort = ProtocolUtil.array2short(message.getData(), nakTypeStart);


        AirRequestType nakAirRequestType = AirTranslationMaps.AIR_COMMAND_TO_REQUEST_MAP.get(nakCommandId);


        NakType nakType = AirTranslationMaps.AIR_TO_APP_NAK_TYPE.get(nakTypeShort);

        return new NakResponse(nakAirRequestType, nakType, nakReferenceID);

    }

    public AirConstants.FileType translateFileTransferReferenceID2FileType(byte referenceID) {
        // Masking with 0xf0 before the shift stops the sign of the byte from spreading into the
        // result: 0xA1 gives 0x0A rather than a negative value.
        byte fileType = (byte)((referenceID & 0xf0) >> 4);
        return AirConstants.FileType.of(fileType);
    }

    public AirConstants.FileTransferFlag translateFileTransferReferenceID2Flag(byte referenceID) {
        byte flag = (byte)(referenceID & 0x0f);
        return AirConstants.FileTransferFlag.of(flag);
    }

    /**
     * Packs the file type into the high nibble and the flag into the low nibble, so file type 3
     * with flag 1 gives 0x31. The flag is ORed in unmasked, so both values must fit in 4 bits or
     * they overlap.
     */
    public byte translateFileTypeAndFlag2ReferenceID(AirConstants.FileType fileType, AirConstants.FileTransferFlag flag) {
        byte result = 0;
        byte fileTypeByte = fileType.getValue();
        byte flagByte = flag.getValue();
        result |= fileTypeByte << 4;
        result |= flagByte;
        return result;
    }

    /**
     * Builds the Data Group response from the protocol packet received from the hub
     *
     * @param message the protocol packet
     * @return The DataGroupResponse object
     */
    public DataGroupResponse translateParameterGroupMessage(ProtocolPacket message) {

        final int commandByteStart = 0;
        final int commandSize = 2;
        // originating type
        final int originatingTypeByteStart = commandByteStart + commandSize;
        // parameter type
        final int parameterTypeByteStart = originatingTypeByteStart + 1;
        final int parameterTypeSize = 2;
        // data field
        final int parameterDataByteStart = parameterTypeByteStart + parameterTypeSize;


        byte[] messageBuffer = message.getData();


        byte originatingTypeByte = message.getData()[originatingTypeByteStart];

        short dataGroupType = ProtocolUtil.array2short(messageBuffer, parameterTypeByteStart);

        // get the originating type (type of request/interrupt),
        OriginatingType originatingType = AirTranslationMaps.AIR_TO_APP_ORIGINATING_TYPE.get(originatingTypeByte);

        DataGroupType groupType = AirTranslationMaps.AIR_TO_APP_PARAMETER_GROUP_TYPE.get(dataGroupType);
        // An unrecognised group type still returns the originating type, with a null group type
        // and null data.
        if (groupType == null) {
            return new DataGroupResponse(originatingType, null, null);
        }

        IDataGroup groupData = null;

        // parse the data group
        switch (groupType) {
            case GROUP_PARAMETER_INFO:
                byte[] groupDataBuffer = Arrays.copyOfRange(messageBuffer, parameterDataByteStart, messageBuffer.length);
                groupData = parseParameters(groupDataBuffer);
                break;
            case GROUP_SENSOR_CONFIG:
                byte[] sensorsConfigBuffer = Arrays.copyOfRange(messageBuffer, parameterDataByteStart, messageBuffer.length);
                groupData = parseConfigurationGroup(sensorsConfigBuffer);
                break;
            case GROUP_SENSOR_INFO:
                byte[] sensorsInfoBuffer = Arrays.copyOfRange(messageBuffer, parameterDataByteStart, messageBuffer.length);
                groupData = parseSensorInfoGroup(sensorsInfoBuffer);
                break;
            case GROUP_HUB_INFO:
                byte[] hubInfoBuffer = Arrays.copyOfRange(messageBuffer, parameterDataByteStart, messageBuffer.length);
                groupData = parseHubInfoGroup(hubInfoBuffer);
                break;
            case GROUP_HUB_CLOUD_INFO:
                byte[] hubCloudInfoBuffer = Arrays.copyOfRange(messageBuffer, parameterDataByteStart, messageBuffer.length);
                groupData = parseHubCloudInfoGroup(hubCloudInfoBuffer);
                break;
            case GROUP_VIOLATION:
                byte[] violationInfoBuffer = Arrays.copyOfRange(messageBuffer, parameterDataByteStart, messageBuffer.length);
                groupData = parseViolation(violationInfoBuffer);
                break;
            // A known group type that has no parser here yields a response whose group data is
            // null.
            default:
                break;
        }


        return new DataGroupResponse(originatingType, groupType, groupData);
    }

    /**
     * return the parameter data group
     *
     * @param messageBuffer the byte message
     * @return dataGroupParameters object
     */
    public ParameterDataGroup parseParameters(byte[] messageBuffer) {

        // offsets
        int index = 0;


        // parameter data (one record for each parameter, saved to a list)
        List<ParameterData> parameterData = new ArrayList<>();
        // Iterate over all supported parameters IDs
        for (ParameterID parameterID : AirTranslationMaps.SUPPORTED_PARAMETERS) {

            float parameterValue = 0.0f;
            float parameterConfidence = 0.0f;
            Set<ExceptionID> parameterExceptionSet = null;

            switch (parameterID) {
                case FUNC_SPO2:
                    // Saturation is sent in tenths, so a raw 975 gives 97.5.
                    parameterValue = ProtocolUtil.getValueFromBytes(messageBuffer, index, 2) / SPO2_DIVISOR_FACTOR;  // saturation
                    index += 2;
                    // SpO2 confidence uses the SpO2 divisor while the other parameters use the
                    // confidence divisor. Both are 10 today, so a raw 95 gives 9.5 either way, but
                    // changing one constant would make them differ.
                    parameterConfidence = ProtocolUtil.getValueFromBytes(messageBuffer, index, 1) / SPO2_DIVISOR_FACTOR;  // confidence
                    index += 1;
                    // The 2-byte mask is narrowed to short and then widened back to int for
                    // buildExceptions with sign extension, so when bit 15 is set, bits 16 to 31
                    // are set as well during matching.
                    short parameterExceptionMask = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // exceptions
                    parameterExceptionSet = buildExceptions(parameterExceptionMask);
                    index += 2;
                    break;
                case PR:
                    parameterValue = ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // pr
                    index += 2;
                    parameterConfidence = ProtocolUtil.getValueFromBytes(messageBuffer, index, 1) / CONFIDENCE_DIVISOR_FACTOR;  // confidence
                    index += 1;
                    parameterExceptionMask = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // exceptions
                    parameterExceptionSet = buildExceptions(parameterExceptionMask);
                    index += 2;
                    break;
                case PI:
                    // PI is sent in thousandths, so a raw 1250 gives 1.25.
                    parameterValue = ProtocolUtil.getValueFromBytes(messageBuffer, index, 2) / PI_FACTOR;  // pi
                    index += 2;
                    parameterConfidence = ProtocolUtil.getValueFromBytes(messageBuffer, index, 1) / CONFIDENCE_DIVISOR_FACTOR;  // confidence
                    index += 1;
                    parameterExceptionMask = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // exceptions
                    parameterExceptionSet = buildExceptions(parameterExceptionMask);
                    index += 2;
                    // Smoothed PI must still be read past, because the record is 7 bytes and
                    // skipping these 2 bytes would shift every later field.
                    float smoothPI = ProtocolUtil.getValueFromBytes(messageBuffer, index, 2) / PI_FACTOR;
                    // ignore SMOOTH PI
                    index += 2;
                    break;
                case PVI:
                    case RRP:
                    parameterValue = ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);  // pvi / rrp
                    index += 1;
                    parameterConfidence = ProtocolUtil.getValueFromBytes(messageBuffer, index, 1) / CONFIDENCE_DIVISOR_FACTOR;  // confidence
                    index += 1;
                    parameterExceptionMask = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // exceptions
                    parameterExceptionSet = buildExceptions(parameterExceptionMask);
                    index += 2;
                    // A parameter in SUPPORTED_PARAMETERS with no case here consumes no bytes and
                    // is added with value 0, confidence 0 and null exceptions.
                    break;
            }

            // build the ParameterData model
            ParameterData parameterDataItem = new ParameterData(parameterID, parameterExceptionSet, parameterValue, parameterConfidence);
            parameterData.add(parameterDataItem);
        }


        // board system
        short elapsedTimeSinceLastUpdate = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // elapsed time since last record
        index += 2;


        int systemExceptionMask = ProtocolUtil.getValueFromBytes(messageBuffer, index, 4);  // system exceptions
        index += 4;


        final byte boardFailureByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);  // board alarm
        index += 1;

        byte sensorFailureByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);  // sensor alarm
        index += 1;


        byte airRssi = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);  // air rssi
        index += 1;
        byte receiverRssi = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);  // receiver rssi
        index += 1;


        byte batteryStatusByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);  // battery status
        index += 1;

        // Build exceptions
        Set<ExceptionID> systemExceptionSet = buildExceptions(systemExceptionMask);

        // Look up enums for parsed bytes
        BoardFailureCode boardFailureCode = AirTranslationMaps.AIR_TO_APP_BOARD_FAILURE_CODE.get((int) boardFailureByte);
        SensorFailureCode sensorFailureCode = AirTranslationMaps.AIR_TO_APP_SENSOR_FAILURE_CODE.get((int) sensorFailureByte);
        BatteryStatus batteryStatus = BatteryStatus.fromValue(batteryStatusByte);

        return new ParameterDataGroup(parameterData, elapsedTimeSinceLastUpdate, systemExceptionSet, boardFailureCode, sensorFailureCode, airRssi, receiverRssi, batteryStatus);

    }




    /**
     * return the configuration data group
     *
     * @param messageBuffer the byte message
     * @return dataGroupConfiguration object
     */
    public ConfigurationDataGroup parseConfigurationGroup(byte[] messageBuffer) {

        int index = 0;

        byte spo2AveragingTimeByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;
        byte sensitivityModeByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;
        byte fastSatModeByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;
        byte smartToneModeByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;
        byte waveFormModeByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;
        byte pviAveragingTimeByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;
        byte rrpAveragingTimeByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;
        short rrpFreshnessTimeout = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);


        // Look up enums for parsed bytes
        Spo2AveragingTime spo2AveragingTime = AirTranslationMaps.AIR_TO_APP_SPO2_AVERAGING_TIME.get(spo2AveragingTimeByte);
        SensitivityMode sensitivityMode = AirTranslationMaps.AIR_TO_APP_SENSITIVITY_MODE.get(sensitivityModeByte);
        FastSatMode fastSatMode = AirTranslationMaps.AIR_TO_APP_FAST_SAT_MODE.get(fastSatModeByte);
        SmartToneMode smartToneMode = AirTranslationMaps.AIR_TO_APP_SMART_TONE_MODE.get(smartToneModeByte);
        WaveformMode waveformMode = AirTranslationMaps.AIR_TO_APP_WAVEFORM_MODE.get(waveFormModeByte);
        PViAveragingTime pviAveragingTime = AirTranslationMaps.AIR_TO_APP_PVI_AVERAGING_TIME.get(pviAveragingTimeByte);
        RRpAveragingTime rRpAveragingTime = AirTranslationMaps.AIR_TO_APP_RRP_AVERAGING_TIME.get(rrpAveragingTimeByte);

        return new ConfigurationDataGroup(spo2AveragingTime, sensitivityMode, fastSatMode, smartToneMode, waveformMode, pviAveragingTime, rRpAveragingTime, rrpFreshnessTimeout);
    }


    /**
     * return the sensor information data group
     *
     * @param messageBuffer the byte message
     * @return dataGroupInfo object
     */
    public SensorInfoDataGroup  parseSensorInfoGroup(byte[] messageBuffer) {

        int index = 0;

        // ====================================================================
        // SENSOR INFORMATION DATA GROUP
        // ====================================================================


        short airFirmwareVersion = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);
        index += 2;


        byte airBoardTime = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;


        byte airHostComProtocolRevision = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;


        short receiverFirmwareVersion = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);
        index += 2;


        byte receiverBoardType = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;


        byte receiverHostComProtocolRevision = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;


        byte airSensorFamilyMember = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;


        byte airSensorCalCurveBin = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, 1);
        index += 1;


        short airSensorEPROMVersion = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);


        return new SensorInfoDataGroup(airFirmwareVersion, airBoardTime, airHostComProtocolRevision, receiverFirmwareVersion, receiverBoardType, receiverHostComProtocolRevision, airSensorFamilyMember, airSensorCalCurveBin, airSensorEPROMVersion);
    }


    /**
     * return the hub information data group
     *
     * @param messageBuffer the byte message
     * @return dataGroupInfo object
     */
    public HubInfoDataGroup parseHubInfoGroup(byte[] messageBuffer) {

        int index = 0;

        // Firmware Version
        final int firmwareVersionSize = 2;
        // Build Number
        final int firmwareRevisionSize = 1;
        // Board Type
        final int boardTypeSize = 1;
        // Board Serial Number
        final int serialNumberSize = 10;
        final int wifiSsidSize = 32;
        final int connectionStateSize = 1;
        final int wifiErrorCodeSize = 1;
        final int wifiRssiSize = 1;
        final int ipAddressSize = 4;
        final int brokerConnectionStateSize = 1;
        final int exceptionSize = 4;
        final int ledBrightnessSize = 1;
        final int audioLevelSize = 1;
        final int sensorConnectionStateSize = 1;
        final int hubSystemStateSize = 1;
        final int macSize = 6;
        final int sensorRSSISize = 1;


        short firmwareVersion = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, firmwareVersionSize);
        index += firmwareVersionSize;


        byte buildNumber = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, firmwareRevisionSize);
        index += firmwareRevisionSize;



        byte boardType = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, boardTypeSize);
        index += boardTypeSize;


        String serialNumber = ProtocolUtil.getStringFromBytes(messageBuffer, index, serialNumberSize);  // serial number
        index += serialNumberSize;


        String wifiSSID = ProtocolUtil.getStringFromBytes(messageBuffer, index, wifiSsidSize);  // wifiSSID
        // Appending a NUL guarantees indexOf finds one, so a 32-character SSID with no terminator
        // is kept whole instead of failing with -1.
        wifiSSID = wifiSSID.subSequence(0, (wifiSSID + '\0').indexOf(0)).toString();
        index += wifiSsidSize;


        byte wifiConnectionStateAsByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, connectionStateSize);
        HubWiFiConnectionState wifiConnectionState = HubWiFiConnectionState.fromValue(wifiConnectionStateAsByte);
        index += connectionStateSize;


        byte wifiErrorCodeAsByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, wifiErrorCodeSize);
        HubWiFiErrorCode wifiErrorCode = HubWiFiErrorCode.fromValue(wifiErrorCodeAsByte);
        index += wifiErrorCodeSize;


        byte[] stringBytes = new byte[ipAddressSize];
        System.arraycopy(messageBuffer, index, stringBytes, 0, ipAddressSize);
        index += ipAddressSize;
        String wifiIpAddress = null;
        try {
            InetAddress inetAddress = InetAddress.getByAddress(stringBytes);
            wifiIpAddress = inetAddress.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }


        byte rssi = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, wifiRssiSize);  // wifi rssi
        index += wifiRssiSize;


        byte brokerConnectionState =  (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, brokerConnectionStateSize);
        HubCloudBrokerConnectionState hubCloudBrokerConnectionState = HubCloudBrokerConnectionState.fromValue(brokerConnectionState);
        index += brokerConnectionStateSize;


        int hubExceptionBytes = ProtocolUtil.getValueFromBytes(messageBuffer, index, exceptionSize);
        index += exceptionSize;


        byte hubLEDBrightness = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, ledBrightnessSize);
        index += ledBrightnessSize;


        byte hubAudioLevel = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, audioLevelSize);
        index += audioLevelSize;


        byte sensorConnectionState = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, sensorConnectionStateSize);
        HubSensorConnectionState hubSensorConnectionState = HubSensorConnectionState.fromValue(sensorConnectionState);
        index += sensorConnectionStateSize;


        byte systemState = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, hubSystemStateSize);
        HubSystemState hubSystemState = HubSystemState.fromValue(systemState);
        index += hubSystemStateSize;


        byte[] macBytes = new byte[macSize];
        System.arraycopy(messageBuffer, index,macBytes, 0, macSize);
        String pairedSensorMAC = ProtocolUtil.convertBytesToMacString(macBytes);
        index += macSize;


        byte sensorRSSI = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, index, sensorRSSISize);
        index += sensorRSSISize;

        return new HubInfoDataGroup(firmwareVersion, buildNumber, boardType, serialNumber, wifiSSID, wifiIpAddress, rssi, wifiConnectionState, wifiErrorCode, hubCloudBrokerConnectionState, HubException.buildHubExceptions(hubExceptionBytes), hubLEDBrightness, hubAudioLevel, hubSensorConnectionState, hubSystemState, pairedSensorMAC, sensorRSSI);

    }


    /**
     * return the hub cloud information data group
     *
     * @param messageBuffer the byte message
     * @return dataGroupInfo object
     */
    public HubCloudInfoDataGroup parseHubCloudInfoGroup(byte[] messageBuffer) {

        int index = 0;

        final int cloudBrokerURISize = 96;
        final int cloudBrokerTopicStringSize = 96;
        final int cloudClientIDSize = 32;

        char NULL_TERMINATOR = '\0';
        String cloudBrokerURI = ProtocolUtil.getStringFromBytes(messageBuffer, index, cloudBrokerURISize);  // broker URI
        // The appended NUL makes indexOf always succeed, so a field with no terminator is kept at
        // its full length.
        cloudBrokerURI = cloudBrokerURI.substring(0, (cloudBrokerURI + NULL_TERMINATOR).indexOf(NULL_TERMINATOR));     // filter out NULL
        index += cloudBrokerURISize;


        String cloudBrokerTopicPrefix = ProtocolUtil.getStringFromBytes(messageBuffer, index, cloudBrokerTopicStringSize);  // topic prefix
        cloudBrokerTopicPrefix = cloudBrokerTopicPrefix.substring(0, (cloudBrokerTopicPrefix + NULL_TERMINATOR).indexOf(NULL_TERMINATOR));     // filter out NULL
        index += cloudBrokerTopicStringSize;


        String cloudClientID = ProtocolUtil.getStringFromBytes(messageBuffer, index, cloudClientIDSize);  // client id
        cloudClientID = cloudClientID.substring(0, (cloudClientID + NULL_TERMINATOR).indexOf(NULL_TERMINATOR));     // filter out NULL
        index += cloudClientIDSize;

        return new HubCloudInfoDataGroup(cloudBrokerURI, cloudBrokerTopicPrefix, cloudClientID);

    }

    /**
     * return the Waveform message:
     *   PLETH AND SIGNAL IQ WAVEFORMS
     *
     * @param message the hub waveform message
     * @param isDebugAckReceived true if ack was received to debugging request
     * @return WaveformDataEvent object
     */
    public WaveformDataEvent translatePlethSIQWaveformMessage(ProtocolPacket message, boolean isDebugAckReceived) {


        int index = 0;

        // command
        final int commandIDByteStart = index;
        // burst count
        final int burstCountByteStart = index += 2;
        // burst rate
        final int burstRateByteStart = index += 1;
        // data start
        int dataBlockStart = index += 4;


        byte[] messageBuffer = message.getData();


        short command = ProtocolUtil.array2short(messageBuffer, commandIDByteStart);



        // The count is a signed byte, so only 0 to 127 work. A count of 0x80 or above is negative
        // here and makes the array allocation below throw NegativeArraySizeException.
        byte burstCountByte = (byte) ProtocolUtil.getValueFromBytes(messageBuffer, burstCountByteStart, 1);



        int burstRate = ProtocolUtil.getValueFromBytes(messageBuffer, burstRateByteStart, 4);



        // Initialize parameters and their waveform buffer
        WaveformData plethWaveformData = new WaveformData(WaveformID.PLETH, new float[burstCountByte]);
        WaveformData signalIQWaveformData = new WaveformData(WaveformID.SIQ, new float[burstCountByte]);

        // Add waveform data to it's corresponding buffer
        float signalValue, plethValue;

        index = dataBlockStart;
        // Each sample is 3 bytes, 2 of pleth and 1 of Signal IQ, or 11 bytes when the 8 debug
        // bytes come first. Ten samples without debug bytes take offsets 7 to 36.
        for (int row = 0; row < burstCountByte; row++) {

            if (isDebugAckReceived) {
                // skip the 8 extra debug bytes in front of each sample
                index += 8;
            }


            // PLETH: a 16-bit waveform. Maximum amplitude of 32767, non-saturating overloads signaled by out-of-range values.
            plethValue = ProtocolUtil.array2short(messageBuffer, index) * PLETH_INVERSION_FACTOR;
            plethWaveformData.getBuffer()[row] = plethValue;


            // SIGNAL IQ: a 7-bit waveform value from 0 to 100.  Range is 0-100, but high bit marks pulse,
            // so 180 = "1xx=80" & "1xx=pulse-here".
            index += 2;

            // The mask drops the pulse-marker high bit whatever the sign of the byte; a raw 0xD0
            // keeps 80 and gives 0.80.
            signalValue = (messageBuffer[index] & 0x7F) / 100.f;
            signalIQWaveformData.getBuffer()[row] = signalValue;


            index += 1;
        }

        // create a list
        List<WaveformData> waveformData = new ArrayList<>();
        waveformData.add(plethWaveformData);
        waveformData.add(signalIQWaveformData);

        // return
        return new WaveformDataEvent(waveformData);
    }


    /**
     *  Builds the exception set for the given exception mask
     *
     * @param exceptionBitmask the exception bitmask
     * @return the exception set
     */
    private Set<ExceptionID> buildExceptions(int exceptionBitmask) {


        // Build a set with all active exceptions
        Set<ExceptionID> exceptionIdSet = new HashSet<>();

        // Iterate exception map, and check applicable values
        for (Integer exception : AirTranslationMaps.AIR_EXCEPTION_MAP.keySet()) {
            // A key matches only when all of its bits are set in the mask, so a multi-bit key
            // needs every one of its bits, and a key of 0 would match every mask. The result is
            // never null; with no match it is empty.
            if ((exceptionBitmask & exception) == exception) {

                // Parse out exception
                ExceptionID exceptionID = parseException(exception);

                // Add it to the exception set
                if (exceptionID != null) {
                    exceptionIdSet.add(exceptionID);
                }
            }
        }

        return exceptionIdSet;

    }

    /**
     * Looks up the exception given the key
     *
     * @param key the exception key
     * @return the exception id, or null if the key is not supported
     */
    private ExceptionID parseException(int key) {
        // Pull pair from the exception map
        Pair<ExceptionType, ExceptionID> exceptionPair = AirTranslationMaps.AIR_EXCEPTION_MAP.get(key);

        // Keys that are missing from the exception map, or that map to null, give null, which the
        // caller skips.
        return exceptionPair != null ? exceptionPair.getSecond() : null;
    }

    /**
     * return the ViolationsDataGroup
     *
     * @param messageBuffer the byte message
     * @return DataGroupViolations
     */
    public ViolationsDataGroup parseViolation(byte[] messageBuffer) {

        // offsets
        int index = 0;

        // parameter data (one record for each parameter, saved to a list)
        List<ViolationAlarm> violationAlarms = new ArrayList<>();

        // for each parameter, grab its violation information
        // Iterate over all supported alarms IDs
        for (ParameterID parameterID : AirTranslationMaps.SUPPORTED_PARAMETERS) {

            Set<AlarmStatus> alarmStatus = null;
            int alarmSuspendCountDown = 0;
            AlarmPriority alarmPriority = null;
            float alarmValue = 0.0f;
            Set<ExceptionID> alarmExceptionSet = null;


            switch (parameterID) {
                case FUNC_SPO2:
                    alarmStatus = AlarmStatus.valueOf(ProtocolUtil.getValueFromBytes(messageBuffer, index, 4));  // alarm status
                    index += 4;
                    alarmSuspendCountDown = ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // alarm suspend count down
                    index += 2;
                    alarmPriority = AlarmPriority.fromValue(ProtocolUtil.getValueFromBytes(messageBuffer, index, 2));  // alarm priority
                    index += 2;
                    // The SpO2 alarm value is in tenths (880 gives 88.0), the PI value is in
                    // thousandths, and PR, PVI and RRP are used as sent.
                    alarmValue = ProtocolUtil.getValueFromBytes(messageBuffer, index, 2) / SPO2_DIVISOR_FACTOR;  // alarm value
                    index += 2;
                    short alarmExceptionMask = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // alarm exceptions
                    alarmExceptionSet = buildExceptions(alarmExceptionMask);
                    index += 2;


                    break;
                case PR:
                    case PVI:
                    case RRP:
                    alarmStatus = AlarmStatus.valueOf(ProtocolUtil.getValueFromBytes(messageBuffer, index, 4));  // alarm status
                    index += 4;
                    alarmSuspendCountDown = ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // alarm suspend count down
                    index += 2;
                    alarmPriority = AlarmPriority.fromValue(ProtocolUtil.getValueFromBytes(messageBuffer, index, 2));  // alarm priority
                    index += 2;
                    alarmValue = ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // alarm value
                    index += 2;
                    alarmExceptionMask = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // alarm exceptions
                    alarmExceptionSet = buildExceptions(alarmExceptionMask);
                    index += 2;
                    break;
                case PI:
                    alarmStatus = AlarmStatus.valueOf(ProtocolUtil.getValueFromBytes(messageBuffer, index, 4));  // alarm status
                    index += 4;
                    alarmSuspendCountDown = ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // alarm suspend count down
                    index += 2;
                    alarmPriority = AlarmPriority.fromValue(ProtocolUtil.getValueFromBytes(messageBuffer, index, 2));  // alarm priority
                    index += 2;
                    alarmValue = ProtocolUtil.getValueFromBytes(messageBuffer, index, 2) / PI_FACTOR;  // pi value
                    index += 2;
                    alarmExceptionMask = (short) ProtocolUtil.getValueFromBytes(messageBuffer, index, 2);  // alarm exceptions
                    alarmExceptionSet = buildExceptions(alarmExceptionMask);
                    index += 2;
                    // A parameter with no case here consumes no bytes and is added with null
                    // status, priority and exceptions and zero values.
                    break;
            }

            // build the AlarmData model
            ViolationAlarm alarmDataItem =  new ViolationAlarm(parameterID, alarmStatus, alarmSuspendCountDown, alarmPriority,
                     alarmValue, alarmExceptionSet);
            violationAlarms.add(alarmDataItem);

        }

        return new ViolationsDataGroup(violationAlarms);

    }
}
