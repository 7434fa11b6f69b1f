package com.dalvono.communication.base;

import com.dalvono.common.model.ConnectionState;
import com.dalvono.common.model.event.IEvent;
import com.dalvono.common.reactivex.RxBusProvider;
import com.dalvono.communication.base.protocol.BaseProtocol;
import com.dalvono.communication.base.protocol.IProtocolListener;
import com.dalvono.communication.connection.IConnection;
import com.dalvono.communication.connection.IConnectionListener;

/**
 * Joins a connection to a protocol: bytes received go to the protocol, whose messages come back
 * to {@link #onMessageReceived}; events go out on the {@link IEvent} bus.
 */
public abstract class BaseCommunication implements IConnectionListener, IProtocolListener {

    protected final IConnection mConnection;
    protected final BaseProtocol mProtocol;
    protected ConnectionState mConnectionState = ConnectionState.DISCONNECTED;

    private final CommunicationSettings mCommunicationSettings;

    public BaseCommunication(IConnection connection, BaseProtocol protocol,
                             CommunicationSettings communicationSettings) {
        mConnection = connection;
        mProtocol = protocol;
        mCommunicationSettings = communicationSettings;
    }

    public void startCommunication() {
        mProtocol.setProtocolListener(this);
        mConnection.setConnectionListener(this);
    }

    public void stopCommunication() {
        mConnection.setConnectionListener(null);
    }

    public void startStreamingData() {
    }

    public void stopStreamingData() {
    }

    public CommunicationSettings getCommunicationSettings() {
        return mCommunicationSettings;
    }

    @Override
    public void onConnectionStateChanged(ConnectionState connectionState) {
        mConnectionState = connectionState;
        if (connectionState == ConnectionState.CONNECTED) {
            sendDebugModeRequest();
        }
    }

    @Override
    public void onNewData(String address, byte[] data) {
        mProtocol.parseData(data);
    }

    /**
     * Called once the link is up; a protocol that has a debug mode asks for it here.
     */
    protected void sendDebugModeRequest() {
    }

    protected void dispatchEvent(IEvent event) {
        if (event != null) {
            RxBusProvider.getRxBus(IEvent.class).send(event);
        }
    }
}
