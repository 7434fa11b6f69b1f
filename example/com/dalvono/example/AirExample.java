/*
 * Runs a full configuration and streaming session against a simulated hub and prints every event
 * it sees. The main thread sends each request, then waits for the event that answers it. Events
 * come from one subscriber on the IEvent bus, which prints each event and puts it into a shared
 * queue. The request helper and the stop-stream loop both read from that queue, and they skip
 * events that don't match. Closing happens in the finally block, so the subscription, the
 * communication and the hub are released even when an answer times out.
 */
package com.dalvono.example;

import com.dalvono.common.model.event.AckEvent;
import com.dalvono.common.model.event.IEvent;
import com.dalvono.common.model.event.NakEvent;
import com.dalvono.common.model.request.BaseUIRequest;
import com.dalvono.common.model.request.ConfigureAdvertisingRequest;
import com.dalvono.common.model.request.ConfigureCloudBrokerBaseTopicRequest;
import com.dalvono.common.model.request.ConfigureCloudBrokerURIRequest;
import com.dalvono.common.model.request.ConfigureCloudUserNamePasswordRequest;
import com.dalvono.common.model.request.ConfigureWifiNetworkRequest;
import com.dalvono.common.model.request.RequestType;
import com.dalvono.common.model.request.TransferMQTTClientX509CertificateRequest;
import com.dalvono.common.reactivex.RxBusProvider;
import com.dalvono.communication.base.model.data.DeviceInfo;
import com.dalvono.communication.base.model.data.ParameterData;
import com.dalvono.communication.base.model.event.DeviceInfoEvent;
import com.dalvono.communication.base.model.event.ParameterDataEvent;
import com.dalvono.communication.base.model.event.WaveformDataEvent;
import com.dalvono.dalvono.protocol.air.AirCommunication;
import com.dalvono.dalvono.protocol.air.constants.AirConstants;
import com.dalvono.dalvono.protocol.air.model.data.group.HubCloudInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.HubInfoDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.IDataGroup;
import com.dalvono.dalvono.protocol.air.model.data.group.SensorInfoDataGroup;
import com.dalvono.stubs.SimulatedAirHub;

import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Configures the simulated hub through AirCommunication, streams for a few seconds and stops,
 * printing every event from the event bus.
 */
public final class AirExample {

    /**
     * Unbounded queue that the bus subscriber fills and the main thread drains. It keeps every
     * event, including ones that answer nothing, so a waiter must skip past earlier or unrelated
     * events.
     */
    private static final BlockingQueue<IEvent> EVENTS = new LinkedBlockingQueue<>();

    public static void main(String[] args) throws InterruptedException {
        SimulatedAirHub hub = new SimulatedAirHub();
        AirCommunication communication = new AirCommunication(hub);
        // Subscribed before startCommunication because the bus is a PublishSubject, which only
        // reaches observers already subscribed; an event sent earlier would be lost and its
        // request would time out.
        Disposable printer = RxBusProvider.getRxBus(IEvent.class).asObservable().subscribe(event -> {
            System.out.println(describe(event));
            EVENTS.add(event);
        });
        try {
            communication.startCommunication();

            request(communication, new ConfigureWifiNetworkRequest("ward-3", "ward-3-passphrase"),
                    isAnswerTo(RequestType.CONFIGURE_WIFI_NETWORK));
            // The empty SSID still gets an answer; isAnswerTo accepts an ack or a nak, so either
            // outcome lets the run go on.
            request(communication, new ConfigureWifiNetworkRequest("", "no-network"),
                    isAnswerTo(RequestType.CONFIGURE_WIFI_NETWORK));
            request(communication, new ConfigureCloudBrokerURIRequest("mqtts://broker.example:8883"),
                    isAnswerTo(RequestType.CONFIGURE_CLOUD_BROKER_URI));
            request(communication, new ConfigureCloudBrokerBaseTopicRequest("hospital/ward-3"),
                    isAnswerTo(RequestType.CONFIGURE_CLOUD_TOPIC_BASE_URI));
            request(communication, new ConfigureCloudUserNamePasswordRequest("ward3:secret"),
                    isAnswerTo(RequestType.CONFIGURE_CLOUD_USER_NAME_PASSWORD));

            // Builds a PEM-shaped text of 28 + 5 × 65 + 26 = 379 ASCII characters, which become
            // 379 bytes.
            StringBuilder pem = new StringBuilder("-----BEGIN CERTIFICATE-----\n");
            for (int line = 0; line < 5; line++) {
                pem.append("MIIBszCCAVmgAwIBAgIUQ29ydGV4LWV4YW1wbGUtY2VydGlmaWNhdGUwCgYIKoZI\n");
            }
            byte[] certificate = pem.append("-----END CERTIFICATE-----\n").toString()
                    .getBytes(StandardCharsets.US_ASCII);
            request(communication, new TransferMQTTClientX509CertificateRequest(certificate),
                    isAnswerTo(RequestType.TRANSFER_MQTT_CLIENT_X509_CERTIFICATE));
            // Prints true only if the bytes the hub stored for this file type match the sent
            // certificate byte for byte.
            System.out.println("Hub holds the same " + certificate.length + "-byte certificate: "
                    + Arrays.equals(certificate, hub.getFile(AirConstants.FileType.MQTT_CLIENT_X509_CERTIFICATE)));

            request(communication, new BaseUIRequest(RequestType.INITIATE_HUB_ACTION),
                    isDeviceInfo(SensorInfoDataGroup.class));
            request(communication, new ConfigureAdvertisingRequest((short) 30),
                    isAnswerTo(RequestType.CONFIGURE_SENSOR_NONCONNECTABLE_ADVERTISING));
            request(communication, new BaseUIRequest(RequestType.GET_DEVICE_INFO),
                    isDeviceInfo(HubInfoDataGroup.class));
            request(communication, new BaseUIRequest(RequestType.GET_DEVICE_CLOUD_INFO),
                    isDeviceInfo(HubCloudInfoDataGroup.class));
            // Waits only for the first ParameterDataEvent; the subscriber keeps printing and
            // queueing stream events during the two-second sleep.
            request(communication, new BaseUIRequest(RequestType.START_STREAM),
                    event -> event instanceof ParameterDataEvent);
            TimeUnit.SECONDS.sleep(2);

            System.out.println("-> " + RequestType.STOP_STREAM);
            // Sent directly rather than through request, because no single event marks the stop;
            // the drain loop below checks for silence instead.
            communication.onRequestReceived(new BaseUIRequest(RequestType.STOP_STREAM));
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
            // Drains the streamed backlog until one whole second passes with no event. The
            // deadline is checked only after an event arrives, so a stream that never stops throws
            // on the first event that comes after five seconds.
            while (EVENTS.poll(1, TimeUnit.SECONDS) != null) {
                if (System.nanoTime() > deadline) {
                    throw new IllegalStateException("The stream did not stop");
                }
            }
            System.out.println("Stream stopped: no event for a second.");
        } finally {
            // Disposing first stops printing and queueing, so nothing produced while communication
            // and the hub shut down reaches the queue.
            printer.dispose();
            communication.stopCommunication();
            hub.close();
        }
    }

    /**
     * Sends the request and waits for the event that answers it.
     */
    private static void request(AirCommunication communication, BaseUIRequest request, Predicate<IEvent> isAnswer)
            throws InterruptedException {
        System.out.println("-> " + request.getType());
        // Any event polled before the match is dropped. Each poll waits up to five seconds, so a
        // steady flow of unrelated events can make the total wait longer than that.
        communication.onRequestReceived(request);
        while (true) {
            IEvent event = EVENTS.poll(5, TimeUnit.SECONDS);
            if (event == null) {
                throw new IllegalStateException("No answer to " + request.getType());
            }
            if (isAnswer.test(event)) {
                return;
            }
        }
    }

    private static Predicate<IEvent> isAnswerTo(RequestType requestType) {
        // The && binds tighter than ||, so this matches an ack or a nak, but only one whose
        // request type is the one sent.
        return event -> event instanceof AckEvent && ((AckEvent) event).getRequestType() == requestType
                || event instanceof NakEvent && ((NakEvent) event).getRequestType() == requestType;
    }

    private static Predicate<IEvent> isDeviceInfo(Class<? extends DeviceInfo> infoClass) {
        return event -> event instanceof DeviceInfoEvent
                && infoClass.isInstance(((DeviceInfoEvent) event).getDeviceInfo());
    }

    private static String describe(IEvent event) {
        if (event instanceof AckEvent) {
            return "AckEvent " + ((AckEvent) event).getRequestType();
        }
        if (event instanceof NakEvent) {
            return "NakEvent " + ((NakEvent) event).getRequestType();
        }
        if (event instanceof DeviceInfoEvent) {
            DeviceInfo info = ((DeviceInfoEvent) event).getDeviceInfo();
            // Assumes every DeviceInfo on the bus also implements IDataGroup; one that doesn't
            // throws ClassCastException here, inside the subscriber.
            return "DeviceInfoEvent " + ((IDataGroup) info).getDataGroupType()
                    + (info instanceof SensorInfoDataGroup ? "" : " " + info);
        }
        if (event instanceof ParameterDataEvent) {
            StringBuilder line = new StringBuilder("ParameterDataEvent");
            for (ParameterData parameter : ((ParameterDataEvent) event).getParameterData()) {
                line.append(' ').append(parameter.getParameterID()).append('=').append(parameter.getValue());
            }
            return line.toString();
        }
        if (event instanceof WaveformDataEvent) {
            // Reports the first waveform's buffer length, so an empty waveform list would throw
            // here.
            return "WaveformDataEvent " + ((WaveformDataEvent) event).getWaveformData().get(0).getBuffer().length
                    + " samples of " + ((WaveformDataEvent) event).getWaveformData().size() + " waveforms";
        }
        return event.getClass().getSimpleName() + " " + event.getType();
    }
}
