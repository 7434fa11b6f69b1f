/*
 * Carries the topic base string under request type CONFIGURE_CLOUD_TOPIC_BASE_URI; the string is
 * stored as given, so a null or empty value passes through unchecked.
 */
package com.dalvono.common.model.request;

/**
 * Configures the topic base that the hub publishes under.
 */
public class ConfigureCloudBrokerBaseTopicRequest extends BaseUIRequest {

    private final String mCloudBrokerTopicBaseString;

    public ConfigureCloudBrokerBaseTopicRequest(String cloudBrokerTopicBaseString) {
        super(RequestType.CONFIGURE_CLOUD_TOPIC_BASE_URI);
        mCloudBrokerTopicBaseString = cloudBrokerTopicBaseString;
    }

    public String getCloudBrokerTopicBaseString() {
        return mCloudBrokerTopicBaseString;
    }
}
