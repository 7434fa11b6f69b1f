/*
 * Bridges application requests and an AIR device connection: requests are turned into AIR packets
 * by the translator and written to the connection, and received packets are classified by their
 * leading response ID and turned into ACK, NAK, device-info, parameter or waveform events.
 * Starting a parameter stream is chained: an ACK for a periodic parameter group output starts the
 * waveform stream, and an ACK for debug mode restarts it with raw channels added. Multi-packet
 * file transfers send one packet at a time. Each ACK becomes a progress event, and a subscription
 * on the IEvent bus checks its packet number and reference ID before sending the next packet. The
 * transfer ID, packet counter and subscription are shared between the receive path and that
 * subscription, and resetFileTransfer clears all three together.
 */
package com.dalvono.dalvono.protocol.air;

import com.dalvono.common.logging.Log;
import com.dalvono.common.logging.TaggedLog;
import com.dalvono.common.model.ConnectionState;
import com.dalvono.common.model.Pair;
import com.dalvono.common.model.event.AckEvent;
import com.dalvono.common.model.event.IEvent;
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
import com.dalvono.common.reactivex.RxBus;
import com.dalvono.common.reactivex.RxBusProvider;
import com.dalvono.communication.base.BaseCommunication;
import com.dalvono.communication.base.CommunicationSettings;
import com.dalvono.communication.base.model.data.ProtocolPacket;
import com.dalvono.communication.base.model.event.DeviceInfoEvent;
import com.dalvono.communication.base.model.event.PacketDataEvent;
import com.dalvono.communication.base.model.event.ParameterDataEvent;
import com.dalvono.communication.connection.IConnection;
import com.dalvono.communication.utility.ProtocolUtil;
import com.dalvono.dalvono.protocol.air.constants.AirConstants;
import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;
import com.dalvono.dalvono.protocol.air.model.data.HubAction;
import com.dalvono.dalvono.protocol.air.model.data.WaveformSelection;
import com.dalvono.dalvono.protocol.air.model.data.group.HubCloudInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.HubInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.ParameterDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.SensorInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.request.AirProtocolRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigureNonConnectableAdvertisingRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigurePeriodicParameterGroupRequest;
import com.dalvono.dalvono.protocol.air.model.request.ConfigurePeriodicWaveformRequest;
import com.dalvono.dalvono.protocol.air.model.request.InitiateHubActionRequest;
import com.dalvono.dalvono.protocol.air.model.response.AckResponse;
import com.dalvono.dalvono.protocol.air.model.response.DataGroupResponse;
import com.dalvono.dalvono.protocol.air.model.response.NakResponse;
import com.dalvono.dalvono.protocol.air.translator.AirTranslationMaps;
import com.dalvono.dalvono.protocol.air.translator.AirTranslator;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * AirCommunication.java
 * Communication Layer for AIR protocol.
 */

public class AirCommunication extends BaseCommunication {

    // LOGGING
    private static final TaggedLog LOG = Log.tag("AIR:COMM");

    /**
     * Set when the device ACKs a debug mode request; nothing in this class clears it afterwards.
     * It adds the raw IR and red channels to every later waveform stream request and is passed to
     * the waveform translator.
     */
    private boolean isDebugAckReceived = false;

    // Streaming rates used for the periodic output requests
    private static final int PARAMETER_STREAMING_RATE_MS = 1000;
    /**
     * Waveform output period in milliseconds; passed as an int, unlike the parameter group rates,
     * which are cast to short.
     */
    private static final int WAVEFORM_STREAMING_RATE_MS = 32;
    /**
     * Period used for both the hub info and hub cloud info group requests; 5000 fits a short (max
     * 32767), so the cast in onRequestReceived keeps the value.
     */
    private static final int HUB_INFO_STREAMING_RATE_MS = 5000;



    /**
     * Maximum wait between file-transfer progress events before the RxJava timeout fails the
     * transfer. The clock starts at subscription and restarts with each matching event.
     */
    private static final int FILE_TRANSFER_ACK_TIMEOUT_MS = 5000;


    // translates app requests into protocol packets and protocol messages into events
    private final AirTranslator mTranslator;

    /**
     * Subscription that sends the next file-transfer packet when a progress event arrives;
     * disposed by resetFileTransfer but the reference itself is kept.
     */
    private Disposable fileTransferProgressSubscription;
    /**
     * Non-null only while a transfer runs; dispatchWaitAckCommands refuses to start another while
     * it is set, and the progress filter matches events by this exact object.
     */
    private UUID currentFileTransferId;
    /**
     * Number of progress events produced so far in the current transfer; -1 when idle, 0 right
     * after a transfer starts, then incremented once per non-final file-transfer ACK.
     */
    private int currentFileTransferPacket;

    // forward raw parameter and waveform packets as PacketDataEvent
    private final boolean isForwardPackets;


    /**
     * Uses default communication settings built from a fresh builder, with raw packet forwarding
     * off.
     */
    public AirCommunication(IConnection connection) {
        this(connection, CommunicationSettings.Builder.newInstance().build());
    }

    /**
     * Keeps raw packet forwarding off.
     */
    public AirCommunication(IConnection connection, CommunicationSettings communicationSettings) {
        this(connection, communicationSettings, false);
    }

    /**
     * The Boolean parameter is unboxed into the final boolean field, so passing null throws a
     * NullPointerException.
     */
    public AirCommunication(IConnection connection, CommunicationSettings communicationSettings,
                            Boolean isForwardPackets) {
        // Every instance gets its own AirProtocol, which the base class stores as mProtocol and
        // startCommunication wires up.
        super(connection, new AirProtocol(), communicationSettings);

        mTranslator = new AirTranslator();
        this.isForwardPackets = isForwardPackets;
        // Puts the transfer state into its idle form (no ID, counter -1) before any request can
        // arrive; no subscription exists yet, so nothing is disposed.
        resetFileTransfer();
    }


    /**
     * Initialize communication with receiver and protocol entities so that stream could be received
     * and requests for sensor data are established which are dispatched to and translated by Translator
     */
    @Override
    public void startCommunication() {
        // Base setup runs first; big-endian is then set for all ProtocolUtil conversions, which
        // the short reads in onMessageReceived and dispatchCommand depend on.
        super.startCommunication();
        ProtocolUtil.configureEndianness(ProtocolUtil.BIG_ENDIAN);
        // The listener is attached before initialize so that packets the protocol parses from its
        // first input reach onMessageReceived.
        mProtocol.setProtocolListener(this);
        mProtocol.initialize();
    }

    /**
     * De-initialize communication with receiver and protocol entities.
     */
    @Override
    public void stopCommunication() {
        super.stopCommunication();
        // Detaching the listener before deInitialize stops any packet parsed during teardown from
        // reaching this object.
        mProtocol.setProtocolListener(null);
        mProtocol.deInitialize();
    }

    /**
     * Channelize the request to Translator to construct protocol commands.
     *
     * @param appRequest request from the application
     */
    public void onRequestReceived(BaseUIRequest appRequest) {
        // Requests arriving while not connected are logged and dropped, not queued. This covers
        // the internal sendStartStreamRequest and sendStopStreamRequest too, since they route
        // through here.
        if (mConnectionState != ConnectionState.CONNECTED) {
            LOG.i("Unable to dispatch request %s, connectionState is not connected. ConnectionState = %s"
                    , appRequest.getType().name()
                    , mConnectionState.name());
            return;
        }

        LOG.i("Air Communication app request received %s", appRequest.getType().name());

        // Single-packet cases assign this and break to the shared dispatchCommand at the end.
        // File-transfer cases return early, and unhandled types leave it null, which
        // dispatchCommand ignores.
        ProtocolPacket protocolPacket = null;
        RequestType requestType = appRequest.getType();
        switch (requestType) {

            // Sends only the parameter group configuration; the waveform stream follows once the
            // device ACKs it (see the ACK handling in onMessageReceived).
            case START_STREAM:
                startParameterStream();
                break;

            // Stop streaming request is handled by BaseCommunication.
            case STOP_STREAM:
                // Sends the cancel-all-periodic-output command; protocolPacket stays null, so the
                // final dispatchCommand does nothing more.
                stopStreamingData();
                break;

            case GET_DEVICE_INFO:

                // Device info is fetched by asking the device to push the hub info group
                // periodically at the hub rate, not by a one-shot query.
                final ConfigurePeriodicParameterGroupRequest periodicHubInfoRequest =
                        new ConfigurePeriodicParameterGroupRequest(DataGroupType.GROUP_HUB_INFO,
                                (short) HUB_INFO_STREAMING_RATE_MS);

                protocolPacket = mTranslator.translateConfigurePeriodicParameterGroupRequest(periodicHubInfoRequest);
                break;

            case GET_DEVICE_CLOUD_INFO:

                final ConfigurePeriodicParameterGroupRequest periodicHubCloudInfoRequest =
                        new ConfigurePeriodicParameterGroupRequest(DataGroupType.GROUP_HUB_CLOUD_INFO,
                                (short) HUB_INFO_STREAMING_RATE_MS);

                protocolPacket = mTranslator.translateConfigurePeriodicParameterGroupRequest(periodicHubCloudInfoRequest);
                break;

            case CONFIGURE_WIFI_NETWORK:
                ConfigureWifiNetworkRequest configureWifiNetworkRequest = (ConfigureWifiNetworkRequest) appRequest;
                protocolPacket = mTranslator.translateConfigureWifiNetworkRequest(configureWifiNetworkRequest);
                break;

            case CONFIGURE_ENTERPRISE_WIFI:
                ConfigureEnterpriseWifiRequest configureEnterpriseWifiRequest = (ConfigureEnterpriseWifiRequest) appRequest;
                protocolPacket = mTranslator.translateConfigureEnterpriseWifiRequest(configureEnterpriseWifiRequest);
                break;

            case CLEAR_BROKER_CONFIG:
                protocolPacket = mTranslator.translateClearBrokerConfigRequest(appRequest);
                break;

            case CONFIGURE_CLOUD_BROKER_URI:
                ConfigureCloudBrokerURIRequest cloudBrokerURIRequest = (ConfigureCloudBrokerURIRequest) appRequest;
                protocolPacket = mTranslator.translateConfigCloudBrokerURIRequest(cloudBrokerURIRequest);
                break;

            case CONFIGURE_CLOUD_TOPIC_BASE_URI:
                ConfigureCloudBrokerBaseTopicRequest cloudBrokerBaseTopicRequest = (ConfigureCloudBrokerBaseTopicRequest) appRequest;
                protocolPacket = mTranslator.translateConfigCloudBrokerBaseTopicURIRequest(cloudBrokerBaseTopicRequest);
                break;

            // Each transfer case gets an array of packets plus matching reference IDs from the
            // translator and hands them to dispatchWaitAckCommands, which sends them one at a
            // time. Return skips the single-packet dispatch; an IllegalStateException or
            // IllegalArgumentException from it propagates to the caller.
            case TRANSFER_MQTT_CLIENT_X509_CERTIFICATE:
                TransferMQTTClientX509CertificateRequest transferMQTTClientX509CertificateRequest = (TransferMQTTClientX509CertificateRequest) appRequest;
                Pair<int[], ProtocolPacket[]> transferMQTTClientX509CertificateCommandPair =
                        mTranslator.translateTransferMQTTClientX509CertificateRequestWithRef(transferMQTTClientX509CertificateRequest);
                dispatchWaitAckCommands(requestType, transferMQTTClientX509CertificateCommandPair.getSecond(),
                        transferMQTTClientX509CertificateCommandPair.getFirst());
                return;

            case TRANSFER_MQTT_CLIENT_PRIVATE_KEY:
                TransferMQTTClientPrivateKeyRequest transferMQTTClientPrivateKeyRequest = (TransferMQTTClientPrivateKeyRequest) appRequest;
                Pair<int[], ProtocolPacket[]> transferMQTTClientPrivateKeyCommandPair =
                        mTranslator.translateTransferMQTTClientPrivateKeyRequestWithRef(transferMQTTClientPrivateKeyRequest);
                dispatchWaitAckCommands(requestType, transferMQTTClientPrivateKeyCommandPair.getSecond(),
                        transferMQTTClientPrivateKeyCommandPair.getFirst());
                return;

            case TRANSFER_MQTT_WPA_CERTIFICATE_AUTHORITY:
                TransferMQTTWPACertificateAuthorityRequest transferMQTTWPACertificateAuthorityRequest = (TransferMQTTWPACertificateAuthorityRequest) appRequest;
                Pair<int[], ProtocolPacket[]> transferMQTTWPACertificateAuthorityCommandPair =
                        mTranslator.translateTransferMQTTWPACertificateAuthorityRequestWithRef(transferMQTTWPACertificateAuthorityRequest);
                dispatchWaitAckCommands(requestType, transferMQTTWPACertificateAuthorityCommandPair.getSecond(),
                        transferMQTTWPACertificateAuthorityCommandPair.getFirst());
                return;

            case TRANSFER_MQTT_WPA_CLIENT_CERTIFICATE:
                TransferMQTTWPAClientCertificateRequest transferMQTTWPAClientCertificateRequest = (TransferMQTTWPAClientCertificateRequest) appRequest;
                Pair<int[], ProtocolPacket[]> transferMQTTWPAClientCertificateCommandPair =
                        mTranslator.translateTransferMQTTWPAClientCertificateRequestWithRef(transferMQTTWPAClientCertificateRequest);
                dispatchWaitAckCommands(requestType, transferMQTTWPAClientCertificateCommandPair.getSecond(),
                        transferMQTTWPAClientCertificateCommandPair.getFirst());
                return;

            case TRANSFER_MQTT_WPA_CLIENT_PRIVATE_KEY:
                TransferMQTTWPAClientPrivateKeyRequest transferMQTTWPAClientPrivateKeyRequest = (TransferMQTTWPAClientPrivateKeyRequest) appRequest;
                Pair<int[], ProtocolPacket[]> transferMQTTWPAClientPrivateKeyCommandPair =
                        mTranslator.translateTransferMQTTWPAClientPrivateKeyRequestWithRef(transferMQTTWPAClientPrivateKeyRequest);
                dispatchWaitAckCommands(requestType, transferMQTTWPAClientPrivateKeyCommandPair.getSecond(),
                        transferMQTTWPAClientPrivateKeyCommandPair.getFirst());
                return;

            case CONFIGURE_CLOUD_USER_NAME_PASSWORD:
                ConfigureCloudUserNamePasswordRequest configureCloudUserNamePasswordRequest = (ConfigureCloudUserNamePasswordRequest) appRequest;
                protocolPacket = mTranslator.translateConfigCloudUserNamePasswordRequest(configureCloudUserNamePasswordRequest);
                break;

            case CONFIGURE_SENSOR_NONCONNECTABLE_ADVERTISING:
                // Only the advertising duration is copied from the app request into the
                // AIR-specific request.
                final ConfigureNonConnectableAdvertisingRequest configAdvertisingRequest =
                        new ConfigureNonConnectableAdvertisingRequest(
                                ((ConfigureAdvertisingRequest) appRequest).getAdvertisingDuration());

                protocolPacket = mTranslator.translateConfigNonConnectableAdvertising(configAdvertisingRequest);
                break;

            case INITIATE_HUB_ACTION:
                // The requested action is always START_SENSOR_SCAN, whatever the app request
                // holds.
                InitiateHubActionRequest initiateHubActionRequest = new InitiateHubActionRequest(
                        HubAction.START_SENSOR_SCAN);

                protocolPacket = mTranslator.translateInitiateHubAction(initiateHubActionRequest);
                break;

            default:
                break;
        }

        dispatchCommand(protocolPacket);
    }

    @Override
    public void onNewData(String address, byte[] data) {
        // Base handling of the raw bytes runs first; the log here only echoes the bytes when
        // console packet logging is enabled.
        super.onNewData(address, data);

        if (this.getCommunicationSettings().isConsolePacketLoggingEnabled) {
            LOG.i("Protocol Message Received, Message = %s "
                    , ProtocolUtil.getFormattedByteArray(data));
        }
    }

    public void onNewData(String address, String data) {
        //NO-OP
    }

    /**
     * Parse the protocol message and dispatches into translator so that
     * appropriate mapping of response to command can be performed
     * Also dispatch the parsed response into adaptor so that mapping
     * of response to UI can be performed.
     *
     * @param message raw response from receiver
     */
    @Override
    public void onMessageReceived(ProtocolPacket message) {
        IEvent event = null;

        //peek into the incoming message to interpret response
        byte[] payLoad = message.getData();

        // The payload reaches this method without its framing, so the response ID is its first two
        // bytes, read big-endian as configured in startCommunication.
        short responseID = ProtocolUtil.array2short(payLoad, 0);


        if (getCommunicationSettings().isProtocolDebugModeEnabled) {
            LOG.i("Message Payload without Framing... ResponseID = %s"
                            + ", Payload = %s "
                    , ProtocolUtil.getFormattedShort(responseID)
                    , ProtocolUtil.getFormattedByteArray(message.getData()));
        }

        AckResponse ackResponse = null;
        NakResponse nakResponse = null;
        DataGroupResponse groupResponse = null;

        switch (responseID) {
            // An ACK is routed by the request type it acknowledges. Configuration ACKs become
            // AckEvents with the matching app RequestType; stream and file-transfer ACKs drive the
            // next step instead.
            case AirConstants.ResponseID.ACK:

                ackResponse = mTranslator.translateAckMessage(message);

                LOG.d("ACK Received...original RequestType = %s", ackResponse.getOriginalAirRequestType().name());

                switch (ackResponse.getOriginalAirRequestType()) {
                    case CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT:

                        // Every ACK for a periodic parameter group output starts the pleth and
                        // signal IQ waveform stream, including ACKs for the hub info and hub cloud
                        // info groups if they come back with this type. No event is produced for
                        // it.
                        startPlethSIQWaveformStream();
                        break;

                    case CONFIGURE_WIFI_NETWORK:
                        event = new AckEvent(RequestType.CONFIGURE_WIFI_NETWORK);
                        break;

                    case CONFIGURE_ENTERPRISE_WIFI:
                        event = new AckEvent(RequestType.CONFIGURE_ENTERPRISE_WIFI);
                        break;

                    case CLEAR_BROKER_CONFIG:
                        event = new AckEvent(RequestType.CLEAR_BROKER_CONFIG);
                        break;

                    case CONFIGURE_CLOUD_BROKER_URI:
                        event = new AckEvent(RequestType.CONFIGURE_CLOUD_BROKER_URI);
                        break;

                    case CONFIGURE_CLOUD_TOPIC_BASE_URI:
                        event = new AckEvent(RequestType.CONFIGURE_CLOUD_TOPIC_BASE_URI);
                        break;
                    case FILE_TRANSFER_WRITE:
                        //receives ack for file-transfer-start, each ack packet, and file-transfer-end
                        AirConstants.FileType fileType = mTranslator.translateFileTransferReferenceID2FileType(ackResponse.getOriginalReferenceID());
                        // The original reference ID encodes both the file type and whether this
                        // ACK is for the final chunk; the translator decodes each part separately.
                        AirConstants.FileTransferFlag fileFlag = mTranslator.translateFileTransferReferenceID2Flag(ackResponse.getOriginalReferenceID());
                        RequestType fileRequestType = AirTranslationMaps.FILE_TYPE_TO_APP_MAP.get(fileType);

                        // Only a final-chunk ACK for a mapped file type completes the transfer.
                        // Every other ACK advances the counter and emits a progress event. For
                        // example, with 3 packets the ACKs for packets 1 and 2 produce progress
                        // events 1 and 2, and the final-chunk ACK for packet 3 produces the
                        // AckEvent and resets the state.
                        if (fileRequestType != null && fileFlag == AirConstants.FileTransferFlag.LAST_CHUNK) {
                            event = new AckEvent(fileRequestType);
                            resetFileTransfer();
                        } else {
                            // The counter is bumped here, before the subscriber in
                            // dispatchWaitAckCommands checks it. The subscriber expects the
                            // event's packet number to equal this counter, and it uses the number
                            // as the index of the next packet to send.
                            currentFileTransferPacket++;
                            // The reference ID is widened as unsigned, so a byte such as 0xF0
                            // becomes 240, not -16, when compared with the int reference IDs from
                            // the translator.
                            LOG.d("Dispatching FileTransferProgressAckEvent (continuing, packet #" + currentFileTransferPacket + ")");
                            //dispatch subsequent step for every ack received
                            event = new FileTransferProgressAckEvent(
                                    currentFileTransferId,
                                    currentFileTransferPacket,
                                    Byte.toUnsignedInt(ackResponse.getOriginalReferenceID()));
                        }
                        break;
                    case CONFIGURE_CLOUD_USER_NAME_PASSWORD:
                        event = new AckEvent(RequestType.CONFIGURE_CLOUD_USER_NAME_PASSWORD);
                        break;
                    case CONFIGURE_DEBUG_MODE:
                        // The flag is set before restarting the waveform stream so that this
                        // request already includes RAW_IR and RAW_RED.
                        isDebugAckReceived = true;
                        startPlethSIQWaveformStream();
                        break;

                    case INITIATE_HUB_ACTION:
                        event = new AckEvent(RequestType.INITIATE_HUB_ACTION);
                        break;
                    case CONFIGURE_NON_CONNECTABLE_ADVERTISING:
                        event = new AckEvent(RequestType.CONFIGURE_SENSOR_NONCONNECTABLE_ADVERTISING);
                        break;

                    default:
                        break;
                }
                break;

            // A NAK is mapped to a NakEvent for the original request type. Request types without a
            // case here produce no event.
            case AirConstants.ResponseID.NAK:
                nakResponse = mTranslator.translateNakMessage(message);

                LOG.d("Nak Received...original RequestType = %s, NakType = %s "
                        , nakResponse.getOriginalAirRequestType().name()
                        , nakResponse.getNakType().name());

                switch (nakResponse.getOriginalAirRequestType()) {
                    case CONFIGURE_WIFI_NETWORK:
                        event = new NakEvent(RequestType.CONFIGURE_WIFI_NETWORK);
                        break;

                    case CONFIGURE_ENTERPRISE_WIFI:
                        event = new NakEvent(RequestType.CONFIGURE_ENTERPRISE_WIFI);
                        break;

                    case CLEAR_BROKER_CONFIG:
                        event = new NakEvent(RequestType.CLEAR_BROKER_CONFIG);
                        break;

                    case CONFIGURE_CLOUD_BROKER_URI:
                        event = new NakEvent(RequestType.CONFIGURE_CLOUD_BROKER_URI);
                        break;

                    case CONFIGURE_CLOUD_TOPIC_BASE_URI:
                        event = new NakEvent(RequestType.CONFIGURE_CLOUD_TOPIC_BASE_URI);
                        break;
                    case FILE_TRANSFER_WRITE:
                        //event for last packet from Translator comes in ACK
                        AirConstants.FileType fileType = mTranslator.translateFileTransferReferenceID2FileType(nakResponse.getOriginalReferenceID());
                        RequestType fileRequestType = AirTranslationMaps.FILE_TYPE_TO_APP_MAP.get(fileType);

                        LOG.d("Nak response received, disposing FileTransferProgress subscription");
                        // A NAK for any chunk ends the whole transfer. The subscription is
                        // disposed, so no further packets are sent for it.
                        resetFileTransfer();

                        event = new NakEvent(fileRequestType);
                        break;
                    case CONFIGURE_CLOUD_USER_NAME_PASSWORD:
                        event = new NakEvent(RequestType.CONFIGURE_CLOUD_USER_NAME_PASSWORD);
                        break;
                    default:
                        break;
                }
                break;

            // For parameter groups the response ID is replaced by the AIR ID of the decoded group
            // type, so forwardPackets can tell parameter-info and violation groups apart. If the
            // group type can't be decoded, the original ID is kept and no event is built.
            case AirConstants.ResponseID.PARAMETER_GROUP:
                groupResponse = mTranslator.translateParameterGroupMessage(message);
                if (groupResponse.getDataGroupType() == null) {
                    break;
                }
                responseID = AirTranslationMaps.APP_TO_AIR_PARAMETER_GROUP_TYPE.get(
                        groupResponse.getDataGroupType()).shortValue();

                switch (groupResponse.getDataGroupType()) {
                    case GROUP_PARAMETER_INFO:
                        ParameterDataGroup data = (ParameterDataGroup) groupResponse.getGroupData();

                        event = new ParameterDataEvent(data.getMSystemExceptions(),
                                data.getMParameterInfo());
                        break;

                    case GROUP_SENSOR_INFO:
                        SensorInfoDataGroup sensorInfoDataGroup = (SensorInfoDataGroup)
                                groupResponse.getGroupData();

                        event = new DeviceInfoEvent(sensorInfoDataGroup);
                        break;

                    case GROUP_HUB_INFO:
                        HubInfoDataGroup hubInfoDataGroup = (HubInfoDataGroup) groupResponse.getGroupData();

                        event = new DeviceInfoEvent(hubInfoDataGroup);
                        break;

                    case GROUP_HUB_CLOUD_INFO:
                        HubCloudInfoDataGroup hubCloudInfoDataGroup = (HubCloudInfoDataGroup) groupResponse.getGroupData();

                        event = new DeviceInfoEvent(hubCloudInfoDataGroup);
                        break;
                    // Group types without a case here, such as GROUP_VIOLATION, produce no event
                    // but may still be forwarded raw.
                    default:
                        break;
                }
                break;

            case AirConstants.ResponseID.WAVEFORMS: // pleth / signal IQ waveform data
                // The debug flag decides how the translator reads the waveform message, which
                // contains the raw channels once debug mode was ACKed.
                event = mTranslator.translatePlethSIQWaveformMessage(message, isDebugAckReceived);
                break;

            default:
                break;
        }

        //forward raw parameter and waveform packets when enabled
        forwardPackets(payLoad, responseID);

        dispatchEvent(event);
    }

    /**
     * Forwarding happens only when enabled in the constructor. It covers messages whose ID is the
     * waveform response ID, or whose remapped group ID is the parameter-info or violation group,
     * and is sent as a separate event before the translated one.
     */
    private void forwardPackets(byte[] payLoad, short responseID) {
        if (isForwardPackets &&
                (responseID == AirConstants.ResponseID.WAVEFORMS
                        || responseID == AirTranslationMaps.APP_TO_AIR_PARAMETER_GROUP_TYPE.get(
                        DataGroupType.GROUP_PARAMETER_INFO).shortValue()
                        || responseID == AirTranslationMaps.APP_TO_AIR_PARAMETER_GROUP_TYPE.get(
                        DataGroupType.GROUP_VIOLATION).shortValue())
                ) {
            dispatchEvent(new PacketDataEvent(payLoad, responseID));
        }
    }

    /**
     * Dispatch packet to connection object so that it can be transmitted over the stream.
     *
     * @param protocolPacket AIR protocol packet
     */
    private void dispatchCommand(ProtocolPacket protocolPacket) {
        // A null packet comes from unhandled request types or a translator that produced nothing,
        // and is silently skipped.
        if (protocolPacket == null) {
            return;
        }

        byte[] packetBytes = protocolPacket.getData();
        // The outgoing packet still carries its leading bytes, so the command ID is read from
        // offset 3, not 0 as on the receive side. It is used only to look up a request name for
        // the log.
        short command = ProtocolUtil.array2short(packetBytes, 3);

        LOG.d("Sending Packet...Command = %s, RequestType = %s "
                , ProtocolUtil.getFormattedShort(command)
                , AirTranslationMaps.AIR_COMMAND_TO_REQUEST_MAP.get(command).name());

        // The whole packet is written in one call; sequencing across packets is left to the
        // callers.
        mConnection.write(packetBytes, packetBytes.length);
    }

    /**
     * Sends the packets in array order with no wait for ACKs between them; null entries are
     * skipped by dispatchCommand.
     */
    private void dispatchCommands(ProtocolPacket[] protocolPackets) {
        for (ProtocolPacket protocolPacket : protocolPackets) {
            dispatchCommand(protocolPacket);
        }
    }

    /**
     * Sends protocolPackets one at a time, each only after the previous one is ACKed.
     * referenceIDs[i] is the reference ID expected in the ACK for protocolPackets[i], so both
     * arrays must have the same length.
     */
    private void dispatchWaitAckCommands(RequestType requestType, ProtocolPacket[] protocolPackets, int[] referenceIDs) {
        if (currentFileTransferId != null) {
            throw new IllegalStateException("FileTransfer is already in progress");
        }

        if (protocolPackets.length != referenceIDs.length) {
            throw new IllegalArgumentException("Mismatched ProtocolPackets length and ReferenceIDs length");
        }

        //start a new file transfer
        currentFileTransferId = UUID.randomUUID();
        currentFileTransferPacket = 0;
        LOG.d("Initiating File Transfer (" + currentFileTransferId.toString() + ") total packets: " + protocolPackets.length + ", ReferenceIDs: " + Arrays.toString(referenceIDs));

        //Set up initial rx handler which dispatches a packet & sets up rx handler for next ack event
        //then send file transfer start event with packet# & ref#=-1 to kick dispatch off
        RxBus<IEvent> eventBus = RxBusProvider.getRxBus(IEvent.class);
        // set up event bus handler to listen for FileTransferProgressAckEvent of current transfer

        fileTransferProgressSubscription = eventBus.asObservable()
                .filter(event -> event instanceof FileTransferProgressAckEvent &&
                        ((FileTransferProgressAckEvent) event).fileTransferId == currentFileTransferId)
                .timeout(FILE_TRANSFER_ACK_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribe(event -> {
                    // fired for each progress event of the current file transfer
                    FileTransferProgressAckEvent ftEvent = (FileTransferProgressAckEvent) event;
                    //Evaluate the packet to determine if it is out-of-order or has bad ReferenceID
                    boolean isUserAbort = false;
                    // The event's packet number must equal the shared counter. The kickoff event
                    // carries 0 and the counter is 0 at that point; after that, the ACK handler
                    // increments the counter just before building each event.
                    if (ftEvent.currentPacket != currentFileTransferPacket) { // Expected vs. Actual
                        LOG.d("FileTransfer packets out of order, Expected #: " + currentFileTransferPacket + ", Received #: " + ftEvent.currentPacket);
                        isUserAbort = true;
                    }

                    // The kickoff event carries -1 because no packet has been sent yet. For packet
                    // number n > 0, the event acknowledges protocolPackets[n-1], so it is checked
                    // against referenceIDs[n-1].
                    if (ftEvent.airReferenceId != -1) {
                        // check that the referenceID is correct for the packet
                        int currentReferenceID = referenceIDs[ftEvent.currentPacket - 1];
                        if (ftEvent.airReferenceId != currentReferenceID) { // Expected vs. Actual
                            LOG.d("FileTransfer ReferenceID mismatch, Expected: " + currentReferenceID + ", Received: " + ftEvent.airReferenceId);
                            isUserAbort = true;
                        }
                    }

                    // abort if no packets are left to send
                    if (ftEvent.currentPacket >= protocolPackets.length) {
                        LOG.d("Cannot send another packet (" + (ftEvent.currentPacket + 1) + "), greater than total packets (" + protocolPackets.length + ")");
                        isUserAbort = true;
                    }

                    if (isUserAbort) {
                        // The failure NakEvent is sent straight to the bus under the app request
                        // type given by the caller.
                        eventBus.send(new NakEvent(requestType)); //report failure
                        // Disposes this very subscription from inside its own handler, so no later
                        // progress events are handled.
                        resetFileTransfer();
                        return;
                    }

                    // continue
                    LOG.d("Dispatching file transfer packet #" + (ftEvent.currentPacket + 1));
                    // Sends the next packet and returns; the ACK handler in onMessageReceived
                    // turns that packet's ACK into the next progress event.
                    dispatchCommand(protocolPackets[ftEvent.currentPacket]);
                }, error -> {
                    // Reached on the timeout, or on any error in the stream. The transfer is
                    // reported as a NakEvent and its state cleared, so a new transfer can start.
                    error.printStackTrace();
                    LOG.d("Error dispatching file transfer packet command");
                    eventBus.send(new NakEvent(requestType)); //report failure
                    resetFileTransfer();
                });

        // dispatch command to handler, trigger a packet ready event
        LOG.d("Dispatching FileTransferProgressAckEvent (starting) " + currentFileTransferPacket);
        // The kickoff event goes through the same handler as real ACKs, so packet 0 is sent by the
        // same code and checks as every later packet.
        eventBus.send(new FileTransferProgressAckEvent(currentFileTransferId, currentFileTransferPacket, -1));
    }

    private void resetFileTransfer() {
        LOG.d("Resetting FileTransfer state");
        // The subscription field is not cleared after dispose, only the transfer ID and counter
        // are.
        if (fileTransferProgressSubscription != null) {
            fileTransferProgressSubscription.dispose();
        }

        currentFileTransferId = null;
        // Set to -1, not 0, so the idle counter never matches the 0 that a new transfer starts
        // from.
        currentFileTransferPacket = -1;
    }

    /**
     * Enable debug mode request if isDebugModeEnabled flag is set in
     * ProtocolSettings
     */
    protected void sendDebugModeRequest() {
        // Sends nothing unless protocol debug mode is on in the settings. When the device ACKs it,
        // onMessageReceived sets isDebugAckReceived and restarts the waveform stream.
        if (this.getCommunicationSettings().isProtocolDebugModeEnabled) {
            ProtocolPacket enableDebugCommandPacket = mTranslator.ConfigureDebugMode();
            dispatchCommand(enableDebugCommandPacket);
        }
    }

    @Override
    public void startStreamingData() {
        super.startStreamingData();

        //Start parameter stream
        startParameterStream();
    }

    @Override
    public void stopStreamingData() {
        super.stopStreamingData();

        //Cancel parameter and waveform streams
        cancelAllStreamingData();
    }

    /**
     * Start stream of parameter data - parameter group set
     */
    private void sendStartStreamRequest() {
        BaseUIRequest request = new BaseUIRequest(RequestType.START_STREAM);
        // Goes through the public request path, so it is dropped when the connection is not
        // CONNECTED.
        onRequestReceived(request);
    }

    /**
     * Request to stop streaming all sensor parameter and waveform data
     */
    private void sendStopStreamRequest() {
        BaseUIRequest request = new BaseUIRequest(RequestType.STOP_STREAM);
        onRequestReceived(request);
    }

    /**
     * Start stream of parameter data - parameter group set
     */
    private void startParameterStream() {
        // The parameter info group is requested once per second; 1000 fits a short unchanged.
        final ConfigurePeriodicParameterGroupRequest parameterStreamRequest =
                new ConfigurePeriodicParameterGroupRequest(DataGroupType.GROUP_PARAMETER_INFO,
                        (short) PARAMETER_STREAMING_RATE_MS);

        final ProtocolPacket parameterStreamCommand =
                mTranslator.translateConfigurePeriodicParameterGroupRequest(parameterStreamRequest);//config

        dispatchCommand(parameterStreamCommand);
    }

    /**
     * Cancel all parameter and waveform stream
     */
    private void cancelAllStreamingData() {
        final AirProtocolRequest request =
                new AirProtocolRequest(AirRequestType.CANCEL_ALL_PERIODIC_OUTPUT);

        final ProtocolPacket protocolPacket = mTranslator.translateCancelAllPeriodicOutputRequest(request);

        dispatchCommand(protocolPacket);
    }

    /**
     * Start stream of PLETH WAVEFORM and Signal IQ
     */
    private void startPlethSIQWaveformStream() {
        // Clipped autoscale and signal IQ are always requested; the two raw channels are added
        // only after the device has ACKed debug mode.
        EnumSet<WaveformSelection> waveFormSet = EnumSet.of(
                WaveformSelection.CLIPPED_AUTOSCALE_DATA,
                WaveformSelection.SIGNAL_IQ_DATA);
        if (isDebugAckReceived) {
            waveFormSet.add(WaveformSelection.RAW_IR);
            waveFormSet.add(WaveformSelection.RAW_RED);
        }
        final ConfigurePeriodicWaveformRequest waveformStreamRequest = new ConfigurePeriodicWaveformRequest(
                waveFormSet,
                WAVEFORM_STREAMING_RATE_MS);

        final ProtocolPacket waveformStreamCommand =
                mTranslator.translateConfigurePeriodicWaveformOutputRequest(waveformStreamRequest);

        dispatchCommand(waveformStreamCommand);
    }

}
