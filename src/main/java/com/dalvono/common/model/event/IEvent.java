package com.dalvono.common.model.event;

/**
 * Event sent to the application on the event bus.
 */
public interface IEvent {

    /**
     * Kinds of events.
     */
    enum Type {
        ACK_RECEIVED,
        ACK,
        NAK,
        DEVICE_INFO,
        PARAMETER_DATA,
        WAVEFORM_DATA,
        PACKET_DATA
    }

    Type getType();
}
