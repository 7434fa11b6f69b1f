package com.dalvono.common.model.request;

/**
 * Configures the user name and password that the hub gives the cloud broker.
 */
public class ConfigureCloudUserNamePasswordRequest extends BaseUIRequest {

    private final String mCloudUserNamePasswordString;

    public ConfigureCloudUserNamePasswordRequest(String cloudUserNamePasswordString) {
        super(RequestType.CONFIGURE_CLOUD_USER_NAME_PASSWORD);
        mCloudUserNamePasswordString = cloudUserNamePasswordString;
    }

    public String getCloudUserNamePasswordString() {
        return mCloudUserNamePasswordString;
    }
}
