package com.dalvono.common.model.request;

/**
 * Configures one value of the hub's enterprise Wi-Fi: the request type byte says which
 * (an AirConstants.EnterpriseWifiRequestType value), the payload holds it.
 */
public class ConfigureEnterpriseWifiRequest extends BaseUIRequest {

    private final byte mRequestType;
    private final byte[] mConfigurationPayload;

    public ConfigureEnterpriseWifiRequest(byte requestType, byte[] configurationPayload) {
        super(RequestType.CONFIGURE_ENTERPRISE_WIFI);
        mRequestType = requestType;
        mConfigurationPayload = configurationPayload;
    }

    public byte getRequestType() {
        return mRequestType;
    }

    public byte[] getConfigurationPayload() {
        return mConfigurationPayload;
    }
}
