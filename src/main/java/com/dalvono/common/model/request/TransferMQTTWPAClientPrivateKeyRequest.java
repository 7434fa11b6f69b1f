/*
 * Wraps the WPA client key bytes under TRANSFER_MQTT_WPA_CLIENT_PRIVATE_KEY; the array reference
 * is kept and returned unchanged, so it is not a copy.
 */
package com.dalvono.common.model.request;

/**
 * Transfers the WPA client private key to the hub.
 */
public class TransferMQTTWPAClientPrivateKeyRequest extends BaseUIRequest {

    private final byte[] mMQTTWPAClientPrivateKey;

    public TransferMQTTWPAClientPrivateKeyRequest(byte[] mqttWPAClientPrivateKey) {
        super(RequestType.TRANSFER_MQTT_WPA_CLIENT_PRIVATE_KEY);
        mMQTTWPAClientPrivateKey = mqttWPAClientPrivateKey;
    }

    public byte[] getMQTTWPAClientPrivateKey() {
        return mMQTTWPAClientPrivateKey;
    }
}
