package com.dalvono.dalvono.protocol.air.translator;

import com.dalvono.common.model.Pair;
import com.dalvono.common.model.data.ExceptionType;
import com.dalvono.common.model.request.RequestType;
import com.dalvono.common.model.universal.ExceptionID;
import com.dalvono.common.model.universal.ParameterID;
import com.dalvono.dalvono.protocol.air.constants.AirConstants;
import com.dalvono.dalvono.protocol.air.model.data.AirRequestType;
import com.dalvono.dalvono.protocol.air.model.data.AirResponseType;
import com.dalvono.dalvono.protocol.air.model.data.BoardFailureCode;
import com.dalvono.dalvono.protocol.air.model.data.DataGroupType;
import com.dalvono.dalvono.protocol.air.model.data.FastSatMode;
import com.dalvono.dalvono.protocol.air.model.data.NakType;
import com.dalvono.dalvono.protocol.air.model.data.OriginatingType;
import com.dalvono.dalvono.protocol.air.model.data.PViAveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.RRpAveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.SensitivityMode;
import com.dalvono.dalvono.protocol.air.model.data.SensorFailureCode;
import com.dalvono.dalvono.protocol.air.model.data.SensorType;
import com.dalvono.dalvono.protocol.air.model.data.SmartToneMode;
import com.dalvono.dalvono.protocol.air.model.data.Spo2AveragingTime;
import com.dalvono.dalvono.protocol.air.model.data.WaveformMode;
import com.dalvono.dalvono.protocol.air.model.data.WaveformSelection;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * @hide
 * This class contains the values which we need to translate from air values to
 * common library values and vice versa.
 *
 * This contains maps which will translate from AIR values to other, including
 * common library values and app layer values.
 *
 */

public class AirTranslationMaps {

    /**
     * Common Library parameters that are currently supported by the transport.
     */
    public static final Set<ParameterID> SUPPORTED_PARAMETERS = new LinkedHashSet<>();

    static {
        SUPPORTED_PARAMETERS.add(ParameterID.FUNC_SPO2);
        SUPPORTED_PARAMETERS.add(ParameterID.PR);
        SUPPORTED_PARAMETERS.add(ParameterID.PI);
        SUPPORTED_PARAMETERS.add(ParameterID.PVI);
        SUPPORTED_PARAMETERS.add(ParameterID.RRP);
    }

    /**
     * Mapping of exception bits to their exception type and exception ID.
     */
    public static final Map<Integer, Pair<ExceptionType, ExceptionID>> AIR_EXCEPTION_MAP =
            new HashMap<>();
    static {
        AIR_EXCEPTION_MAP.put(0x80, new Pair<>(ExceptionType.DEVICE, ExceptionID.NO_SENSOR_CONNECTED));     // NO_SENSOR_CONNECTED
        AIR_EXCEPTION_MAP.put(0x800, new Pair<>(ExceptionType.DEVICE, ExceptionID.DEFECTIVE_SENSOR));       // DEFECTIVE_SENSOR
        AIR_EXCEPTION_MAP.put(0x200000, new Pair<>(ExceptionType.DEVICE, ExceptionID.SENSOR_OFF_PATIENT));   // SENSOR_OFF_PATIENT
        AIR_EXCEPTION_MAP.put(0x400000, new Pair<>(ExceptionType.DEVICE, ExceptionID.PULSE_SEARCH));         // PULSE_SEARCH
        AIR_EXCEPTION_MAP.put(0x800000, new Pair<>(ExceptionType.DEVICE, ExceptionID.INTERFERENCE_DETECTED)); // INTERFERENCE_DETECTED
        AIR_EXCEPTION_MAP.put(0x1000000, new Pair<>(ExceptionType.DEVICE, ExceptionID.LOW_PERFUSION_INDEX));  // LOW_PERFUSION_INDEX
        AIR_EXCEPTION_MAP.put(0x40000000, new Pair<>(ExceptionType.DEVICE, ExceptionID.LOW_BATTERY));         // LOW_BATTERY
        AIR_EXCEPTION_MAP.put(0x100, new Pair<>(ExceptionType.DEVICE, ExceptionID.SENSOR_LIFE_EXPIRED));      // SENSOR_LIFE_EXPIRED
        AIR_EXCEPTION_MAP.put(0x4000, new Pair<>(ExceptionType.DEVICE, ExceptionID.SENSOR_LIFE_NEAR_EXPIRATION));  // SENSOR_LIFE_NEAR_EXPIRATION
        AIR_EXCEPTION_MAP.put(0x200, new Pair<>(ExceptionType.DEVICE, ExceptionID.INCOMPATIBLE_SENSOR));     // INCOMPATIBLE_SENSOR
        AIR_EXCEPTION_MAP.put(0x1, new Pair<>(ExceptionType.PARAMETER, ExceptionID.LOW_CONFIDENCE));         // LOW_CONFIDENCE
        AIR_EXCEPTION_MAP.put(0x4, new Pair<>(ExceptionType.PARAMETER, ExceptionID.INVALID));                // INVALID
        AIR_EXCEPTION_MAP.put(0x10, new Pair<>(ExceptionType.PARAMETER, ExceptionID.STARTUP));               // STARTUP
    }
    public static final Map<Integer, Pair<ExceptionType, ExceptionID>> HUB_EXCEPTION_MAP =
            new HashMap<>();

    /*
     * Mapping from command number to its request type enum. This is used
     * when retrieving the command number for the protocol layer, will map
     * to the AirRequestType. This allows us to use an enum rather than raw int
     * to reference the command.
     *
     * Command Name - short code - AirRequestType: ShortCodeName
     */
    public static final Map<Short, AirRequestType> AIR_COMMAND_TO_REQUEST_MAP = new HashMap<>();

    static {
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x08d0, AirRequestType.CONFIGURE_DEBUG_MODE);                       //0x08d0: CONFIGURE_DEBUG_MODE
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0430, AirRequestType.PARAMETER_GROUP);                            //0x0430: DATA_REQUEST
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0440, AirRequestType.CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT);  //0x0440: CONFIGURE_PERIODIC_DATA_GROUP_OUTPUT
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x2820, AirRequestType.CONFIGURE_PERIODIC_WAVEFORM_OUTPUT);         //0x2820: CONFIGURE_PERIODIC_WAVEFORM_OUTPUT
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0450, AirRequestType.CANCEL_ALL_PERIODIC_OUTPUT);                 //0x0450: CANCEL_ALL_PERIODIC_OUTPUT
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0820, AirRequestType.CONFIGURE_AVERAGING_TIME_SPO2);              //0x0820: CONFIGURE_AVERAGING_TIME_SPO2
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0821, AirRequestType.CONFIGURE_SENSITIVITY_MODE);                 //0x0821: CONFIGURE_SENSITIVITY_MODE
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0822, AirRequestType.CONFIGURE_FASTSAT_MODE);                     //0x0822: CONFIGURE_FASTSAT_MODE
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0823, AirRequestType.CONFIGURE_SMARTTONE_MODE);                   //0x0823: CONFIGURE_SMARTTONE_MODE
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0824, AirRequestType.CONFIGURE_WAVEFORM_MODE);                    //0x0824: CONFIGURE_WAVEFORM_MODE
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0825, AirRequestType.CONFIGURE_AVERAGING_TIME_PVI);               //0x0825: CONFIGURE_AVERAGING_TIME_PVI
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0826, AirRequestType.CONFIGURE_AVERAGING_TIME_RRP);               //0x0826: CONFIGURE_AVERAGING_TIME_RRP
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0827, AirRequestType.CONFIGURE_RRP_FRESHNESS_TIMEOUT);            //0x0827: CONFIGURE_RRP_FRESHNESS_TIMEOUT
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x0840, AirRequestType.REINITIALIZE_SENSOR);                        //0x0840: REINITIALIZING_SENSOR
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x2840, AirRequestType.CONFIGURE_WIFI_NETWORK);                     //0x2840: CONFIGURE_WIFI_NETWORK
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x284a, AirRequestType.CONFIGURE_ENTERPRISE_WIFI);                  //0x284a: CONFIGURE_ENTERPRISE_WIFI
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x2841, AirRequestType.CLEAR_BROKER_CONFIG);                        //0x2841: CLEAR_BROKER_CONFIG
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x2842, AirRequestType.CONFIGURE_CLOUD_BROKER_URI);                 //0x2842: CONFIGURE_CLOUD_BROKER_URI
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x2843, AirRequestType.CONFIGURE_CLOUD_TOPIC_BASE_URI);             //0x2843: CONFIGURE_CLOUD_TOPIC_BASE_URI
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x2844, AirRequestType.FILE_TRANSFER_WRITE);                        //0x2844: FILE_TRANSFER_WRITE
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x2849, AirRequestType.CONFIGURE_CLOUD_USER_NAME_PASSWORD);        //0x2849: CONFIGURE_CLOUD_USER_NAME_PASSWORD
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x28b0, AirRequestType.CONFIGURE_NON_CONNECTABLE_ADVERTISING);     //0x28b0: CONFIGURE_NON_CONNECTABLE_ADVERTISING
        AIR_COMMAND_TO_REQUEST_MAP.put((short) 0x2848, AirRequestType.INITIATE_HUB_ACTION);                        //0x2848: INITIATE_HUB_ACTION
    }

    /*
     * Map from request types to commands numbers.
     *
     * This is used when retrieving the command number for the protocol layer, will map
     * to the AirRequestType. This allows us to use an enum rather than raw int
     * to reference the command.
     *
     * AirRequestType: Short Code - Command Name
     */
    public static final Map<AirRequestType, Short> AIR_REQUEST_TO_COMMAND_MAP = new HashMap<>();

    static {
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_DEBUG_MODE, (short) 0x08d0);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.PARAMETER_GROUP,  (short) 0x0430);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT, (short) 0x0440);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_PERIODIC_WAVEFORM_OUTPUT, (short) 0x2820);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CANCEL_ALL_PERIODIC_OUTPUT, (short) 0x0450);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_AVERAGING_TIME_SPO2, (short) 0x0820);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_SENSITIVITY_MODE, (short) 0x0821);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_FASTSAT_MODE, (short) 0x0822);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_SMARTTONE_MODE, (short) 0x0823);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_WAVEFORM_MODE, (short) 0x0824);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_AVERAGING_TIME_PVI, (short) 0x0825);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_AVERAGING_TIME_RRP, (short) 0x0826);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_RRP_FRESHNESS_TIMEOUT, (short) 0x0827);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.REINITIALIZE_SENSOR, (short) 0x0840);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_WIFI_NETWORK, (short) 0x2840);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_ENTERPRISE_WIFI, (short) 0x284a);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CLEAR_BROKER_CONFIG, (short) 0x2841);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_CLOUD_BROKER_URI, (short) 0x2842);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_CLOUD_TOPIC_BASE_URI, (short) 0x2843);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.FILE_TRANSFER_WRITE, (short) 0x2844);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_CLOUD_USER_NAME_PASSWORD, (short) 0x2849);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_NON_CONNECTABLE_ADVERTISING, (short) 0x28b0);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.INITIATE_HUB_ACTION, (short) 0x2848);
    }

    public static final Map<Short, AirResponseType> AIR_TO_APP_RESPONSE_MAP = new HashMap<>();
    public static final Map<AirResponseType, Short> APP_TO_AIR_RESPONSE_MAP = new HashMap<>();

    static {
        AIR_TO_APP_RESPONSE_MAP.put((short) 0x0601, AirResponseType.ACK);                                               // 0x0601: ACK
        AIR_TO_APP_RESPONSE_MAP.put((short) 0x0602, AirResponseType.NAK);                                               // 0x0602: NAK
        AIR_TO_APP_RESPONSE_MAP.put((short) 0x0630, AirResponseType.PARAMETER_GROUP);                                   // 0x0630: DATA_RESPONSE
        AIR_TO_APP_RESPONSE_MAP.put((short) 0x2a20, AirResponseType.WAVEFORM);                                          // 0x2a20: PERIODIC_WAVEFORM_OUTPUT
    }

    public static final Map<Short, DataGroupType> AIR_TO_APP_PARAMETER_GROUP_TYPE = new HashMap<>();
    public static final Map<DataGroupType, Short> APP_TO_AIR_PARAMETER_GROUP_TYPE = new HashMap<>();

    static {
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put((short) 0x2800, DataGroupType.GROUP_PARAMETER_INFO);                       // 0x2800: GROUP_PARAMETER_INFO
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put((short) 0x2801, DataGroupType.GROUP_SENSOR_CONFIG);                        // 0x2801: GROUP_SENSOR_CONFIG
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put((short) 0x2802, DataGroupType.GROUP_SENSOR_INFO);                          // 0x2802: GROUP_SENSOR_INFO
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put((short) 0x280a, DataGroupType.GROUP_HUB_INFO);                             // 0x280a: GROUP_HUB_INFO
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put((short) 0x280d, DataGroupType.GROUP_VIOLATION);                            // 0x280d: GROUP_VIOLATION
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put((short) 0x280b, DataGroupType.GROUP_HUB_CLOUD_INFO);                       // 0x280b: GROUP_HUB_CLOUD_INFO

        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_PARAMETER_INFO, (short) 0x2800);
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_SENSOR_CONFIG, (short) 0x2801);
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_SENSOR_INFO, (short) 0x2802);
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_HUB_INFO, (short) 0x280a);
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_VIOLATION, (short) 0x280d);
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_HUB_CLOUD_INFO, (short) 0x280b);
    }

    public static final Map<Byte, WaveformSelection> AIR_TO_APP_WAVEFORM_SELECTION = new HashMap<>();
    public static final Map<WaveformSelection, Byte> APP_TO_AIR_WAVEFORM_SELECTION = new HashMap<>();

    static {
        AIR_TO_APP_WAVEFORM_SELECTION.put((byte) 0x01, WaveformSelection.AUTOSCALE_DATA);                               // 0x01: AUTOSCALE_DATA
        AIR_TO_APP_WAVEFORM_SELECTION.put((byte) 0x02, WaveformSelection.CLIPPED_AUTOSCALE_DATA);                       // 0x02: CLIPPED_AUTOSCALE_DATA
        AIR_TO_APP_WAVEFORM_SELECTION.put((byte) 0x04, WaveformSelection.SIGNAL_IQ_DATA);                               // 0x04: SIGNAL_IQ_DATA
        AIR_TO_APP_WAVEFORM_SELECTION.put((byte) 0x40, WaveformSelection.RAW_IR);                                       // 0x40: RAW_IR
        AIR_TO_APP_WAVEFORM_SELECTION.put((byte) 0x80, WaveformSelection.RAW_RED);                                      // 0x80: RAW_RED

        APP_TO_AIR_WAVEFORM_SELECTION.put(WaveformSelection.AUTOSCALE_DATA, (byte) 0x01);
        APP_TO_AIR_WAVEFORM_SELECTION.put(WaveformSelection.CLIPPED_AUTOSCALE_DATA, (byte) 0x02);
        APP_TO_AIR_WAVEFORM_SELECTION.put(WaveformSelection.SIGNAL_IQ_DATA, (byte) 0x04);
        APP_TO_AIR_WAVEFORM_SELECTION.put(WaveformSelection.RAW_IR, (byte) 0x40);
        APP_TO_AIR_WAVEFORM_SELECTION.put(WaveformSelection.RAW_RED, (byte) 0x80);
    }

    public static final Map<Byte, Spo2AveragingTime> AIR_TO_APP_SPO2_AVERAGING_TIME = new HashMap<>();
    public static final Map<Spo2AveragingTime, Byte> APP_TO_AIR_SPO2_AVERAGING_TIME = new HashMap<>();

    static {
        AIR_TO_APP_SPO2_AVERAGING_TIME.put((byte) 0x00, Spo2AveragingTime.TWO_TO_FOUR);                                 // 0x00: TWO_TO_FOUR_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put((byte) 0x01, Spo2AveragingTime.FOUR_TO_SIX);                                 // 0x01: FOUR_TO_SIX_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put((byte) 0x02, Spo2AveragingTime.EIGHT);                                       // 0x02: EIGHT_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put((byte) 0x03, Spo2AveragingTime.TEN);                                         // 0x03: TEN_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put((byte) 0x04, Spo2AveragingTime.TWELVE);                                      // 0x04: TWELVE_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put((byte) 0x05, Spo2AveragingTime.FOURTEEN);                                    // 0x05: FOURTEEN_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put((byte) 0x06, Spo2AveragingTime.SIXTEEN);                                     // 0x06: SIXTEEN_SECONDS

        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.TWO_TO_FOUR, (byte) 0x00);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.FOUR_TO_SIX, (byte) 0x01);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.EIGHT, (byte) 0x02);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.TEN, (byte) 0x03);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.TWELVE, (byte) 0x04);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.FOURTEEN, (byte) 0x05);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.SIXTEEN, (byte) 0x06);
    }

    public static final Map<Byte, PViAveragingTime> AIR_TO_APP_PVI_AVERAGING_TIME = new HashMap<>();
    public static final Map<PViAveragingTime, Byte> APP_TO_AIR_PVI_AVERAGING_TIME = new HashMap<>();

    static {
        AIR_TO_APP_PVI_AVERAGING_TIME.put((byte) 0x00, PViAveragingTime.NORMAL);                                        // 0x00: NORMAL
        AIR_TO_APP_PVI_AVERAGING_TIME.put((byte) 0x01, PViAveragingTime.FAST);                                          // 0x01: FAST

        APP_TO_AIR_PVI_AVERAGING_TIME.put(PViAveragingTime.NORMAL, (byte) 0x00);
        APP_TO_AIR_PVI_AVERAGING_TIME.put(PViAveragingTime.FAST, (byte) 0x01);
    }

    public static final Map<Byte, RRpAveragingTime> AIR_TO_APP_RRP_AVERAGING_TIME = new HashMap<>();
    public static final Map<RRpAveragingTime, Byte> APP_TO_AIR_RRP_AVERAGING_TIME = new HashMap<>();

    static {
        AIR_TO_APP_RRP_AVERAGING_TIME.put((byte) 0x00, RRpAveragingTime.NO_AVERAGING);                                  // 0x00: NO_AVERAGING
        AIR_TO_APP_RRP_AVERAGING_TIME.put((byte) 0x01, RRpAveragingTime.FAST);                                          // 0x01: FAST
        AIR_TO_APP_RRP_AVERAGING_TIME.put((byte) 0x02, RRpAveragingTime.MEDIUM);                                        // 0x02: MEDIUM
        AIR_TO_APP_RRP_AVERAGING_TIME.put((byte) 0x03, RRpAveragingTime.SLOW);                                          // 0x03: SLOW
        AIR_TO_APP_RRP_AVERAGING_TIME.put((byte) 0x04, RRpAveragingTime.TRENDING);                                      // 0x04: TRENDING

        APP_TO_AIR_RRP_AVERAGING_TIME.put(RRpAveragingTime.NO_AVERAGING, (byte) 0x00);
        APP_TO_AIR_RRP_AVERAGING_TIME.put(RRpAveragingTime.FAST, (byte) 0x01);
        APP_TO_AIR_RRP_AVERAGING_TIME.put(RRpAveragingTime.MEDIUM, (byte) 0x02);
        APP_TO_AIR_RRP_AVERAGING_TIME.put(RRpAveragingTime.SLOW, (byte) 0x03);
        APP_TO_AIR_RRP_AVERAGING_TIME.put(RRpAveragingTime.TRENDING, (byte) 0x04);
    }

    public static final Map<Byte, FastSatMode> AIR_TO_APP_FAST_SAT_MODE = new HashMap<>();
    public static final Map<FastSatMode, Byte> APP_TO_AIR_FAST_SAT_MODE = new HashMap<>();

    static {
        AIR_TO_APP_FAST_SAT_MODE.put((byte) 0x00, FastSatMode.OFF);                                                     // 0x00: OFF
        AIR_TO_APP_FAST_SAT_MODE.put((byte) 0x01, FastSatMode.ON);                                                      // 0x01: ON

        APP_TO_AIR_FAST_SAT_MODE.put(FastSatMode.OFF, (byte) 0x00);
        APP_TO_AIR_FAST_SAT_MODE.put(FastSatMode.ON, (byte) 0x01);
    }

    public static final Map<Byte, SensitivityMode> AIR_TO_APP_SENSITIVITY_MODE = new HashMap<>();
    public static final Map<SensitivityMode, Byte> APP_TO_AIR_SENSITIVITY_MODE = new HashMap<>();

    static {
        AIR_TO_APP_SENSITIVITY_MODE.put((byte) 0x00, SensitivityMode.MAXIMUM);                                          // 0x00: MAXIMUM
        AIR_TO_APP_SENSITIVITY_MODE.put((byte) 0x01, SensitivityMode.NORMAL);                                           // 0x01: NORMAL
        AIR_TO_APP_SENSITIVITY_MODE.put((byte) 0x02, SensitivityMode.ADAPTIVE_PROBE_OFF_DETECTION);                     // 0x02: ADAPTIVE_PROBE_OFF_DETECTION

        APP_TO_AIR_SENSITIVITY_MODE.put(SensitivityMode.MAXIMUM, (byte) 0x00);
        APP_TO_AIR_SENSITIVITY_MODE.put(SensitivityMode.NORMAL, (byte) 0x01);
        APP_TO_AIR_SENSITIVITY_MODE.put(SensitivityMode.ADAPTIVE_PROBE_OFF_DETECTION, (byte) 0x02);
    }


    public static final Map<Byte, SmartToneMode> AIR_TO_APP_SMART_TONE_MODE = new HashMap<>();
    public static final Map<SmartToneMode, Byte> APP_TO_AIR_SMART_TONE_MODE = new HashMap<>();

    static {
        AIR_TO_APP_SMART_TONE_MODE.put((byte) 0x00, SmartToneMode.ON);                                                  // 0x00: ON
        AIR_TO_APP_SMART_TONE_MODE.put((byte) 0x01, SmartToneMode.OFF);                                                 // 0x01: OFF

        APP_TO_AIR_SMART_TONE_MODE.put(SmartToneMode.ON, (byte) 0x00);
        APP_TO_AIR_SMART_TONE_MODE.put(SmartToneMode.OFF, (byte) 0x01);

    }

    public static final Map<Byte, WaveformMode> AIR_TO_APP_WAVEFORM_MODE = new HashMap<>();
    public static final Map<WaveformMode, Byte> APP_TO_AIR_WAVEFORM_MODE = new HashMap<>();

    static {
        AIR_TO_APP_WAVEFORM_MODE.put((byte) 0x01, WaveformMode.RESPIRATION_SIGNAL_INCLUDED);                            // 0x01: RESPIRATION_SIGNAL_INCLUDED
        AIR_TO_APP_WAVEFORM_MODE.put((byte) 0x00, WaveformMode.RESPIRATION_SIGNAL_FILTERED_OUT);                        // 0x00: RESPIRATION_SIGNAL_FILTERED_OUT

        APP_TO_AIR_WAVEFORM_MODE.put(WaveformMode.RESPIRATION_SIGNAL_INCLUDED, (byte) 0x01);
        APP_TO_AIR_WAVEFORM_MODE.put(WaveformMode.RESPIRATION_SIGNAL_FILTERED_OUT, (byte) 0x00);
    }

    public static final Map<Byte, OriginatingType> AIR_TO_APP_ORIGINATING_TYPE = new HashMap<>();
    public static final Map<OriginatingType, Byte> APP_TO_AIR_ORIGINATING_TYPE = new HashMap<>();

    static {
        AIR_TO_APP_ORIGINATING_TYPE.put((byte) 0x00, OriginatingType.ONE_TIME_REQUEST_BY_HOST);                        // 0x00: ONE_TIME_REQUEST_BY_HOST
        AIR_TO_APP_ORIGINATING_TYPE.put((byte) 0x01, OriginatingType.SCHEDULED_AT_PERIODIC_RATE_BY_HOST);               // 0x01: SCHEDULED_AT_PERIODIC_RATE_BY_HOST
        AIR_TO_APP_ORIGINATING_TYPE.put((byte) 0x02, OriginatingType.ON_CHANGE_PUSH_FROM_BOARD);                        // 0x02: ON_CHANGE_PUSH_FROM_BOARD

        APP_TO_AIR_ORIGINATING_TYPE.put(OriginatingType.ONE_TIME_REQUEST_BY_HOST, (byte) 0x00);
        APP_TO_AIR_ORIGINATING_TYPE.put(OriginatingType.SCHEDULED_AT_PERIODIC_RATE_BY_HOST, (byte) 0x01);
        APP_TO_AIR_ORIGINATING_TYPE.put(OriginatingType.ON_CHANGE_PUSH_FROM_BOARD,  (byte) 0x02);
    }
    public static final Map<Short, NakType> AIR_TO_APP_NAK_TYPE = new HashMap<>();
    public static final Map<NakType, Short> APP_TO_AIR_NAK_TYPE = new HashMap<>();

    static {
        AIR_TO_APP_NAK_TYPE.put((short) 0x0000, NakType.BAD_PACKET);                                                    // 0x0000: BAD_PACKET
        AIR_TO_APP_NAK_TYPE.put((short) 0x0001, NakType.INVALID_COMMAND);                                               // 0x0001: INVALID_COMMAND

        APP_TO_AIR_NAK_TYPE.put(NakType.BAD_PACKET, (short) 0x0000);
        APP_TO_AIR_NAK_TYPE.put(NakType.INVALID_COMMAND, (short) 0x0001);
    }

    public static final Map<Integer, BoardFailureCode> AIR_TO_APP_BOARD_FAILURE_CODE = new HashMap<>();
    public static final Map<BoardFailureCode, Integer> APP_TO_AIR_BOARD_FAILURE_CODE = new HashMap<>();

    static {
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x0000, BoardFailureCode.NO_FAILURE);                                   // 0x0000: NO_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x0001, BoardFailureCode.FLASH_CHECKSUM_FAILURE);                       // 0x0001: FLASH_CHECKSUM_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x0002, BoardFailureCode.HARDWARE_INITIALIZATION_FAILURE);              // 0x0002: HARDWARE_INITIALIZATION_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x0003, BoardFailureCode.MISSING_FT_DATA);                              // 0x0003: MISSING_FT_DATA
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x0004, BoardFailureCode.WATCHDOG_FAILURE);                             // 0x0004: WATCHDOG_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x0005, BoardFailureCode.SENSOR_FAILURE);                               // 0x0005: SENSOR_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x0006, BoardFailureCode.ADC_ANALOG_VOLTAGE_DIAGNOSTIC_FAILURE);        // 0x0006: ADC_ANALOG_VOLTAGE_DIAGNOSTIC_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x0007, BoardFailureCode.SYSTEM_VOLTAGE_DIAGNOSTIC_FAILURE);            // 0x0007: SYSTEM_VOLTAGE_DIAGNOSTIC_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x0008, BoardFailureCode.BATTERY_VOLTAGE_DIAGNOSTIC_FAILURE);           // 0x0008: BATTERY_VOLTAGE_DIAGNOSTIC_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x0009, BoardFailureCode.DSP_RAW_QUEUE_OVERRUN);                        // 0x0009: DSP_RAW_QUEUE_OVERRUN
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x000A, BoardFailureCode.ADC_COM_FAILURE);                              // 0x000A: ADC_COM_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x000B, BoardFailureCode.DATABASE_FAILURE);                             // 0x000B: DATABASE_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put((int) 0x000C, BoardFailureCode.INVALID_MASTER_CONTROL_STATE);                 // 0x000C: INVALID_MASTER_CONTROL_STATE

        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.NO_FAILURE, (int) 0x0000);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.FLASH_CHECKSUM_FAILURE, (int) 0x0001);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.HARDWARE_INITIALIZATION_FAILURE, (int) 0x0002);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.MISSING_FT_DATA, (int) 0x0003);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.WATCHDOG_FAILURE, (int) 0x0004);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.SENSOR_FAILURE, (int) 0x0005);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.ADC_ANALOG_VOLTAGE_DIAGNOSTIC_FAILURE, (int) 0x0006);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.SYSTEM_VOLTAGE_DIAGNOSTIC_FAILURE, (int) 0x0007);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.BATTERY_VOLTAGE_DIAGNOSTIC_FAILURE, (int) 0x0008);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.DSP_RAW_QUEUE_OVERRUN, (int) 0x0009);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.ADC_COM_FAILURE, (int) 0x000A);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.DATABASE_FAILURE, (int) 0x000B);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.INVALID_MASTER_CONTROL_STATE, (int) 0x000C);
    }

    public static final Map<Integer, SensorFailureCode> AIR_TO_APP_SENSOR_FAILURE_CODE = new HashMap<>();
    public static final Map<SensorFailureCode, Integer> APP_TO_AIR_SENSOR_FAILURE_CODE = new HashMap<>();

    static {
        AIR_TO_APP_SENSOR_FAILURE_CODE.put((int) 0x0000, SensorFailureCode.NO_FAILURE);                                 // 0x0000: NO_FAILURE
        AIR_TO_APP_SENSOR_FAILURE_CODE.put((int) 0x0001, SensorFailureCode.OPEN_LED);                                   // 0x0001: OPEN_LED
        AIR_TO_APP_SENSOR_FAILURE_CODE.put((int) 0x0002, SensorFailureCode.SHORTED_LED);                                // 0x0002: SHORTED_LED
        AIR_TO_APP_SENSOR_FAILURE_CODE.put((int) 0x0006, SensorFailureCode.MEMORY_FAILURE);                             // 0x0006: MEMORY_FAILURE
        AIR_TO_APP_SENSOR_FAILURE_CODE.put((int) 0x0008, SensorFailureCode.INVALID_SITE_ID);                            // 0x0008: INVALID_SITE_ID

        APP_TO_AIR_SENSOR_FAILURE_CODE.put(SensorFailureCode.NO_FAILURE, (int) 0x0000);
        APP_TO_AIR_SENSOR_FAILURE_CODE.put(SensorFailureCode.OPEN_LED, (int) 0x0001);
        APP_TO_AIR_SENSOR_FAILURE_CODE.put(SensorFailureCode.SHORTED_LED, (int) 0x0002);
        APP_TO_AIR_SENSOR_FAILURE_CODE.put(SensorFailureCode.MEMORY_FAILURE, (int) 0x0006);
        APP_TO_AIR_SENSOR_FAILURE_CODE.put(SensorFailureCode.INVALID_SITE_ID, (int) 0x0008);
    }

    public static final Map<Integer, SensorType> AIR_TO_APP_TO_SENSOR_TYPE = new HashMap<>();
    public static final Map<SensorType, Integer> APP_TO_AIR_SENSOR_TYPE = new HashMap<>();

    static {
        AIR_TO_APP_TO_SENSOR_TYPE.put((int) 0x0000, SensorType.ADULT);                                                  // 0x00: ADULT
        AIR_TO_APP_TO_SENSOR_TYPE.put((int) 0x0001, SensorType.NEONATE);                                                // 0x01: NEONATE
        AIR_TO_APP_TO_SENSOR_TYPE.put((int) 0x0002, SensorType.NOT_YET_DETERMINED);                                     // 0x02: NOT_YET_DETERMINED

        APP_TO_AIR_SENSOR_TYPE.put(SensorType.ADULT, (int) 0x00);
        APP_TO_AIR_SENSOR_TYPE.put(SensorType.NEONATE, (int) 0x01);
        APP_TO_AIR_SENSOR_TYPE.put(SensorType.NOT_YET_DETERMINED, (int) 0x02);
    }

    public static final Map<AirConstants.FileType, RequestType> FILE_TYPE_TO_APP_MAP = new HashMap<>();
    static {
        FILE_TYPE_TO_APP_MAP.put(AirConstants.FileType.MQTT_CLIENT_X509_CERTIFICATE, RequestType.TRANSFER_MQTT_CLIENT_X509_CERTIFICATE);
        FILE_TYPE_TO_APP_MAP.put(AirConstants.FileType.MQTT_CLIENT_PRIVATE_KEY, RequestType.TRANSFER_MQTT_CLIENT_PRIVATE_KEY);
        FILE_TYPE_TO_APP_MAP.put(AirConstants.FileType.MQTT_WPA_CERTIFICATE_AUTHORITY, RequestType.TRANSFER_MQTT_WPA_CERTIFICATE_AUTHORITY);
        FILE_TYPE_TO_APP_MAP.put(AirConstants.FileType.MQTT_WPA_CLIENT_CERTIFICATE, RequestType.TRANSFER_MQTT_WPA_CLIENT_CERTIFICATE);
        FILE_TYPE_TO_APP_MAP.put(AirConstants.FileType.MQTT_WPA_CLIENT_PRIVATE_KEY, RequestType.TRANSFER_MQTT_WPA_CLIENT_PRIVATE_KEY);
    }

}
