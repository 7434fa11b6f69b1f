/*
 * Wraps the key bytes under TRANSFER_MQTT_CLIENT_PRIVATE_KEY; the array reference is stored and
 * returned as is, so later changes to it by the caller show through.
 */
package com.dalvono.common.model.request;

/**
 * Transfers the MQTT client private key to the hub.
 */
public class TransferMQTTClientPrivateKeyRequest extends BaseUIRequest {

    private final byte[] mMQTTClientPrivateKey;

    public TransferMQTTClientPrivateKeyRequest(byte[] mqttClientPrivateKey) {
        super(RequestType.TRANSFER_MQTT_CLIENT_PRIVATE_KEY);
        mMQTTClientPrivateKey = mqttClientPrivateKey;
    }

    public byte[] getMQTTClientPrivateKey() {
        return mMQTTClientPrivateKey;
    }
}
