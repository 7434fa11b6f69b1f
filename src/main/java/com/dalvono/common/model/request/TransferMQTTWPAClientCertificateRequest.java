/*
 * Wraps the WPA client certificate bytes under TRANSFER_MQTT_WPA_CLIENT_CERTIFICATE; the array
 * reference is kept and returned unchanged, so it is not a copy.
 */
package com.dalvono.common.model.request;

/**
 * Transfers the WPA client certificate to the hub.
 */
public class TransferMQTTWPAClientCertificateRequest extends BaseUIRequest {

    private final byte[] mMQTTWPAClientCertificate;

    public TransferMQTTWPAClientCertificateRequest(byte[] mqttWPAClientCertificate) {
        super(RequestType.TRANSFER_MQTT_WPA_CLIENT_CERTIFICATE);
        mMQTTWPAClientCertificate = mqttWPAClientCertificate;
    }

    public byte[] getMQTTWPAClientCertificate() {
        return mMQTTWPAClientCertificate;
    }
}
