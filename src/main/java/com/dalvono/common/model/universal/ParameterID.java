package com.dalvono.common.model.universal;

/**
 * Measured parameters: functional SpO2, pulse rate, perfusion index, pleth variability index,
 * respiration rate from pleth.
 */
public enum ParameterID {
    FUNC_SPO2,
    PR,
    PI,
    PVI,
    RRP
}
