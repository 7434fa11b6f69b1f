/*
 * Wraps the certificate bytes under TRANSFER_MQTT_CLIENT_X509_CERTIFICATE; the array itself is
 * stored and returned, not copied, so the sender and the request share one buffer.
 */
package com.dalvono.common.model.request;

/**
 * Transfers the MQTT client X.509 certificate to the hub.
 */
public class TransferMQTTClientX509CertificateRequest extends BaseUIRequest {

    private final byte[] mMQTTClientX509Certificate;

    public TransferMQTTClientX509CertificateRequest(byte[] mqttClientX509Certificate) {
        super(RequestType.TRANSFER_MQTT_CLIENT_X509_CERTIFICATE);
        mMQTTClientX509Certificate = mqttClientX509Certificate;
    }

    public byte[] getMQTTClientX509Certificate() {
        return mMQTTClientX509Certificate;
    }
}
