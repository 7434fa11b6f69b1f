/*
 * Exercises AirCommunication end to end. Each test builds a fresh SimulatedAirHub behind a
 * RecordingConnection, starts the communication and sends application requests through
 * onRequestReceived. It then waits on the IEvent bus for ACK, NAK, data or device-info events
 * while inspecting the frames recorded on their way out. setUp creates the Events recorder before
 * any communication exists, so events sent while connecting are kept for later awaits. Every test
 * must assign mCommunication because tearDown stops it. The error-path test drops the hub and
 * plays it by hand, feeding framed replies to onNewData.
 */
package com.dalvono.dalvono.protocol.air;

import com.dalvono.common.model.event.AckEvent;
import com.dalvono.common.model.event.NakEvent;
import com.dalvono.common.model.request.BaseUIRequest;
import com.dalvono.common.model.request.ConfigureAdvertisingRequest;
import com.dalvono.common.model.request.ConfigureCloudBrokerBaseTopicRequest;
import com.dalvono.common.model.request.ConfigureCloudBrokerURIRequest;
import com.dalvono.common.model.request.ConfigureCloudUserNamePasswordRequest;
import com.dalvono.common.model.request.ConfigureEnterpriseWifiRequest;
import com.dalvono.common.model.request.ConfigureWifiNetworkRequest;
import com.dalvono.common.model.request.RequestType;
import com.dalvono.common.model.request.TransferMQTTClientPrivateKeyRequest;
import com.dalvono.common.model.request.TransferMQTTClientX509CertificateRequest;
import com.dalvono.common.model.request.TransferMQTTWPACertificateAuthorityRequest;
import com.dalvono.common.model.request.TransferMQTTWPAClientCertificateRequest;
import com.dalvono.common.model.request.TransferMQTTWPAClientPrivateKeyRequest;
import com.dalvono.common.model.universal.ParameterID;
import com.dalvono.common.model.universal.WaveformID;
import com.dalvono.communication.base.CommunicationSettings;
import com.dalvono.communication.base.model.data.ParameterData;
import com.dalvono.communication.base.model.data.WaveformData;
import com.dalvono.communication.base.model.event.DeviceInfoEvent;
import com.dalvono.communication.base.model.event.PacketDataEvent;
import com.dalvono.communication.base.model.event.ParameterDataEvent;
import com.dalvono.communication.base.model.event.WaveformDataEvent;
import com.dalvono.dalvono.protocol.air.AirTestSupport.Events;
import com.dalvono.dalvono.protocol.air.AirTestSupport.RecordingConnection;
import com.dalvono.dalvono.protocol.air.constants.AirConstants;
import com.dalvono.dalvono.protocol.air.constants.AirConstants.CommandID;
import com.dalvono.dalvono.protocol.air.model.data.HubWiFiConnectionState;
import com.dalvono.dalvono.protocol.air.model.data.group.HubCloudInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.HubInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.SensorInfoDataGroup;
import com.dalvono.stubs.SimulatedAirHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import static com.dalvono.dalvono.protocol.air.AirTestSupport.assertNoEventWithin;
import static com.dalvono.dalvono.protocol.air.AirTestSupport.bytes;
import static com.dalvono.dalvono.protocol.air.AirTestSupport.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * What AirCommunication does against the simulated hub, and its error paths.
 */
public class AirCommunicationTest {

    /**
     * Shared by the tests that need neither debug mode nor console logging; the others build their
     * own settings.
     */
    private static final CommunicationSettings DEFAULT_SETTINGS = CommunicationSettings.Builder.newInstance().build();

    private SimulatedAirHub mHub;
    private RecordingConnection mConnection;
    private Events mEvents;
    private AirCommunication mCommunication;

    @Before
    public void setUp() {
        mHub = new SimulatedAirHub();
        mConnection = new RecordingConnection(mHub);
        // The recorder subscribes here, before start, so events sent right after connecting, such
        // as the debug-mode ACK, are not missed.
        mEvents = new Events();
    }

    @After
    public void tearDown() {
        // Recording stops first because RxBusProvider returns the same bus in every test, and a
        // live recorder would keep collecting later tests' events. The communication is then
        // detached, and the hub is closed last.
        mEvents.dispose();
        mCommunication.stopCommunication();
        mHub.close();
    }

    /**
     * startCommunication hooks the communication to the connection. With the simulated hub the
     * listener reaches the hub; without one, RecordingConnection reports CONNECTED at once.
     */
    private AirCommunication start(CommunicationSettings settings, boolean isForwardPackets) {
        mCommunication = new AirCommunication(mConnection, settings, isForwardPackets);
        mCommunication.startCommunication();
        return mCommunication;
    }

    private AirCommunication start() {
        return start(DEFAULT_SETTINGS, false);
    }

    /**
     * Uses default settings, sends one request and waits, up to the recorder's 10 s, for an ACK of
     * that request's type.
     */
    private void assertAcked(BaseUIRequest request) {
        start().onRequestReceived(request);
        assertNotNull(mEvents.awaitAck(request.getType()));
    }

    @Test
    public void startStreamingGivesParametersAndWaveforms() {
        // Streaming is started by calling startStreamingData directly rather than through a
        // START_STREAM request.
        start().startStreamingData();

        // event -> true takes the first event of the type; its five parameters must come in
        // exactly this order.
        ParameterDataEvent parameters = mEvents.await(ParameterDataEvent.class, event -> true);
        assertEquals(Arrays.asList(ParameterID.FUNC_SPO2, ParameterID.PR, ParameterID.PI, ParameterID.PVI,
                ParameterID.RRP), parameters.getParameterData().stream()
                .map(ParameterData::getParameterID).collect(Collectors.toList()));
        float spo2 = parameters.getParameterData().get(0).getValue();
        // Only a plausible range is checked, because the value comes from the simulated hub.
        assertTrue(spo2 > 50 && spo2 <= 100);
        WaveformDataEvent waveforms = mEvents.await(WaveformDataEvent.class, event -> true);
        assertEquals(Arrays.asList(WaveformID.PLETH, WaveformID.SIQ), waveforms.getWaveformData().stream()
                .map(WaveformData::getWaveformID).collect(Collectors.toList()));
        // Default settings leave debug mode off, so the first two frames written must be the
        // parameter-group and waveform configuration, in that order.
        assertEquals(Arrays.asList(CommandID.CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT,
                CommandID.CONFIGURE_PERIODIC_WAVEFORM_OUTPUT), mConnection.commands().subList(0, 2));
    }

    @Test
    public void stopStreamingCancelsAllPeriodicOutput() {
        // Waiting for a waveform proves that streaming runs before it is stopped.
        start().onRequestReceived(new BaseUIRequest(RequestType.START_STREAM));
        mEvents.await(WaveformDataEvent.class, event -> true);

        // Both stop paths are used; the count below expects one CANCEL_ALL_PERIODIC_OUTPUT frame
        // from each path.
        mCommunication.onRequestReceived(new BaseUIRequest(RequestType.STOP_STREAM));
        mCommunication.stopStreamingData();
        // the hub answers in order: once this is acknowledged, both cancels have been carried out
        mCommunication.onRequestReceived(new ConfigureCloudBrokerBaseTopicRequest("after-stop"));
        mEvents.awaitAck(RequestType.CONFIGURE_CLOUD_TOPIC_BASE_URI);

        assertEquals(2, Collections.frequency(mConnection.commands(), CommandID.CANCEL_ALL_PERIODIC_OUTPUT));
        // assertNoEventWithin subscribes to the live bus, so data streamed before this point does
        // not count; only events in the next 300 ms fail the test.
        assertNoEventWithin(300, event -> event instanceof WaveformDataEvent || event instanceof ParameterDataEvent);
    }

    @Test
    public void deviceInfoGivesTheHubInfo() {
        // The SSID is configured and acknowledged first so that the hub info asked for next
        // reports it.
        start().onRequestReceived(new ConfigureWifiNetworkRequest("ward-3", "passphrase"));
        mEvents.awaitAck(RequestType.CONFIGURE_WIFI_NETWORK);
        mCommunication.onRequestReceived(new BaseUIRequest(RequestType.GET_DEVICE_INFO));

        // The filter skips DeviceInfoEvents that carry other info groups.
        HubInfoDataGroup hubInfo = (HubInfoDataGroup) mEvents.await(DeviceInfoEvent.class,
                event -> event.getDeviceInfo() instanceof HubInfoDataGroup).getDeviceInfo();
        assertEquals("ward-3", hubInfo.getWifiSSID());
        assertEquals(HubWiFiConnectionState.ONLINE, hubInfo.getWifiConnectionState());
    }

    @Test
    public void deviceCloudInfoGivesTheBrokerConfiguration() {
        // No ACK is awaited between the three requests; the test relies on the hub answering in
        // order, so the info request sees both settings.
        start().onRequestReceived(new ConfigureCloudBrokerURIRequest("mqtts://broker.example:8883"));
        mCommunication.onRequestReceived(new ConfigureCloudBrokerBaseTopicRequest("hospital/ward-3"));
        mCommunication.onRequestReceived(new BaseUIRequest(RequestType.GET_DEVICE_CLOUD_INFO));

        HubCloudInfoDataGroup cloudInfo = (HubCloudInfoDataGroup) mEvents.await(DeviceInfoEvent.class,
                event -> event.getDeviceInfo() instanceof HubCloudInfoDataGroup).getDeviceInfo();
        assertEquals("mqtts://broker.example:8883", cloudInfo.getCloudBrokerURI());
        assertEquals("hospital/ward-3", cloudInfo.getCloudBrokerTopicPrefix());
    }

    @Test
    public void wifiNetworkIsAckedAndAnEmptySsidNaked() {
        // assertAcked starts the communication, so the second request reuses it. An empty SSID
        // must be refused with a NAK of the same request type.
        assertAcked(new ConfigureWifiNetworkRequest("ward-3", "passphrase"));

        mCommunication.onRequestReceived(new ConfigureWifiNetworkRequest("", "passphrase"));
        assertNotNull(mEvents.await(NakEvent.class,
                event -> event.getRequestType() == RequestType.CONFIGURE_WIFI_NETWORK));
    }

    @Test
    public void enterpriseWifiIsAcked() {
        assertAcked(new ConfigureEnterpriseWifiRequest(AirConstants.EnterpriseWifiRequestType.IDENTITY.getValue(),
                "nurse@ward-3".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void clearBrokerConfigIsAcked() {
        assertAcked(new BaseUIRequest(RequestType.CLEAR_BROKER_CONFIG));
    }

    @Test
    public void cloudBrokerUriIsAcked() {
        assertAcked(new ConfigureCloudBrokerURIRequest("mqtts://broker.example:8883"));
    }

    @Test
    public void cloudTopicBaseIsAcked() {
        assertAcked(new ConfigureCloudBrokerBaseTopicRequest("hospital/ward-3"));
    }

    @Test
    public void cloudUserNamePasswordIsAcked() {
        assertAcked(new ConfigureCloudUserNamePasswordRequest("ward3:secret"));
    }

    @Test
    public void fileTransfersOfEveryKindArriveWholeAtTheHub() {
        start();
        // (byte) (i * 7) wraps into a varied pattern rather than zeros, so bytes stored out of
        // place would change the file the hub holds.
        byte[] file = new byte[400];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 7);
        }
        BaseUIRequest[] requests = {
                new TransferMQTTClientX509CertificateRequest(file),
                new TransferMQTTClientPrivateKeyRequest(file),
                new TransferMQTTWPACertificateAuthorityRequest(file),
                new TransferMQTTWPAClientCertificateRequest(file),
                new TransferMQTTWPAClientPrivateKeyRequest(file)};
        // The request at index i must land at the hub under the file type at the same index.
        AirConstants.FileType[] fileTypes = {
                AirConstants.FileType.MQTT_CLIENT_X509_CERTIFICATE,
                AirConstants.FileType.MQTT_CLIENT_PRIVATE_KEY,
                AirConstants.FileType.MQTT_WPA_CERTIFICATE_AUTHORITY,
                AirConstants.FileType.MQTT_WPA_CLIENT_CERTIFICATE,
                AirConstants.FileType.MQTT_WPA_CLIENT_PRIVATE_KEY};

        for (int i = 0; i < requests.length; i++) {
            mCommunication.onRequestReceived(requests[i]);
            // Each transfer is awaited before the next one starts, because a second transfer is
            // refused while one is still running.
            mEvents.awaitAck(requests[i].getType());
            assertArrayEquals(file, mHub.getFile(fileTypes[i]));
        }
        // Ten write frames for five 400-byte files means two writes per file.
        assertEquals(10, Collections.frequency(mConnection.commands(), CommandID.FILE_TRANSFER_WRITE));
    }

    @Test
    public void nonConnectableAdvertisingIsAcked() {
        assertAcked(new ConfigureAdvertisingRequest((short) 30));
        // Frame byte 7 is payload byte 4, since the SOM and the two length bytes come first; only
        // this byte of the short 30 is checked.
        assertEquals(30, mConnection.lastFrame(CommandID.CONFIGURE_NON_CONNECTABLE_ADVERTISING)[7]);
    }

    @Test
    public void sensorScanIsAcked() {
        assertAcked(new BaseUIRequest(RequestType.INITIATE_HUB_ACTION));
        // copyOfRange(…, 6, 8) takes payload bytes 3 and 4, which follow the two-byte command id
        // and payload byte 2.
        assertArrayEquals(bytes(0x00, 0x01),
                Arrays.copyOfRange(mConnection.lastFrame(CommandID.INITIATE_HUB_ACTION), 6, 8));
    }

    @Test
    public void sensorInfoPushedByTheHubBecomesDeviceInfo() {
        // Only the hub action is requested; the sensor info arrives unasked, pushed by the
        // simulated hub.
        start().onRequestReceived(new BaseUIRequest(RequestType.INITIATE_HUB_ACTION));

        SensorInfoDataGroup sensorInfo = (SensorInfoDataGroup) mEvents.await(DeviceInfoEvent.class,
                event -> event.getDeviceInfo() instanceof SensorInfoDataGroup).getDeviceInfo();
        assertEquals(AirConstants.SensorFamilyMember.ADULT, sensorInfo.getAirSensorFamilyMember());
    }

    @Test
    public void debugModeAsksForRawWaveformsAfterItsAck() {
        // With debug mode on, BaseCommunication's CONNECTED handler sends the debug-mode request
        // before anything else, which is why it is the first command. No START_STREAM is sent, yet
        // waveforms arrive.
        start(CommunicationSettings.Builder.newInstance().setProtocolDebugModeEnabled(true).build(), false);

        WaveformDataEvent waveforms = mEvents.await(WaveformDataEvent.class, event -> true);
        assertEquals(CommandID.CONFIGURE_DEBUG_MODE, (short) mConnection.commands().get(0));
        // Byte 6 is payload byte 3. Only its top two bits (mask 0xC0) are compared, and & 0xFF
        // brings the expected value into the same unsigned range.
        byte selection = mConnection.lastFrame(CommandID.CONFIGURE_PERIODIC_WAVEFORM_OUTPUT)[6];
        assertEquals((AirConstants.WaveformSelection.RAW_IR_DATA | AirConstants.WaveformSelection.RAW_RED_DATA) & 0xFF,
                selection & 0xC0);
        // Index 1 is SIQ, by the order checked in the streaming test; its samples must stay within
        // 0 to 1.
        for (float signalIQ : waveforms.getWaveformData().get(1).getBuffer()) {
            assertTrue(signalIQ >= 0 && signalIQ <= 1);
        }
    }

    @Test
    public void forwardedPacketsAndConsoleLogging() {
        // TaggedLog prints to System.err, so stderr is swapped for a buffer. The finally restores
        // it even when an await times out, which stops later tests from logging into this buffer.
        PrintStream stderr = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            // Passing true for isForwardPackets makes received payloads go out as
            // PacketDataEvents; console packet logging writes the text checked at the end.
            start(CommunicationSettings.Builder.newInstance().setConsolePacketLoggingEnabled(true).build(), true)
                    .onRequestReceived(new BaseUIRequest(RequestType.START_STREAM));

            mEvents.await(PacketDataEvent.class, event -> event.getResponseID() == AirConstants.ResponseID.WAVEFORMS);
            // The parameter packet is picked by a response id equal to GROUP_PARAMETER. The first
            // two bytes of its payload, read big-endian by hand, must equal PARAMETER_GROUP.
            PacketDataEvent parameters = mEvents.await(PacketDataEvent.class,
                    event -> event.getResponseID() == AirConstants.GroupID.GROUP_PARAMETER);
            assertEquals(AirConstants.ResponseID.PARAMETER_GROUP, (short) ((parameters.getPayload()[0] << 8)
                    | (parameters.getPayload()[1] & 0xFF)));
        } finally {
            System.setErr(stderr);
        }
        // Checked after stderr is restored, when the buffer holds everything logged during the
        // test.
        assertTrue(log.toString().contains("Protocol Message Received"));
    }

    @Test
    public void packetsAreNotForwardedWithoutTheFlag() {
        // Default start passes false for forwarding packets.
        start().onRequestReceived(new BaseUIRequest(RequestType.START_STREAM));

        mEvents.await(WaveformDataEvent.class, event -> true);
        // a forwarded packet would have been sent before the event made of it
        assertEquals(0, mEvents.all(PacketDataEvent.class).size());
    }

    @Test
    public void requestWhileNotConnectedWritesNothing() {
        // Built without startCommunication, so no listener is ever set and no CONNECTED notice
        // arrives; tearDown still needs mCommunication assigned.
        mCommunication = new AirCommunication(mConnection);

        mCommunication.onRequestReceived(new ConfigureWifiNetworkRequest("ward-3", "passphrase"));
        // mFrames records every write, so zero means nothing at all was sent.
        assertEquals(0, mConnection.mFrames.size());
    }

    @Test
    public void fileTransferNakMismatchAndTimeoutEndTheTransfer() {
        // No hub is attached, so the connection reports CONNECTED as soon as the listener is set.
        // The test then answers in the hub's place by framing replies and passing them to
        // onNewData.
        mConnection = new RecordingConnection(null);
        start();
        // 300 zero bytes: only the transfer flow matters here, not the content.
        byte[] key = new byte[300];

        mCommunication.onRequestReceived(new TransferMQTTClientPrivateKeyRequest(key));
        // A second transfer of another kind is refused with IllegalStateException while one is
        // running, and it writes no frame.
        assertThrows(IllegalStateException.class,
                () -> mCommunication.onRequestReceived(new TransferMQTTWPAClientPrivateKeyRequest(key)));
        // The reply echoes the reference id at byte 5 of the first written frame. The
        // communication answers it with a second frame, hence the count of 2.
        mCommunication.onNewData("hub", frame(bytes(0x06, 0x01, mConnection.mFrames.get(0)[5], 0x28, 0x44)));
        assertEquals(2, mConnection.mFrames.size());
        // This reply echoes the second frame's reference id and adds two zero bytes; the transfer
        // then ends in a NAK for the client private key.
        mCommunication.onNewData("hub", frame(bytes(0x06, 0x02, mConnection.mFrames.get(1)[5], 0x28, 0x44, 0, 0)));
        mEvents.await(NakEvent.class, event -> event.getRequestType() == RequestType.TRANSFER_MQTT_CLIENT_PRIVATE_KEY);

        // the NAK freed the transfer; this one is answered with another file's reference id
        mCommunication.onRequestReceived(new TransferMQTTWPAClientPrivateKeyRequest(key));
        mCommunication.onNewData("hub", frame(bytes(0x06, 0x01, 0x10, 0x28, 0x44)));
        mEvents.await(NakEvent.class,
                event -> event.getRequestType() == RequestType.TRANSFER_MQTT_WPA_CLIENT_PRIVATE_KEY);
        // Still three frames: the mismatched reply drew no further write.
        assertEquals(3, mConnection.mFrames.size());
        // the mismatch freed the transfer; this one gets no ACK, and the time-out fails and frees it
        mCommunication.onRequestReceived(new TransferMQTTClientPrivateKeyRequest(key));
        // The new transfer writes its first frame at once, which shows that the previous transfer
        // was released.
        assertEquals(4, mConnection.mFrames.size());
        // awaitNth(…, 2) skips the first transfer's NAK and waits, up to 10 s, for the NAK
        // produced by the time-out.
        mEvents.awaitNth(NakEvent.class,
                event -> event.getRequestType() == RequestType.TRANSFER_MQTT_CLIENT_PRIVATE_KEY, 2);
        // Exactly one WPA NAK: the time-out is charged to the transfer that timed out, not to the
        // earlier one.
        assertEquals(1, mEvents.all(NakEvent.class).stream()
                .filter(event -> event.getRequestType() == RequestType.TRANSFER_MQTT_WPA_CLIENT_PRIVATE_KEY).count());
        mCommunication.onRequestReceived(new TransferMQTTClientPrivateKeyRequest(key));
        // A fifth frame shows that the time-out also released the transfer.
        assertEquals(5, mConnection.mFrames.size());
        mCommunication.onNewData("hub", frame(bytes(0x06, 0x02, 0x20, 0x28, 0x44, 0, 0)));  // ends it
    }
}
