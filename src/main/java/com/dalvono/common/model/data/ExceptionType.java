package com.dalvono.common.model.data;

/**
 * Whether an exception concerns the device or a single parameter.
 */
public enum ExceptionType {
    DEVICE,
    PARAMETER
}
