/*
 * Carries a hub's cloud broker connection details (a URI, a topic prefix and a client ID), held as
 * final strings and exposed through getters. It is both a DeviceInfo, built with the value 4, and
 * an IDataGroup that reports GROUP_HUB_CLOUD_INFO.
 */
package com.dalvono.dalvono.protocol.air.model.data.group;

import com.dalvono.communication.base.model.data.DeviceInfo;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;

public class HubCloudInfoDataGroup extends DeviceInfo implements IDataGroup
{
    private final String cloudBrokerURI;
    private final String cloudBrokerTopicPrefix;
    private final String cloudClientID;

    public HubCloudInfoDataGroup(String pCloudBrokerURI,
                                 String pCloudBrokerTopicPrefix,
                                 String pCloudClientID)
    {
        super(4);

        cloudBrokerURI = pCloudBrokerURI;

        cloudBrokerTopicPrefix = pCloudBrokerTopicPrefix;

        cloudClientID = pCloudClientID;
    }


    @Override
    public DataGroupType getDataGroupType()
    {
        return DataGroupType.GROUP_HUB_CLOUD_INFO;
    }

    @Override
    public String toString()
    {
        // Strings are printed without quotes, so an empty prefix shows as cloudBrokerTopicPrefix=
        // and a null one as the text null.
        return "HubCloudInfoDataGroup{" +
                "cloudBrokerURI=" + cloudBrokerURI +
                ", cloudBrokerTopicPrefix=" + cloudBrokerTopicPrefix +
                ", cloudClientID=" + cloudClientID +
                '}';
    }

    public String getCloudBrokerURI()
    {
        return cloudBrokerURI;
    }

    public String getCloudBrokerTopicPrefix()
    {
        return cloudBrokerTopicPrefix;
    }

    public String getCloudClientID()
    {
        return cloudClientID;
    }
}
