/*
 * Unit tests for AirTranslator in both directions. Hub messages are built byte by byte in
 * big-endian ByteBuffers, wrapped in ProtocolPacket and decoded. Host requests are encoded and
 * compared byte for byte. parseGroup puts the data-group header in front of a group body before
 * decoding it, text writes zero-padded fixed-size string fields, and payload cuts an encoded
 * request down to the bytes between its three-byte header and three-byte trailer. Field layouts
 * follow the order SimulatedAirHub writes for the same groups, and the only shared state is the
 * translator, which JUnit 4 recreates for each test method.
 */
package com.dalvono.dalvono.protocol.air;

import com.dalvono.common.model.Pair;
import com.dalvono.common.model.universal.ExceptionID;
import com.dalvono.communication.base.model.data.ParameterData;
import com.dalvono.communication.base.model.data.ProtocolPacket;
import com.dalvono.communication.base.model.event.WaveformDataEvent;
import com.dalvono.communication.utility.ProtocolUtil;
import com.dalvono.dalvono.protocol.air.constants.AirConstants;
import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.AlarmPriority;
import com.dalvono.dalvono.protocol.air.model.data.AlarmStatus;
import com.dalvono.dalvono.protocol.air.model.data.BatteryStatus;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;
import com.dalvono.dalvono.protocol.air.model.data.FastSatMode;
import com.dalvono.dalvono.protocol.air.model.data.HubException;
import com.dalvono.dalvono.protocol.air.model.data.HubWiFiErrorCode;
import com.dalvono.dalvono.protocol.air.model.data.NakType;
import com.dalvono.dalvono.protocol.air.model.data.PViAveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.RRpAveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.SensitivityMode;
import com.dalvono.dalvono.protocol.air.model.data.SmartToneMode;
import com.dalvono.dalvono.protocol.air.model.data.Spo2AveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.ViolationAlarm;
import com.dalvono.dalvono.protocol.air.model.data.WaveformMode;
import com.dalvono.dalvono.protocol.air.model.data.group.ConfigurationDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.HubCloudInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.HubInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.ParameterDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.SensorInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.ViolationsDataGroup;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureFastSatModeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigurePVIAveragingTimeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureRRPAveragingTimeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureRRPFreshnessTimeout;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureSensitivityModeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureSmartToneModeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureSpo2AveragingTimeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureWaveformModeRequest;
import com.dalvono.dalvono.protocol.air.model.request.HubUpgradeRequest;
import com.dalvono.dalvono.protocol.air.model.request.ParameterGroupRequest;
import com.dalvono.dalvono.protocol.air.model.response.AckResponse;
import com.dalvono.dalvono.protocol.air.model.response.DataGroupResponse;
import com.dalvono.dalvono.protocol.air.model.response.NakResponse;
import com.dalvono.dalvono.protocol.air.translator.AirTranslator;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import static com.dalvono.dalvono.protocol.air.AirTestSupport.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Payloads built for the hub and parsed from it.
 */
public class AirTranslatorTest {

    /**
     * Tolerance for float comparisons, since scaled values such as 300 / 1000 = 0.3 are not exact
     * in binary floating point.
     */
    private static final float DELTA = 1e-4f;

    private final AirTranslator mTranslator = new AirTranslator();

    /**
     * Decodes a data-group body as a full message by adding the header that
     * SimulatedAirHub.dataGroup also writes: a two-byte response ID, a one-byte originating type
     * (1 here) and the two-byte group ID. A nine-byte body therefore becomes a 14-byte message.
     */
    private DataGroupResponse parseGroup(int groupID, ByteBuffer data) {
        // array() returns the whole backing array, so only the bytes before the position are kept.
        // Otherwise unused capacity, such as the last byte of the 70-byte hub-info buffer that
        // holds 69, would reach the translator as trailing zeros.
        byte[] group = Arrays.copyOf(data.array(), data.position());
        ByteBuffer message = ByteBuffer.allocate(5 + group.length).putShort((short) 0x0630).put((byte) 1)
                .putShort((short) groupID).put(group);
        return mTranslator.translateParameterGroupMessage(new ProtocolPacket(message.array()));
    }

    /**
     * Writes a fixed-size string field whose UTF-8 bytes are padded with zeros or cut to size, so
     * "ward-3" in a 32-byte field is 6 bytes and 26 zeros. Returning the buffer lets calls nest,
     * as in the cloud-info test.
     */
    private static ByteBuffer text(ByteBuffer buffer, String text, int size) {
        return buffer.put(Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), size));
    }

    /**
     * The first three bytes of a frame are the start byte and a two-byte length, and the last
     * three are the CRC16 and the end byte. Dropping both gives the payload, so the 11-byte
     * group-request frame yields 5 bytes.
     */
    private static byte[] payload(ProtocolPacket packet) {
        byte[] frame = packet.getData();
        return Arrays.copyOfRange(frame, 3, frame.length - 3);
    }

    @Test
    public void parametersAreScaledWithTheirExceptions() {
        // SpO2, PR and PI each come as a two-byte value, a one-byte confidence and two-byte
        // exception flags. Then come smooth PI, PVi and RRp with one-byte values, a two-byte
        // field, a four-byte system exception word, two failure-code bytes, two RSSI bytes and the
        // battery byte.
        ByteBuffer data = ByteBuffer.allocate(64)
                .putShort((short) 975).put((byte) 90).putShort((short) 0x0005)   // SpO2, LOW_CONFIDENCE | INVALID
                .putShort((short) 72).put((byte) 80).putShort((short) 0)
                .putShort((short) 2500).put((byte) 70).putShort((short) 0x0010)  // PI, STARTUP
                .putShort((short) 1234)                                          // smooth PI
                .put((byte) 14).put((byte) 60).putShort((short) 0)
                .put((byte) 18).put((byte) 50).putShort((short) 0)
                .putShort((short) 3).putInt(0x00200080).put((byte) 0).put((byte) 0).put((byte) -50).put((byte) -60)
                .put((byte) 1);

        DataGroupResponse response = parseGroup(0x2800, data);
        ParameterDataGroup group = (ParameterDataGroup) response.getGroupData();
        // Entries follow the order written, SpO2, PR, PI, PVi, RRp, so index 3 holds PVi and not
        // smooth PI.
        List<ParameterData> parameters = group.getMParameterInfo();

        assertEquals(DataGroupType.GROUP_PARAMETER_INFO, response.getDataGroupType());
        // SpO2 is sent in tenths: 975 / 10 = 97.5.
        assertEquals(97.5f, parameters.get(0).getValue(), DELTA);
        // Confidence is scaled the same way, so 90 becomes 9.0.
        assertEquals(9.0f, parameters.get(0).getConfidence(), DELTA);
        // The exception word 0x0005 has two bits set, and both flags come back in the set.
        assertEquals(EnumSet.of(ExceptionID.LOW_CONFIDENCE, ExceptionID.INVALID), parameters.get(0).getExceptions());
        assertEquals(72f, parameters.get(1).getValue(), DELTA);
        // PI is sent in thousandths: 2500 / 1000 = 2.5.
        assertEquals(2.5f, parameters.get(2).getValue(), DELTA);
        assertEquals(EnumSet.of(ExceptionID.STARTUP), parameters.get(2).getExceptions());
        // PVi and RRp are single bytes that come through unscaled.
        assertEquals(14f, parameters.get(3).getValue(), DELTA);
        assertEquals(18f, parameters.get(4).getValue(), DELTA);
        // The system exception word 0x00200080 has two bits set and yields exactly these two
        // flags.
        assertEquals(EnumSet.of(ExceptionID.SENSOR_OFF_PATIENT, ExceptionID.NO_SENSOR_CONNECTED),
                group.getMSystemExceptions());
        // The last byte, 1, decodes to a low-battery warning.
        assertEquals(BatteryStatus.BATTERY_LOW_WARNING, group.getMBatteryStatus());
    }

    @Test
    public void violationsAreScaledPerParameter() {
        // Five alarm records of 12 bytes each: a four-byte status, then two-byte countdown,
        // priority, value and exception fields, so 5 × 12 = 60 bytes fill the buffer.
        ByteBuffer data = ByteBuffer.allocate(60);
        int[] values = {885, 150, 300, 20, 30};
        for (int i = 0; i < values.length; i++) {
            // Only record 0 carries a status, countdown and priority, and only record 4 carries an
            // exception, so each assertion traces to one record.
            data.putInt(i == 0 ? 0x00000001 : 0).putShort((short) (i == 0 ? 30 : 0)).putShort((short) (i == 0 ? 3 : 0))
                    .putShort((short) values[i]).putShort((short) (i == 4 ? 0x0001 : 0));
        }

        List<ViolationAlarm> alarms =
                ((ViolationsDataGroup) parseGroup(0x280D, data).getGroupData()).getViolationAlarm();

        assertEquals(EnumSet.of(AlarmStatus.LEVEL2_HIGH_LIMIT_VIOLATION), alarms.get(0).getAlarmStatus());
        assertEquals(30, alarms.get(0).getAlarmSuspendCountdown());
        assertEquals(AlarmPriority.HIGH_PRIORITY, alarms.get(0).getAlarmPriority());
        // Alarm values are scaled per parameter in the parameter-group order: 885 / 10 = 88.5 for
        // SpO2, 150 as is for PR, 300 / 1000 = 0.3 for PI and 30 as is for RRp.
        assertEquals(88.5f, alarms.get(0).getAlarmValue(), DELTA);
        assertEquals(150f, alarms.get(1).getAlarmValue(), DELTA);
        assertEquals(0.3f, alarms.get(2).getAlarmValue(), DELTA);
        assertEquals(30f, alarms.get(4).getAlarmValue(), DELTA);
        // Exception value 0x0001 maps to LOW_CONFIDENCE, a bit that is also part of 0x0005 in the
        // parameter test.
        assertEquals(EnumSet.of(ExceptionID.LOW_CONFIDENCE), alarms.get(4).getAlarmException());
    }

    @Test
    public void sensorConfigAndSensorInfo() {
        // Seven one-byte settings are followed by the two-byte RRp freshness timeout, nine bytes
        // in all. These are the same codes the configure requests send in sensorSettingCommands,
        // for example 3 for Spo2AveragingTime.TEN.
        ByteBuffer config = ByteBuffer.allocate(9).put(bytes(3, 2, 1, 1, 1, 1, 4)).putShort((short) 60);
        ConfigurationDataGroup configuration = (ConfigurationDataGroup) parseGroup(0x2801, config).getGroupData();

        assertEquals(Spo2AveragingTime.TEN, configuration.getMSpo2AverageingTime());
        assertEquals(SensitivityMode.ADAPTIVE_PROBE_OFF_DETECTION, configuration.getMSensitivityMode());
        // Byte 1 means ON for fast-sat but OFF for smart tone, so each setting has its own code
        // table.
        assertEquals(FastSatMode.ON, configuration.getMFastSatMode());
        assertEquals(SmartToneMode.OFF, configuration.getMSmartToneMode());
        assertEquals(WaveformMode.RESPIRATION_SIGNAL_INCLUDED, configuration.getMWaveformMode());
        assertEquals(PViAveragingTime.FAST, configuration.getMPViAveragingTime());
        assertEquals(RRpAveragingTime.TRENDING, configuration.getMRRpAveragingTime());
        assertEquals(60, configuration.getMRRpFreshnessTimeout());

        // Sensor info is 12 bytes: the two-byte air firmware version, two single bytes, the
        // two-byte receiver firmware version, four bytes whose third is the sensor family member,
        // then the two-byte EPROM version.
        ByteBuffer info = ByteBuffer.allocate(12).putShort((short) 0x0203).put(bytes(1, 2)).putShort((short) 0x0104)
                .put(bytes(3, 2, 1, 5)).putShort((short) 0x0011);
        SensorInfoDataGroup sensorInfo = (SensorInfoDataGroup) parseGroup(0x2802, info).getGroupData();

        assertEquals(0x0203, sensorInfo.getAirFirmwareVersion());
        assertEquals(0x0104, sensorInfo.getReceiverFirmwareVersion());
        assertEquals(AirConstants.SensorFamilyMember.NEONATE, sensorInfo.getAirSensorFamilyMember());
        assertEquals(0x0011, sensorInfo.getAirSensorEPROMVersion());
    }

    @Test
    public void hubInfoAndHubCloudInfo() {
        // Hub info is laid out as firmware, build and board type, a 10-byte serial number and a
        // 32-byte SSID. Then come Wi-Fi state and error code, four IP bytes, Wi-Fi RSSI, broker
        // state, a four-byte exception word, LED and audio, sensor and system states, the six-byte
        // sensor MAC and its RSSI, 69 bytes in all.
        ByteBuffer info = ByteBuffer.allocate(70).putShort((short) 0x0102).put(bytes(7, 1));
        text(info, "HUB0000001", 10);
        text(info, "ward-3", 32).put(bytes(5, 4, 192, 0, 2, 10, -55, 2)).putInt(0x05)
                .put(bytes(80, 50, 3, 2, 0x00, 0x1B, 0x3C, 0x4D, 0x5E, 0x6F, -60));
        HubInfoDataGroup hubInfo = (HubInfoDataGroup) parseGroup(0x280A, info).getGroupData();

        // The zero padding of fixed-size text fields is dropped on parsing.
        assertEquals("HUB0000001", hubInfo.getSerialnumber());
        assertEquals("ward-3", hubInfo.getWifiSSID());
        assertEquals(HubWiFiErrorCode.CONNECT_FAILED, hubInfo.getWifiErrorCode());
        // The address bytes are read unsigned, so 192, which is negative as a Java byte, still
        // prints as 192.
        assertEquals("192.0.2.10", hubInfo.getWifiIpAddress());
        // The exception word 5 has two bits set and gives exactly these two flags.
        assertEquals(EnumSet.of(HubException.AUDIBLE_ALARM, HubException.SENSOR_OFF_PATIENT),
                hubInfo.getHubExceptionSet());
        // MAC bytes print as colon-separated two-digit uppercase hex.
        assertEquals("00:1B:3C:4D:5E:6F", hubInfo.getPairedSensorMAC());
        assertEquals(-60, hubInfo.getSensorRSSI());

        // Three fixed text fields, broker URI, topic prefix and client ID, take 96 + 96 + 32 = 224
        // bytes and are written by the nested text calls, innermost first.
        ByteBuffer cloud = ByteBuffer.allocate(224);
        text(text(text(cloud, "mqtts://broker.example:8883", 96), "hospital/ward-3", 96), "HUB0000001", 32);
        HubCloudInfoDataGroup cloudInfo = (HubCloudInfoDataGroup) parseGroup(0x280B, cloud).getGroupData();

        assertEquals("mqtts://broker.example:8883", cloudInfo.getCloudBrokerURI());
        assertEquals("hospital/ward-3", cloudInfo.getCloudBrokerTopicPrefix());
        assertEquals("HUB0000001", cloudInfo.getCloudClientID());
    }

    @Test
    public void ackOfLengthFiveAndSixAndNak() {
        // Both ACK forms set their message length explicitly. In the five-byte form the command
        // 0x2844 follows reference ID 0x51, in the six-byte form it follows two bytes, and the
        // expected types show the command is taken from the last two bytes in each.
        ProtocolPacket ack5 = new ProtocolPacket(bytes(0x06, 0x01, 0x51, 0x28, 0x44));
        ack5.setMessageLength((short) 5);
        ProtocolPacket ack6 = new ProtocolPacket(bytes(0x06, 0x01, 0x00, 0x00, 0x28, 0x40));
        ack6.setMessageLength((short) 6);

        AckResponse fileAck = mTranslator.translateAckMessage(ack5);
        assertEquals(AirRequestType.FILE_TRANSFER_WRITE, fileAck.getOriginalAirRequestType());
        // 0x51 is the reference ID that translateFileTypeAndFlag2ReferenceID gives for the last
        // chunk of an MQTT_WPA_CLIENT_PRIVATE_KEY file, as fileChunksAndReferenceIds checks.
        assertEquals(0x51, fileAck.getOriginalReferenceID());
        assertEquals(AirRequestType.CONFIGURE_WIFI_NETWORK,
                mTranslator.translateAckMessage(ack6).getOriginalAirRequestType());

        // NAK layout: response ID, reference ID 0x20, the refused command 0x2844 and the two-byte
        // NAK type 0x0001.
        NakResponse nak = mTranslator.translateNakMessage(
                new ProtocolPacket(bytes(0x06, 0x02, 0x20, 0x28, 0x44, 0x00, 0x01)));
        assertEquals(AirRequestType.FILE_TRANSFER_WRITE, nak.getOriginalAirRequestType());
        assertEquals(NakType.INVALID_COMMAND, nak.getNakType());
        assertEquals(0x20, nak.getOriginalReferenceID());
    }

    @Test
    public void waveformsWithAndWithoutTheDebugBytes() {
        // Eight filler bytes that the debug layout places before each sample. Both layouts must
        // decode to the same values, so with the flag set the translator has to skip them.
        byte[] debug = bytes(0x7F, 0x7F, 0x7F, 0x7F, 0x7F, 0x7F, 0x7F, 0x7F);
        // The plain layout is a two-byte ID, sample count 2, a four-byte rate, then per sample a
        // two-byte pleth value and one Signal IQ byte, 13 bytes in all. The debug layout adds 8
        // bytes per sample: 13 + 16 = 29.
        ByteBuffer plain = ByteBuffer.allocate(13).putShort((short) 0x2A20).put((byte) 2).putInt(32)
                .putShort((short) 1000).put((byte) 0x85).putShort((short) -200).put((byte) 90);
        ByteBuffer withDebug = ByteBuffer.allocate(29).putShort((short) 0x2A20).put((byte) 2).putInt(32)
                .put(debug).putShort((short) 1000).put((byte) 0x85).put(debug).putShort((short) -200).put((byte) 90);

        for (Object[] test : new Object[][]{{plain, false}, {withDebug, true}}) {
            WaveformDataEvent waveforms = mTranslator.translatePlethSIQWaveformMessage(
                    new ProtocolPacket(((ByteBuffer) test[0]).array()), (Boolean) test[1]);
            // Pleth values come back negated, so 1000 becomes -1000 and -200 becomes 200.
            assertArrayEquals(new float[]{-1000f, 200f}, waveforms.getWaveformData().get(0).getBuffer(), DELTA);
            // Signal IQ is divided by 100, and the expected 0.05 for 0x85 (133) shows the top bit
            // is not part of the value: 5 / 100 = 0.05, as 90 / 100 = 0.9.
            assertArrayEquals(new float[]{0.05f, 0.9f}, waveforms.getWaveformData().get(1).getBuffer(), DELTA);
        }
    }

    @Test
    public void sensorSettingCommands() {
        // Each settings payload is a two-byte command ID, reference ID 0 and the setting's code,
        // with the commands running from 0x0820 to 0x0827.
        assertArrayEquals(bytes(0x08, 0x20, 0, 3), payload(mTranslator.translateConfigureSpo2AveragingTimeRequest(
                new ConfigureSpo2AveragingTimeRequest(Spo2AveragingTime.TEN))));
        assertArrayEquals(bytes(0x08, 0x21, 0, 2), payload(mTranslator.translateConfigureSensitivityModeRequest(
                new ConfigureSensitivityModeRequest(SensitivityMode.ADAPTIVE_PROBE_OFF_DETECTION))));
        assertArrayEquals(bytes(0x08, 0x22, 0, 1), payload(mTranslator.translateConfigureFastSatModeRequest(
                new ConfigureFastSatModeRequest(FastSatMode.ON))));
        assertArrayEquals(bytes(0x08, 0x23, 0, 1), payload(mTranslator.translateConfigureSmartToneModeRequest(
                new ConfigureSmartToneModeRequest(SmartToneMode.OFF))));
        assertArrayEquals(bytes(0x08, 0x24, 0, 1), payload(mTranslator.translateConfigureWaveformModeRequest(
                new ConfigureWaveformModeRequest(WaveformMode.RESPIRATION_SIGNAL_INCLUDED))));
        assertArrayEquals(bytes(0x08, 0x25, 0, 1), payload(mTranslator.translateConfigurePVIAveragingTimeRequest(
                new ConfigurePVIAveragingTimeRequest(PViAveragingTime.FAST))));
        assertArrayEquals(bytes(0x08, 0x26, 0, 4), payload(mTranslator.translateConfigureRRPAveragingTimeRequest(
                new ConfigureRRPAveragingTimeRequest(RRpAveragingTime.TRENDING))));
        // The freshness timeout is the only two-byte argument: 300 = 0x012C, high byte first.
        assertArrayEquals(bytes(0x08, 0x27, 0, 0x01, 0x2C), payload(
                mTranslator.translateConfigureRRPFreshnessTimeoutRequest(new ConfigureRRPFreshnessTimeout(300))));
    }

    @Test
    public void dataGroupRequestReinitializeSensorAndFirmwareUpgrade() {
        ProtocolPacket groupRequest = mTranslator.translateParameterGroupRequest(
                new ParameterGroupRequest(DataGroupType.GROUP_SENSOR_INFO));
        byte[] frame = groupRequest.getData();
        // The frame opens with the start byte and a length of 5 that counts only the payload. The
        // payload is command bytes 0x04 0x30, reference 0 and group ID 0x2802, the same ID
        // parseGroup uses for sensor info.
        assertArrayEquals(bytes(0xA1, 0x00, 0x05, 0x04, 0x30, 0x00, 0x28, 0x02), Arrays.copyOf(frame, 8));
        // The CRC16 in bytes 8 and 9 covers only the payload, not the start byte or the length.
        assertEquals(ProtocolUtil.calculate_crc16(payload(groupRequest)), ProtocolUtil.getValueFromBytes(frame, 8, 2));
        assertEquals(AirConstants.PacketConstants.EOM, frame[10]);

        // Reinitializing takes no argument, so the payload is just the command and reference, and
        // a null request is accepted.
        assertArrayEquals(bytes(0x08, 0x40, 0), payload(mTranslator.translateReinitializeSensorRequest(null)));

        String url = "https://firmware.example/hub-1.2.bin";
        byte[] upgrade = payload(mTranslator.translateHubUpgradeOutputRequest(new HubUpgradeRequest(url)));
        // 133 bytes: a five-byte header followed by a 128-byte URL field.
        assertEquals(133, upgrade.length);
        assertArrayEquals(bytes(0x28, 0x48, 0, 0x00, 0x04), Arrays.copyOf(upgrade, 5));
        assertEquals(url, new String(upgrade, 5, url.length(), StandardCharsets.US_ASCII));
        // The URL is written as ASCII and followed by a zero byte.
        assertEquals(0, upgrade[5 + url.length()]);
        // A 128-character URL is rejected, which keeps room in the 128-byte field for the
        // terminating zero.
        char[] tooLong = new char[128];
        Arrays.fill(tooLong, 'a');
        assertThrows(IllegalArgumentException.class, () -> new HubUpgradeRequest(new String(tooLong)));
    }

    @Test
    public void fileChunksAndReferenceIds() {
        AirConstants.FileType type = AirConstants.FileType.MQTT_CLIENT_X509_CERTIFICATE;
        // A chunk carries at most 247 data bytes. So 248 bytes need a second chunk of 1, while
        // 494, an exact multiple, gives two full chunks and no empty one.
        int[][] expectedChunks = {{247}, {247, 1}, {247, 247}};
        int[] sizes = {247, 248, 494};
        for (int i = 0; i < sizes.length; i++) {
            byte[] file = new byte[sizes[i]];
            Arrays.fill(file, (byte) i);
            Pair<int[], ProtocolPacket[]> chunks = mTranslator.buildFileTransferWriteProtocolPacketsWithRef(file, type);

            ProtocolPacket[] packets = chunks.getSecond();
            assertEquals(expectedChunks[i].length, packets.length);
            for (int k = 0; k < packets.length; k++) {
                byte[] chunk = payload(packets[k]);
                boolean isLast = k == packets.length - 1;
                // Each chunk has a nine-byte header, the FILE_CHUNK_HEADER_LENGTH that
                // SimulatedAirHub skips: command, reference ID, file type, flag and a four-byte
                // offset.
                assertEquals(9 + expectedChunks[i][k], chunk.length);
                // The first array of the pair holds each packet's reference ID. 0x10 and 0x11
                // differ only in their lowest bit, which is set on the last chunk.
                assertEquals(isLast ? 0x11 : 0x10, chunks.getFirst()[k]);
                assertArrayEquals(bytes(0x28, 0x44, isLast ? 0x11 : 0x10, 0x01, isLast ? 1 : 0),
                        Arrays.copyOf(chunk, 5));
                // The offset is the chunk's start in the file, 247 × k.
                assertEquals(247 * k, ProtocolUtil.getValueFromBytes(chunk, 5, 4));
            }
        }

        // File type and flag are encoded together in one reference ID, and each can be read back
        // from it.
        byte referenceID = mTranslator.translateFileTypeAndFlag2ReferenceID(
                AirConstants.FileType.MQTT_WPA_CLIENT_PRIVATE_KEY, AirConstants.FileTransferFlag.LAST_CHUNK);
        assertEquals(0x51, referenceID);
        assertEquals(AirConstants.FileType.MQTT_WPA_CLIENT_PRIVATE_KEY,
                mTranslator.translateFileTransferReferenceID2FileType(referenceID));
        assertEquals(AirConstants.FileTransferFlag.LAST_CHUNK,
                mTranslator.translateFileTransferReferenceID2Flag(referenceID));
        // 0x50 differs from 0x51 only in the lowest bit and decodes to NONE, while 0x51 decodes to
        // LAST_CHUNK.
        assertEquals(AirConstants.FileTransferFlag.NONE,
                mTranslator.translateFileTransferReferenceID2Flag((byte) 0x50));
    }
}
