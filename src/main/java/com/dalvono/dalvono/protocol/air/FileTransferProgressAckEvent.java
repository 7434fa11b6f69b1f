/*
 * Event of type ACK_RECEIVED reporting which packet of a file transfer, identified by its UUID,
 * has been acknowledged, along with a reference ID.
 */
package com.dalvono.dalvono.protocol.air;

import com.dalvono.common.model.event.BaseEvent;
import com.dalvono.common.model.event.IEvent;

import java.util.UUID;

public class FileTransferProgressAckEvent extends BaseEvent {

    public UUID fileTransferId;
    public int currentPacket;
    public int airReferenceId;

    public FileTransferProgressAckEvent(UUID fileTransferId, int currentPacket, int airReferenceId) {
        super(IEvent.Type.ACK_RECEIVED);

        this.fileTransferId = fileTransferId;
        this.currentPacket = currentPacket;

        this.airReferenceId = airReferenceId;
    }

    /**
     * Returns the same type that was passed to the superclass constructor.
     */
    @Override
    public IEvent.Type getType() {
        return IEvent.Type.ACK_RECEIVED;
    }
}
