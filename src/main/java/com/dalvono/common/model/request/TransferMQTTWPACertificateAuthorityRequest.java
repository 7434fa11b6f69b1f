/*
 * Wraps the certificate authority bytes under TRANSFER_MQTT_WPA_CERTIFICATE_AUTHORITY; the array
 * reference is kept and returned as is, so later changes to it by the caller show through.
 */
package com.dalvono.common.model.request;

/**
 * Transfers the WPA certificate authority to the hub.
 */
public class TransferMQTTWPACertificateAuthorityRequest extends BaseUIRequest {

    private final byte[] mMQTTWPACertificateAuthority;

    public TransferMQTTWPACertificateAuthorityRequest(byte[] mqttWPACertificateAuthority) {
        super(RequestType.TRANSFER_MQTT_WPA_CERTIFICATE_AUTHORITY);
        mMQTTWPACertificateAuthority = mqttWPACertificateAuthority;
    }

    public byte[] getMQTTWPACertificateAuthority() {
        return mMQTTWPACertificateAuthority;
    }
}
