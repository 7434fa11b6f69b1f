/*
 * Carries the broker URI string under request type CONFIGURE_CLOUD_BROKER_URI; the string is
 * stored as given, without parsing or checks.
 */
package com.dalvono.common.model.request;

/**
 * Configures the URI of the hub's cloud broker.
 */
public class ConfigureCloudBrokerURIRequest extends BaseUIRequest {

    private final String mCloudBrokerURIString;

    public ConfigureCloudBrokerURIRequest(String cloudBrokerURIString) {
        super(RequestType.CONFIGURE_CLOUD_BROKER_URI);
        mCloudBrokerURIString = cloudBrokerURIString;
    }

    public String getCloudBrokerURIString() {
        return mCloudBrokerURIString;
    }
}
