/*
 * Lets callers tell each data group kind apart by its DataGroupType.
 */
package com.dalvono.dalvono.protocol.air.model.data.group;

import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;

public interface IDataGroup
{
    DataGroupType getDataGroupType();
}
