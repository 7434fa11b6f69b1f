package com.dalvono.communication.base.model.event;

import com.dalvono.common.model.event.BaseEvent;
import com.dalvono.common.model.event.IEvent;

/**
 * A received message payload forwarded as it is, with its response id.
 */
public class PacketDataEvent extends BaseEvent {

    private final byte[] mPayload;
    private final short mResponseID;

    public PacketDataEvent(byte[] payload, short responseID) {
        super(IEvent.Type.PACKET_DATA);
        mPayload = payload;
        mResponseID = responseID;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public short getResponseID() {
        return mResponseID;
    }
}
