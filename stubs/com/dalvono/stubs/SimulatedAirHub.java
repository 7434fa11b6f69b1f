/*
 * STAND-IN for the AIR pulse-oximetry hub device, which does not exist here: it is not the
 * maker's hub firmware. It decodes the frames that AirCommunication writes, keeps the
 * configuration it is sent, and answers the way the hub does (ACK/NAK, data groups, waveforms),
 * on a thread of its own, building every frame from its state.
 */
package com.dalvono.stubs;

import com.dalvono.common.model.ConnectionState;
import com.dalvono.communication.connection.IConnection;
import com.dalvono.communication.connection.IConnectionListener;
import com.dalvono.communication.utility.ProtocolUtil;
import com.dalvono.dalvono.protocol.air.constants.AirConstants;
import com.dalvono.dalvono.protocol.air.constants.AirConstants.CommandID;
import com.dalvono.dalvono.protocol.air.constants.AirConstants.GroupID;
import com.dalvono.dalvono.protocol.air.model.data.HubAction;
import com.dalvono.dalvono.protocol.air.model.data.HubCloudBrokerConnectionState;
import com.dalvono.dalvono.protocol.air.model.data.HubSensorConnectionState;
import com.dalvono.dalvono.protocol.air.model.data.HubSystemState;
import com.dalvono.dalvono.protocol.air.model.data.HubWiFiConnectionState;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Simulated hub: an {@link IConnection} that answers like the device.
 */
public class SimulatedAirHub implements IConnection {

    private static final String ADDRESS = "simulated-air-hub";
    private static final String SERIAL_NUMBER = "HUB0000001";
    private static final byte[] SENSOR_MAC = {0x00, 0x1B, 0x3C, 0x4D, 0x5E, 0x6F};
    private static final byte[] WIFI_IP_ADDRESS = {(byte) 192, 0, 2, 10};
    private static final int WAVEFORM_BURST_COUNT = 8;
    private static final int FILE_CHUNK_HEADER_LENGTH = 9;

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private final List<ScheduledFuture<?>> mPeriodicOutputs = new ArrayList<>();
    private final Map<AirConstants.FileType, byte[]> mFiles = new ConcurrentHashMap<>();
    private final Map<Byte, String> mEnterpriseWifi = new HashMap<>();
    private final ByteArrayOutputStream mFileInProgress = new ByteArrayOutputStream();

    private volatile IConnectionListener mListener;
    private String mSsid = "";
    private String mNetworkPSK = "";
    private String mBrokerURI = "";
    private String mTopicBase = "";
    private String mUserNamePassword = "";
    private short mAdvertisingDuration;
    private boolean mSensorConnected;
    private int mFrameCount;
    private int mSampleCount;

    @Override
    public void setConnectionListener(IConnectionListener listener) {
        mListener = listener;
        if (listener != null) {
            listener.onConnectionStateChanged(ConnectionState.CONNECTED);
        }
    }

    @Override
    public void write(byte[] data, int length) {
        byte[] frame = Arrays.copyOf(data, length);
        if (!mExecutor.isShutdown()) {
            mExecutor.execute(() -> receive(frame));
        }
    }

    /**
     * Ends the hub's thread and its periodic output.
     */
    public void close() {
        mExecutor.shutdownNow();
    }

    /**
     * @return the whole file of that type that the hub holds, or null
     */
    public byte[] getFile(AirConstants.FileType fileType) {
        return mFiles.get(fileType);
    }

    private void receive(byte[] frame) {
        if (frame.length < 9 || frame[0] != AirConstants.PacketConstants.SOM
                || frame[frame.length - 1] != AirConstants.PacketConstants.EOM
                || ProtocolUtil.getValueFromBytes(frame, 1, 2) != frame.length - 6) {
            return;
        }
        byte[] payload = Arrays.copyOfRange(frame, 3, frame.length - 3);
        short command = ProtocolUtil.array2short(payload, 0);
        byte referenceID = payload[2];
        boolean isCrcValid = ProtocolUtil.getValueFromBytes(frame, frame.length - 3, 2)
                == ProtocolUtil.calculate_crc16(payload);

        Short nakType = isCrcValid ? handle(command, payload) : Short.valueOf(AirConstants.NakType.BAD_PACKET);
        if (nakType == null) {
            send(new Payload().putShort(AirConstants.ResponseID.ACK).putByte(referenceID).putShort(command));
        } else {
            send(new Payload().putShort(AirConstants.ResponseID.NAK).putByte(referenceID).putShort(command)
                    .putShort(nakType));
        }
    }

    /**
     * Carries out a command; what follows its ACK is queued behind it.
     *
     * @return null to ACK the command, else the NAK type
     */
    private Short handle(short command, byte[] payload) {
        switch (command) {
            case CommandID.CONFIGURE_WIFI_NETWORK:
                String ssid = text(payload, 3, 32);
                if (ssid.isEmpty()) {
                    return AirConstants.NakType.INVALID_COMMAND;
                }
                mSsid = ssid;
                mNetworkPSK = text(payload, 35, 64);
                return null;
            case CommandID.CONFIGURE_ENTERPRISE_WIFI:
                mEnterpriseWifi.put(payload[3], text(payload, 4, payload.length - 4));
                return null;
            case CommandID.CLEAR_CLOUD_BROKER_CONFIGURATION:
                mBrokerURI = "";
                mTopicBase = "";
                mUserNamePassword = "";
                return null;
            case CommandID.CONFIGURE_CLOUD_BROKER_URI:
                mBrokerURI = text(payload, 3, payload.length - 3);
                return null;
            case CommandID.CONFIGURE_CLOUD_BROKER_TOPIC_BASE_URI:
                mTopicBase = text(payload, 3, payload.length - 3);
                return null;
            case CommandID.CONFIGURE_CLOUD_USER_NAME_PASSWORD:
                mUserNamePassword = text(payload, 3, payload.length - 3);
                return null;
            case CommandID.CONFIGURE_NON_CONNECTABLE_ADVERTISING:
                mAdvertisingDuration = ProtocolUtil.array2short(payload, 3);
                return null;
            case CommandID.CONFIGURE_DEBUG_MODE:
                return null;
            case CommandID.FILE_TRANSFER_WRITE:
                return writeFileChunk(payload) ? null : AirConstants.NakType.BAD_PACKET;
            case CommandID.INITIATE_HUB_ACTION:
                if (ProtocolUtil.getValueFromBytes(payload, 3, 2) != HubAction.START_SENSOR_SCAN.getValue()) {
                    return AirConstants.NakType.INVALID_COMMAND;
                }
                mSensorConnected = true;
                mExecutor.execute(() -> send(dataGroup(GroupID.GROUP_SENSOR_INFO,
                        AirConstants.OriginatingType.ON_CHANGE_PUSH_FROM_BOARD)));
                return null;
            case CommandID.CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT:
                short groupID = ProtocolUtil.array2short(payload, 3);
                byte periodic = AirConstants.OriginatingType.SCHEDULED_AT_PERIODIC_RATE_BY_HOST;
                if (dataGroup(groupID, periodic) == null) {
                    return AirConstants.NakType.INVALID_COMMAND;
                }
                schedule(() -> send(dataGroup(groupID, periodic)), ProtocolUtil.getValueFromBytes(payload, 5, 2));
                return null;
            case CommandID.CONFIGURE_PERIODIC_WAVEFORM_OUTPUT:
                byte selection = payload[3];
                int rate = payload[4] & 0xFF;
                schedule(() -> send(waveforms(selection, rate)), rate);
                return null;
            case CommandID.CANCEL_ALL_PERIODIC_OUTPUT:
                for (ScheduledFuture<?> periodicOutput : mPeriodicOutputs) {
                    periodicOutput.cancel(false);
                }
                mPeriodicOutputs.clear();
                return null;
            default:
                return AirConstants.NakType.INVALID_COMMAND;
        }
    }

    /**
     * Takes a chunk that continues the file in progress; the last chunk completes it.
     */
    private boolean writeFileChunk(byte[] payload) {
        int byteOffset = ProtocolUtil.getValueFromBytes(payload, 5, 4);
        if (byteOffset == 0) {
            mFileInProgress.reset();
        }
        if (byteOffset != mFileInProgress.size()) {
            mFileInProgress.reset();
            return false;
        }
        mFileInProgress.write(payload, FILE_CHUNK_HEADER_LENGTH, payload.length - FILE_CHUNK_HEADER_LENGTH);
        if (AirConstants.FileTransferFlag.of(payload[4]) == AirConstants.FileTransferFlag.LAST_CHUNK) {
            mFiles.put(AirConstants.FileType.of(payload[3]), mFileInProgress.toByteArray());
            mFileInProgress.reset();
        }
        return true;
    }

    private void schedule(Runnable output, int rateMs) {
        mPeriodicOutputs.add(mExecutor.scheduleAtFixedRate(output, 0, Math.max(rateMs, 1), TimeUnit.MILLISECONDS));
    }

    /**
     * @return the data group message, or null for a group the hub does not give
     */
    private Payload dataGroup(short groupID, byte originatingType) {
        Payload payload = new Payload().putShort(AirConstants.ResponseID.PARAMETER_GROUP)
                .putByte(originatingType).putShort(groupID);
        switch (groupID) {
            case GroupID.GROUP_PARAMETER:
                int n = mFrameCount++;
                return payload
                        .putShort(950 + n % 50).putByte(95).putShort(0)          // SpO2 x10, confidence, exceptions
                        .putShort(60 + n % 40).putByte(95).putShort(0)           // PR
                        .putShort(2000 + 37 * (n % 50)).putByte(95).putShort(0)  // PI x1000
                        .putShort(2000 + 37 * (n % 50))                          // smooth PI
                        .putByte(10 + n % 20).putByte(95).putShort(0)            // PVi
                        .putByte(12 + n % 10).putByte(95).putShort(0)            // RRp
                        .putShort(0).putInt(0)                                   // elapsed time, system exceptions
                        .putByte(AirConstants.BoardFailureCode.NO_FAILURE)
                        .putByte(AirConstants.SensorFailureCode.NO_FAILURE)
                        .putByte(-50).putByte(-60).putByte(0);                   // air rssi, receiver rssi, battery
            case GroupID.GROUP_SENSOR_INFO:
                return payload.putShort(0x0203).putByte(1).putByte(2)           // air firmware, board time, protocol
                        .putShort(0x0104).putByte(3).putByte(2)                  // receiver firmware, board, protocol
                        .putByte(AirConstants.SensorFamilyMember.ADULT).putByte(5).putShort(0x0011);
            case GroupID.GROUP_HUB_INFO:
                boolean isOnline = !mSsid.isEmpty();
                return payload.putShort(0x0102).putByte(7).putByte(1)           // firmware, build, board type
                        .putText(SERIAL_NUMBER, 10).putText(mSsid, 32)
                        .putByte((isOnline ? HubWiFiConnectionState.ONLINE : HubWiFiConnectionState.IDLE).getValue())
                        .putByte(0).putBytes(isOnline ? WIFI_IP_ADDRESS : new byte[4]).putByte(-55)
                        .putByte((mBrokerURI.isEmpty() ? HubCloudBrokerConnectionState.IDLE
                                : HubCloudBrokerConnectionState.CONNECTED).getValue())
                        .putInt(0).putByte(80).putByte(50)                       // exceptions, LED, audio
                        .putByte((mSensorConnected ? HubSensorConnectionState.CONNECTED
                                : HubSensorConnectionState.SENSOR_UNCONFIGURED).getValue())
                        .putByte((mSensorConnected ? HubSystemState.MONITORING_ACTIVE
                                : HubSystemState.MONITORING_INACTIVE).getValue())
                        .putBytes(mSensorConnected ? SENSOR_MAC : new byte[6]).putByte(mSensorConnected ? -60 : 0);
            case GroupID.GROUP_HUB_CLOUD_INFO:
                return payload.putText(mBrokerURI, 96).putText(mTopicBase, 96).putText(SERIAL_NUMBER, 32);
            default:
                return null;
        }
    }

    /**
     * One burst of pleth and Signal IQ samples; raw IR and red values precede each sample when selected.
     */
    private Payload waveforms(byte selection, int rate) {
        boolean isRaw = (selection & (AirConstants.WaveformSelection.RAW_IR_DATA
                | AirConstants.WaveformSelection.RAW_RED_DATA)) != 0;
        Payload payload = new Payload().putShort(AirConstants.ResponseID.WAVEFORMS)
                .putByte(WAVEFORM_BURST_COUNT).putInt(rate);
        for (int i = 0; i < WAVEFORM_BURST_COUNT; i++) {
            int sample = mSampleCount++;
            int pleth = (int) (8000 * Math.sin(2 * Math.PI * sample / 100));
            if (isRaw) {
                payload.putInt(100000 + pleth).putInt(80000 + pleth / 2);
            }
            payload.putShort(pleth).putByte(60 + sample % 40);
        }
        return payload;
    }

    private void send(Payload payload) {
        IConnectionListener listener = mListener;
        if (listener != null) {
            listener.onNewData(ADDRESS, payload.toFrame());
        }
    }

    /**
     * The text of a fixed-size field, cut at its first NUL.
     */
    private static String text(byte[] payload, int offset, int size) {
        String text = ProtocolUtil.getStringFromBytes(payload, offset, Math.min(size, payload.length - offset));
        int end = text.indexOf('\0');
        return end < 0 ? text : text.substring(0, end);
    }

    /**
     * Message payload built field by field in the protocol's byte order.
     */
    private static final class Payload {

        private final ByteArrayOutputStream mBytes = new ByteArrayOutputStream();

        Payload putByte(int value) {
            mBytes.write(value);
            return this;
        }

        Payload putShort(int value) {
            return putBytes(ProtocolUtil.shortToBytes((short) value));
        }

        Payload putInt(int value) {
            return putShort(value >> 16).putShort(value);
        }

        Payload putBytes(byte[] bytes) {
            mBytes.write(bytes, 0, bytes.length);
            return this;
        }

        Payload putText(String text, int size) {
            return putBytes(Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), size));
        }

        byte[] toFrame() {
            byte[] payload = mBytes.toByteArray();
            return new Payload().putByte(AirConstants.PacketConstants.SOM).putShort(payload.length).putBytes(payload)
                    .putShort(ProtocolUtil.calculate_crc16(payload)).putByte(AirConstants.PacketConstants.EOM)
                    .mBytes.toByteArray();
        }
    }
}
