/*
 * Carries the SSID and passphrase under request type CONFIGURE_WIFI_NETWORK; both strings are
 * stored as given, so an empty SSID is accepted here.
 */
package com.dalvono.common.model.request;

/**
 * Configures the Wi-Fi network that the hub joins.
 */
public class ConfigureWifiNetworkRequest extends BaseUIRequest {

    private final String mSsid;
    private final String mNetworkPSK;

    public ConfigureWifiNetworkRequest(String ssid, String networkPSK) {
        super(RequestType.CONFIGURE_WIFI_NETWORK);
        mSsid = ssid;
        mNetworkPSK = networkPSK;
    }

    public String getSsid() {
        return mSsid;
    }

    public String getNetworkPSK() {
        return mNetworkPSK;
    }
}
