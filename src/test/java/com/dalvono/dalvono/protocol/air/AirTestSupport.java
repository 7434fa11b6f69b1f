/*
 * Test helpers for the AIR tests. frame builds a reply packet, bytes builds test arrays, and
 * RecordingConnection sits between the communication and the simulated hub (or no hub) and records
 * every written frame. Events replays bus events so tests can wait on them. commands and lastFrame
 * read the command id at frame offset 3, right after the SOM and length in the layout that frame
 * builds.
 */
package com.dalvono.dalvono.protocol.air;

import com.dalvono.common.model.ConnectionState;
import com.dalvono.common.model.event.AckEvent;
import com.dalvono.common.model.event.IEvent;
import com.dalvono.common.model.request.RequestType;
import com.dalvono.common.reactivex.RxBusProvider;
import com.dalvono.communication.connection.IConnection;
import com.dalvono.communication.connection.IConnectionListener;
import com.dalvono.communication.utility.ProtocolUtil;
import com.dalvono.dalvono.protocol.air.constants.AirConstants;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.BaseTestConsumer;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.ReplaySubject;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * Shared test helpers: AIR framing, a connection that records what it is sent, the event bus.
 */
final class AirTestSupport {

    private AirTestSupport() {
    }

    /**
     * Frames a payload: SOM, length, payload, CRC-16, EOM.
     */
    static byte[] frame(byte[] payload) {
        // ByteBuffer writes shorts big-endian whatever ProtocolUtil is set to. The size is the
        // payload plus 6 (1 SOM, 2 length, 2 CRC, 1 EOM), so a 5-byte payload gives an 11-byte
        // frame; the CRC covers only the payload.
        return ByteBuffer.allocate(payload.length + 6).put(AirConstants.PacketConstants.SOM)
                .putShort((short) payload.length).put(payload)
                .putShort((short) ProtocolUtil.calculate_crc16(payload))
                .put(AirConstants.PacketConstants.EOM).array();
    }

    static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // Keeps the low 8 bits, so 0xFF becomes -1.
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    /**
     * Records each frame written and hands it on to the hub; with no hub it is a link that is up.
     */
    static final class RecordingConnection implements IConnection {

        /**
         * Copy-on-write, so the test thread can iterate the frames while writes from another
         * thread are added, without a ConcurrentModificationException.
         */
        final List<byte[]> mFrames = new CopyOnWriteArrayList<>();
        private final IConnection mHub;

        RecordingConnection(IConnection hub) {
            mHub = hub;
        }

        @Override
        public void write(byte[] data, int length) {
            // Copies only length bytes, so later reuse of the caller's buffer leaves the record
            // unchanged.
            mFrames.add(Arrays.copyOf(data, length));
            if (mHub != null) {
                mHub.write(data, length);
            }
        }

        @Override
        public void setConnectionListener(IConnectionListener listener) {
            if (mHub != null) {
                mHub.setConnectionListener(listener);
            } else if (listener != null) {
                listener.onConnectionStateChanged(ConnectionState.CONNECTED);
            }
        }

        List<Short> commands() {
            List<Short> commands = new ArrayList<>();
            for (byte[] frame : mFrames) {
                commands.add(ProtocolUtil.array2short(frame, 3));
            }
            return commands;
        }

        byte[] lastFrame(short command) {
            byte[] last = null;
            for (byte[] frame : mFrames) {
                // Keeps the latest match and returns null if no frame has that command.
                last = ProtocolUtil.array2short(frame, 3) == command ? frame : last;
            }
            return last;
        }
    }

    /**
     * Every event on the bus from its creation on, for the test to wait on.
     */
    static final class Events {

        /**
         * Replays every event received, so await also finds events sent before it was called.
         */
        private final ReplaySubject<IEvent> mEvents = ReplaySubject.create();
        private final Disposable mSubscription =
                RxBusProvider.getRxBus(IEvent.class).asObservable().subscribe(mEvents::onNext);

        <T extends IEvent> T await(Class<T> type, Predicate<T> condition) {
            return awaitNth(type, condition, 1);
        }

        <T extends IEvent> T awaitNth(Class<T> type, Predicate<T> condition, int n) {
            // skip(n - 1) then firstElement gives the nth match; if it does not arrive within 10
            // s, blockingGet throws the timeout error and fails the test.
            return mEvents.ofType(type).filter(condition).skip(n - 1).firstElement()
                    .timeout(10, TimeUnit.SECONDS).blockingGet();
        }

        AckEvent awaitAck(RequestType requestType) {
            return await(AckEvent.class, event -> event.getRequestType() == requestType);
        }

        <T extends IEvent> List<T> all(Class<T> type) {
            // take(number of values so far) ends the replay at the current snapshot, so toList
            // completes instead of waiting for future events.
            return mEvents.take(mEvents.getValues().length).ofType(type).toList().blockingGet();
        }

        void dispose() {
            // Required because the bus outlives the test; without disposal this recorder would
            // keep collecting events.
            mSubscription.dispose();
        }
    }

    /**
     * Waits a while for an event that meets the condition and asserts that none comes.
     */
    static void assertNoEventWithin(long millis, Predicate<IEvent> condition) {
        // Subscribes to the live bus rather than the replay, so only events from now on count;
        // awaitCount returns at the first match or after millis.
        TestObserver<IEvent> observer = RxBusProvider.getRxBus(IEvent.class).asObservable().filter(condition).test();
        observer.awaitCount(1, BaseTestConsumer.TestWaitStrategy.SLEEP_10MS, millis);
        observer.dispose();
        assertEquals(0, observer.valueCount());
    }
}
