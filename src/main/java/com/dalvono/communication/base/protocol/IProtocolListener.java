package com.dalvono.communication.base.protocol;

import com.dalvono.communication.base.model.data.ProtocolPacket;

/**
 * Told of each whole message that the protocol deframes.
 */
public interface IProtocolListener {

    void onMessageReceived(ProtocolPacket message);
}
