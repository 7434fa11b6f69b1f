/*
 * Holds the static lookup tables that convert between AIR wire values, taken as short, byte, int
 * or FileType constants from AirConstants, and the enums used by the common library and the app
 * layer. Most concepts get a pair of HashMaps, one keyed by the wire value for decoding and one
 * keyed by the enum for encoding, each filled in the static block placed right after its
 * declaration. The JVM runs field initializers and static blocks in textual order as part of class
 * initialization, so every block has finished before code in another class can read any table. All
 * lookups are plain Map.get calls, which return null for a key no block registered, so each caller
 * has to handle a miss. The tables are public, mutable and shared by the whole process: a put or
 * remove from outside changes every later lookup, and a forward table only stays the inverse of
 * its reverse table if both are edited together.
 */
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
        // The LinkedHashSet keeps insertion order, so iterating yields FUNC_SPO2, PR, PI, PVI, RRP
        // in exactly this sequence; adding an ID that is already present changes nothing, and
        // contains returns false for every ParameterID not added in this block.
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
        // Keys are boxed as Integer, which compiles only because each constant here is an int; a
        // caller holding the value as a short or byte must widen it to int before calling get,
        // because a Short or Byte key never equals an Integer. SystemException and
        // ParameterException constants share this one key space, so if two of them had the same
        // value the later put would silently replace the earlier pair. The first element of each
        // Pair records whether the condition concerns the device or a parameter, and the second
        // gives the common ExceptionID.
        AIR_EXCEPTION_MAP.put(AirConstants.SystemException.NO_SENSOR_CONNECTED, new Pair<>(ExceptionType.DEVICE, ExceptionID.NO_SENSOR_CONNECTED));     // NO_SENSOR_CONNECTED
        AIR_EXCEPTION_MAP.put(AirConstants.SystemException.DEFECTIVE_SENSOR, new Pair<>(ExceptionType.DEVICE, ExceptionID.DEFECTIVE_SENSOR));       // DEFECTIVE_SENSOR
        AIR_EXCEPTION_MAP.put(AirConstants.SystemException.SENSOR_OFF_PATIENT, new Pair<>(ExceptionType.DEVICE, ExceptionID.SENSOR_OFF_PATIENT));   // SENSOR_OFF_PATIENT
        AIR_EXCEPTION_MAP.put(AirConstants.SystemException.PULSE_SEARCH, new Pair<>(ExceptionType.DEVICE, ExceptionID.PULSE_SEARCH));         // PULSE_SEARCH
        AIR_EXCEPTION_MAP.put(AirConstants.SystemException.INTERFERENCE_DETECTED, new Pair<>(ExceptionType.DEVICE, ExceptionID.INTERFERENCE_DETECTED)); // INTERFERENCE_DETECTED
        AIR_EXCEPTION_MAP.put(AirConstants.SystemException.LOW_PERFUSION_INDEX, new Pair<>(ExceptionType.DEVICE, ExceptionID.LOW_PERFUSION_INDEX));  // LOW_PERFUSION_INDEX
        // The AIR and common names differ here, LOW_SENSOR_BATTERY on the wire against LOW_BATTERY
        // in the common library, so a search for either name alone misses this pairing.
        AIR_EXCEPTION_MAP.put(AirConstants.SystemException.LOW_SENSOR_BATTERY, new Pair<>(ExceptionType.DEVICE, ExceptionID.LOW_BATTERY));         // LOW_BATTERY
        AIR_EXCEPTION_MAP.put(AirConstants.SystemException.SENSOR_LIFE_EXPIRED, new Pair<>(ExceptionType.DEVICE, ExceptionID.SENSOR_LIFE_EXPIRED));      // SENSOR_LIFE_EXPIRED
        AIR_EXCEPTION_MAP.put(AirConstants.SystemException.SENSOR_LIFE_NEAR_EXPIRATION, new Pair<>(ExceptionType.DEVICE, ExceptionID.SENSOR_LIFE_NEAR_EXPIRATION));  // SENSOR_LIFE_NEAR_EXPIRATION
        AIR_EXCEPTION_MAP.put(AirConstants.SystemException.INCOMPATIBLE_SENSOR, new Pair<>(ExceptionType.DEVICE, ExceptionID.INCOMPATIBLE_SENSOR));     // INCOMPATIBLE_SENSOR
        // From this entry on, the pairs carry ExceptionType.PARAMETER instead of DEVICE; note that
        // STARTUP_STATE decodes to ExceptionID.STARTUP under a shorter name.
        AIR_EXCEPTION_MAP.put(AirConstants.ParameterException.LOW_CONFIDENCE, new Pair<>(ExceptionType.PARAMETER, ExceptionID.LOW_CONFIDENCE));         // LOW_CONFIDENCE
        AIR_EXCEPTION_MAP.put(AirConstants.ParameterException.INVALID, new Pair<>(ExceptionType.PARAMETER, ExceptionID.INVALID));                // INVALID
        AIR_EXCEPTION_MAP.put(AirConstants.ParameterException.STARTUP_STATE, new Pair<>(ExceptionType.PARAMETER, ExceptionID.STARTUP));               // STARTUP
    }
    /**
     * Same key and value shape as AIR_EXCEPTION_MAP, with Integer keys and (ExceptionType,
     * ExceptionID) pairs; get returns null for any key not put into it.
     */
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
        // Keys are Short, so the lookup value must also be a short: passing an int autoboxes to
        // Integer, which never equals a Short, and get returns null even when the numbers match. A
        // command field read as an int should be cast with (short) first; the cast keeps the low
        // 16 bits, so it matches a short constant with the same bit pattern even when that
        // constant is negative as a short.
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_DEBUG_MODE, AirRequestType.CONFIGURE_DEBUG_MODE);                       //0x08d0: CONFIGURE_DEBUG_MODE
        // Several entries pair constants whose names differ between the two sides; here
        // REQUEST_PARAMETER_GROUP decodes to AirRequestType.PARAMETER_GROUP, so renaming or
        // searching has to cover both spellings.
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.REQUEST_PARAMETER_GROUP, AirRequestType.PARAMETER_GROUP);                            //0x0430: DATA_REQUEST
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT, AirRequestType.CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT);  //0x0440: CONFIGURE_PERIODIC_DATA_GROUP_OUTPUT
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_PERIODIC_WAVEFORM_OUTPUT, AirRequestType.CONFIGURE_PERIODIC_WAVEFORM_OUTPUT);         //0x2820: CONFIGURE_PERIODIC_WAVEFORM_OUTPUT
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CANCEL_ALL_PERIODIC_OUTPUT, AirRequestType.CANCEL_ALL_PERIODIC_OUTPUT);                 //0x0450: CANCEL_ALL_PERIODIC_OUTPUT
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_SPO2_AVERAGING_TIME, AirRequestType.CONFIGURE_AVERAGING_TIME_SPO2);              //0x0820: CONFIGURE_AVERAGING_TIME_SPO2
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_SENSITIVITY_MODE, AirRequestType.CONFIGURE_SENSITIVITY_MODE);                 //0x0821: CONFIGURE_SENSITIVITY_MODE
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_FASTSAT_MODE, AirRequestType.CONFIGURE_FASTSAT_MODE);                     //0x0822: CONFIGURE_FASTSAT_MODE
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_SMARTTONE_MODE, AirRequestType.CONFIGURE_SMARTTONE_MODE);                   //0x0823: CONFIGURE_SMARTTONE_MODE
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_WAVEFORM_MODE, AirRequestType.CONFIGURE_WAVEFORM_MODE);                    //0x0824: CONFIGURE_WAVEFORM_MODE
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_PVI_AVERAGING_TIME, AirRequestType.CONFIGURE_AVERAGING_TIME_PVI);               //0x0825: CONFIGURE_AVERAGING_TIME_PVI
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_RRP_AVERAGING_TIME, AirRequestType.CONFIGURE_AVERAGING_TIME_RRP);               //0x0826: CONFIGURE_AVERAGING_TIME_RRP
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_RRP_FRESHNESS_AVERAGING_TIMEOUT, AirRequestType.CONFIGURE_RRP_FRESHNESS_TIMEOUT);            //0x0827: CONFIGURE_RRP_FRESHNESS_TIMEOUT
        // The wire constant REINITIALIZING_SENSOR pairs with the request type REINITIALIZE_SENSOR;
        // the names differ only in tense.
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.REINITIALIZING_SENSOR, AirRequestType.REINITIALIZE_SENSOR);                        //0x0840: REINITIALIZING_SENSOR
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_WIFI_NETWORK, AirRequestType.CONFIGURE_WIFI_NETWORK);                     //0x2840: CONFIGURE_WIFI_NETWORK
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_ENTERPRISE_WIFI, AirRequestType.CONFIGURE_ENTERPRISE_WIFI);                  //0x284a: CONFIGURE_ENTERPRISE_WIFI
        // CLEAR_CLOUD_BROKER_CONFIGURATION on the wire pairs with the shorter
        // AirRequestType.CLEAR_BROKER_CONFIG.
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CLEAR_CLOUD_BROKER_CONFIGURATION, AirRequestType.CLEAR_BROKER_CONFIG);                        //0x2841: CLEAR_BROKER_CONFIG
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_CLOUD_BROKER_URI, AirRequestType.CONFIGURE_CLOUD_BROKER_URI);                 //0x2842: CONFIGURE_CLOUD_BROKER_URI
        // The wire name keeps BROKER (CONFIGURE_CLOUD_BROKER_TOPIC_BASE_URI) while the request
        // type drops it (CONFIGURE_CLOUD_TOPIC_BASE_URI).
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_CLOUD_BROKER_TOPIC_BASE_URI, AirRequestType.CONFIGURE_CLOUD_TOPIC_BASE_URI);             //0x2843: CONFIGURE_CLOUD_TOPIC_BASE_URI
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.FILE_TRANSFER_WRITE, AirRequestType.FILE_TRANSFER_WRITE);                        //0x2844: FILE_TRANSFER_WRITE
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_CLOUD_USER_NAME_PASSWORD, AirRequestType.CONFIGURE_CLOUD_USER_NAME_PASSWORD);        //0x2849: CONFIGURE_CLOUD_USER_NAME_PASSWORD
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.CONFIGURE_NON_CONNECTABLE_ADVERTISING, AirRequestType.CONFIGURE_NON_CONNECTABLE_ADVERTISING);     //0x28b0: CONFIGURE_NON_CONNECTABLE_ADVERTISING
        AIR_COMMAND_TO_REQUEST_MAP.put(AirConstants.CommandID.INITIATE_HUB_ACTION, AirRequestType.INITIATE_HUB_ACTION);                        //0x2848: INITIATE_HUB_ACTION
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
        // Each of the 23 request types here has its mirror entry in AIR_COMMAND_TO_REQUEST_MAP, so
        // a round trip returns the starting value: CANCEL_ALL_PERIODIC_OUTPUT gives
        // AirConstants.CommandID.CANCEL_ALL_PERIODIC_OUTPUT, and that short looked up in the other
        // map gives CANCEL_ALL_PERIODIC_OUTPUT again. A new command needs an entry in both maps,
        // or encoding or decoding it returns null.
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_DEBUG_MODE, AirConstants.CommandID.CONFIGURE_DEBUG_MODE);
        // The extra space before the second argument has no effect on the entry.
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.PARAMETER_GROUP,  AirConstants.CommandID.REQUEST_PARAMETER_GROUP);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT, AirConstants.CommandID.CONFIGURE_PERIODIC_PARAMETER_GROUP_OUTPUT);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_PERIODIC_WAVEFORM_OUTPUT, AirConstants.CommandID.CONFIGURE_PERIODIC_WAVEFORM_OUTPUT);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CANCEL_ALL_PERIODIC_OUTPUT, AirConstants.CommandID.CANCEL_ALL_PERIODIC_OUTPUT);
        // The request-type name puts SPO2 last (CONFIGURE_AVERAGING_TIME_SPO2) while the command
        // constant puts it in the middle; the PVI and RRP entries below follow the same pattern.
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_AVERAGING_TIME_SPO2, AirConstants.CommandID.CONFIGURE_SPO2_AVERAGING_TIME);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_SENSITIVITY_MODE, AirConstants.CommandID.CONFIGURE_SENSITIVITY_MODE);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_FASTSAT_MODE, AirConstants.CommandID.CONFIGURE_FASTSAT_MODE);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_SMARTTONE_MODE, AirConstants.CommandID.CONFIGURE_SMARTTONE_MODE);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_WAVEFORM_MODE, AirConstants.CommandID.CONFIGURE_WAVEFORM_MODE);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_AVERAGING_TIME_PVI, AirConstants.CommandID.CONFIGURE_PVI_AVERAGING_TIME);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_AVERAGING_TIME_RRP, AirConstants.CommandID.CONFIGURE_RRP_AVERAGING_TIME);
        // The request type CONFIGURE_RRP_FRESHNESS_TIMEOUT maps to the longer constant
        // CONFIGURE_RRP_FRESHNESS_AVERAGING_TIMEOUT.
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_RRP_FRESHNESS_TIMEOUT, AirConstants.CommandID.CONFIGURE_RRP_FRESHNESS_AVERAGING_TIMEOUT);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.REINITIALIZE_SENSOR, AirConstants.CommandID.REINITIALIZING_SENSOR);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_WIFI_NETWORK, AirConstants.CommandID.CONFIGURE_WIFI_NETWORK);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_ENTERPRISE_WIFI, AirConstants.CommandID.CONFIGURE_ENTERPRISE_WIFI);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CLEAR_BROKER_CONFIG, AirConstants.CommandID.CLEAR_CLOUD_BROKER_CONFIGURATION);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_CLOUD_BROKER_URI, AirConstants.CommandID.CONFIGURE_CLOUD_BROKER_URI);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_CLOUD_TOPIC_BASE_URI, AirConstants.CommandID.CONFIGURE_CLOUD_BROKER_TOPIC_BASE_URI);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.FILE_TRANSFER_WRITE, AirConstants.CommandID.FILE_TRANSFER_WRITE);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_CLOUD_USER_NAME_PASSWORD, AirConstants.CommandID.CONFIGURE_CLOUD_USER_NAME_PASSWORD);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.CONFIGURE_NON_CONNECTABLE_ADVERTISING, AirConstants.CommandID.CONFIGURE_NON_CONNECTABLE_ADVERTISING);
        AIR_REQUEST_TO_COMMAND_MAP.put(AirRequestType.INITIATE_HUB_ACTION, AirConstants.CommandID.INITIATE_HUB_ACTION);
    }

    /**
     * Short keys again, so the response ID read from a packet must be a short when it is passed to
     * get. Only the four response IDs put in the block below decode; any other value returns null,
     * including a command ID fed here by mistake.
     */
    public static final Map<Short, AirResponseType> AIR_TO_APP_RESPONSE_MAP = new HashMap<>();
    public static final Map<AirResponseType, Short> APP_TO_AIR_RESPONSE_MAP = new HashMap<>();

    static {
        AIR_TO_APP_RESPONSE_MAP.put(AirConstants.ResponseID.ACK, AirResponseType.ACK);                                               // 0x0601: ACK
        AIR_TO_APP_RESPONSE_MAP.put(AirConstants.ResponseID.NAK, AirResponseType.NAK);                                               // 0x0602: NAK
        AIR_TO_APP_RESPONSE_MAP.put(AirConstants.ResponseID.PARAMETER_GROUP, AirResponseType.PARAMETER_GROUP);                                   // 0x0630: DATA_RESPONSE
        // The constant WAVEFORMS is plural while the AirResponseType is the singular WAVEFORM.
        AIR_TO_APP_RESPONSE_MAP.put(AirConstants.ResponseID.WAVEFORMS, AirResponseType.WAVEFORM);                                          // 0x2a20: PERIODIC_WAVEFORM_OUTPUT
    }

    /**
     * Decodes and encodes the group ID carried in parameter-group traffic; both maps use Short for
     * the wire side, so the same short-casting rule as the command maps applies.
     */
    public static final Map<Short, DataGroupType> AIR_TO_APP_PARAMETER_GROUP_TYPE = new HashMap<>();
    public static final Map<DataGroupType, Short> APP_TO_AIR_PARAMETER_GROUP_TYPE = new HashMap<>();

    static {
        // The wire constant GROUP_PARAMETER decodes to DataGroupType.GROUP_PARAMETER_INFO; the
        // other five group names match on both sides.
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put(AirConstants.GroupID.GROUP_PARAMETER, DataGroupType.GROUP_PARAMETER_INFO);                       // 0x2800: GROUP_PARAMETER_INFO
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put(AirConstants.GroupID.GROUP_SENSOR_CONFIG, DataGroupType.GROUP_SENSOR_CONFIG);                        // 0x2801: GROUP_SENSOR_CONFIG
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put(AirConstants.GroupID.GROUP_SENSOR_INFO, DataGroupType.GROUP_SENSOR_INFO);                          // 0x2802: GROUP_SENSOR_INFO
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put(AirConstants.GroupID.GROUP_HUB_INFO, DataGroupType.GROUP_HUB_INFO);                             // 0x280a: GROUP_HUB_INFO
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put(AirConstants.GroupID.GROUP_VIOLATION, DataGroupType.GROUP_VIOLATION);                            // 0x280d: GROUP_VIOLATION
        AIR_TO_APP_PARAMETER_GROUP_TYPE.put(AirConstants.GroupID.GROUP_HUB_CLOUD_INFO, DataGroupType.GROUP_HUB_CLOUD_INFO);                       // 0x280b: GROUP_HUB_CLOUD_INFO

        // Holds the same six pairs as the decode block, reversed. HashMap ignores insertion order,
        // so the listing order of these puts has no effect on lookups.
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_PARAMETER_INFO, AirConstants.GroupID.GROUP_PARAMETER);
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_SENSOR_CONFIG, AirConstants.GroupID.GROUP_SENSOR_CONFIG);
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_SENSOR_INFO, AirConstants.GroupID.GROUP_SENSOR_INFO);
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_HUB_INFO, AirConstants.GroupID.GROUP_HUB_INFO);
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_VIOLATION, AirConstants.GroupID.GROUP_VIOLATION);
        APP_TO_AIR_PARAMETER_GROUP_TYPE.put(DataGroupType.GROUP_HUB_CLOUD_INFO, AirConstants.GroupID.GROUP_HUB_CLOUD_INFO);
    }

    /**
     * Byte keys here. A byte whose top bit is set is negative in Java, so the lookup must pass the
     * raw byte, or an int cast to byte, and not an int that was masked to a positive value, since
     * an Integer never equals a Byte. The unqualified WaveformSelection refers to the imported app
     * enum, and AirConstants.WaveformSelection is the wire constant holder; the mode, averaging,
     * failure and type tables below follow the same split.
     */
    public static final Map<Byte, WaveformSelection> AIR_TO_APP_WAVEFORM_SELECTION = new HashMap<>();
    public static final Map<WaveformSelection, Byte> APP_TO_AIR_WAVEFORM_SELECTION = new HashMap<>();

    static {
        AIR_TO_APP_WAVEFORM_SELECTION.put(AirConstants.WaveformSelection.AUTOSCALE_DATA, WaveformSelection.AUTOSCALE_DATA);                               // 0x01: AUTOSCALE_DATA
        AIR_TO_APP_WAVEFORM_SELECTION.put(AirConstants.WaveformSelection.CLIPPED_AUTOSCALE_DATA, WaveformSelection.CLIPPED_AUTOSCALE_DATA);                       // 0x02: CLIPPED_AUTOSCALE_DATA
        AIR_TO_APP_WAVEFORM_SELECTION.put(AirConstants.WaveformSelection.SIGNAL_IQ_DATA, WaveformSelection.SIGNAL_IQ_DATA);                               // 0x04: SIGNAL_IQ_DATA
        // RAW_IR_DATA and RAW_RED_DATA on the wire pair with the shorter enum names RAW_IR and
        // RAW_RED.
        AIR_TO_APP_WAVEFORM_SELECTION.put(AirConstants.WaveformSelection.RAW_IR_DATA, WaveformSelection.RAW_IR);                                       // 0x40: RAW_IR
        AIR_TO_APP_WAVEFORM_SELECTION.put(AirConstants.WaveformSelection.RAW_RED_DATA, WaveformSelection.RAW_RED);                                      // 0x80: RAW_RED

        // Reverse of the table above with the same five pairs; an app selection not listed here
        // encodes to null.
        APP_TO_AIR_WAVEFORM_SELECTION.put(WaveformSelection.AUTOSCALE_DATA, AirConstants.WaveformSelection.AUTOSCALE_DATA);
        APP_TO_AIR_WAVEFORM_SELECTION.put(WaveformSelection.CLIPPED_AUTOSCALE_DATA, AirConstants.WaveformSelection.CLIPPED_AUTOSCALE_DATA);
        APP_TO_AIR_WAVEFORM_SELECTION.put(WaveformSelection.SIGNAL_IQ_DATA, AirConstants.WaveformSelection.SIGNAL_IQ_DATA);
        APP_TO_AIR_WAVEFORM_SELECTION.put(WaveformSelection.RAW_IR, AirConstants.WaveformSelection.RAW_IR_DATA);
        APP_TO_AIR_WAVEFORM_SELECTION.put(WaveformSelection.RAW_RED, AirConstants.WaveformSelection.RAW_RED_DATA);
    }

    /**
     * Seven averaging-time settings, each enum constant having the same name as its
     * AirConstants.Spo2AverageTime counterpart (note Average, not Averaging, in the holder name).
     */
    public static final Map<Byte, Spo2AveragingTime> AIR_TO_APP_SPO2_AVERAGING_TIME = new HashMap<>();
    public static final Map<Spo2AveragingTime, Byte> APP_TO_AIR_SPO2_AVERAGING_TIME = new HashMap<>();

    static {
        AIR_TO_APP_SPO2_AVERAGING_TIME.put(AirConstants.Spo2AverageTime.TWO_TO_FOUR, Spo2AveragingTime.TWO_TO_FOUR);                                 // 0x00: TWO_TO_FOUR_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put(AirConstants.Spo2AverageTime.FOUR_TO_SIX, Spo2AveragingTime.FOUR_TO_SIX);                                 // 0x01: FOUR_TO_SIX_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put(AirConstants.Spo2AverageTime.EIGHT, Spo2AveragingTime.EIGHT);                                       // 0x02: EIGHT_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put(AirConstants.Spo2AverageTime.TEN, Spo2AveragingTime.TEN);                                         // 0x03: TEN_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put(AirConstants.Spo2AverageTime.TWELVE, Spo2AveragingTime.TWELVE);                                      // 0x04: TWELVE_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put(AirConstants.Spo2AverageTime.FOURTEEN, Spo2AveragingTime.FOURTEEN);                                    // 0x05: FOURTEEN_SECONDS
        AIR_TO_APP_SPO2_AVERAGING_TIME.put(AirConstants.Spo2AverageTime.SIXTEEN, Spo2AveragingTime.SIXTEEN);                                     // 0x06: SIXTEEN_SECONDS

        // Mirror of the seven decode pairs, so a setting read from the device and written back
        // unchanged encodes to the byte it came from.
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.TWO_TO_FOUR, AirConstants.Spo2AverageTime.TWO_TO_FOUR);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.FOUR_TO_SIX, AirConstants.Spo2AverageTime.FOUR_TO_SIX);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.EIGHT, AirConstants.Spo2AverageTime.EIGHT);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.TEN, AirConstants.Spo2AverageTime.TEN);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.TWELVE, AirConstants.Spo2AverageTime.TWELVE);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.FOURTEEN, AirConstants.Spo2AverageTime.FOURTEEN);
        APP_TO_AIR_SPO2_AVERAGING_TIME.put(Spo2AveragingTime.SIXTEEN, AirConstants.Spo2AverageTime.SIXTEEN);
    }

    /**
     * Only two PVI averaging settings exist on either side, NORMAL and FAST; any other byte
     * decodes to null.
     */
    public static final Map<Byte, PViAveragingTime> AIR_TO_APP_PVI_AVERAGING_TIME = new HashMap<>();
    public static final Map<PViAveragingTime, Byte> APP_TO_AIR_PVI_AVERAGING_TIME = new HashMap<>();

    static {
        AIR_TO_APP_PVI_AVERAGING_TIME.put(AirConstants.PViAverageTime.NORMAL, PViAveragingTime.NORMAL);                                        // 0x00: NORMAL
        AIR_TO_APP_PVI_AVERAGING_TIME.put(AirConstants.PViAverageTime.FAST, PViAveragingTime.FAST);                                          // 0x01: FAST

        // Reverse pair for the two PVI settings above.
        APP_TO_AIR_PVI_AVERAGING_TIME.put(PViAveragingTime.NORMAL, AirConstants.PViAverageTime.NORMAL);
        APP_TO_AIR_PVI_AVERAGING_TIME.put(PViAveragingTime.FAST, AirConstants.PViAverageTime.FAST);
    }

    /**
     * The imported enum and the nested AirConstants class share the simple name RRpAveragingTime;
     * the qualified form always means the wire constant holder, and the bare name means the app
     * enum.
     */
    public static final Map<Byte, RRpAveragingTime> AIR_TO_APP_RRP_AVERAGING_TIME = new HashMap<>();
    public static final Map<RRpAveragingTime, Byte> APP_TO_AIR_RRP_AVERAGING_TIME = new HashMap<>();

    static {
        // Five RRP averaging levels, from NO_AVERAGING through TRENDING, each decoding to the enum
        // constant of the same name.
        AIR_TO_APP_RRP_AVERAGING_TIME.put(AirConstants.RRpAveragingTime.NO_AVERAGING, RRpAveragingTime.NO_AVERAGING);                                  // 0x00: NO_AVERAGING
        AIR_TO_APP_RRP_AVERAGING_TIME.put(AirConstants.RRpAveragingTime.FAST, RRpAveragingTime.FAST);                                          // 0x01: FAST
        AIR_TO_APP_RRP_AVERAGING_TIME.put(AirConstants.RRpAveragingTime.MEDIUM, RRpAveragingTime.MEDIUM);                                        // 0x02: MEDIUM
        AIR_TO_APP_RRP_AVERAGING_TIME.put(AirConstants.RRpAveragingTime.SLOW, RRpAveragingTime.SLOW);                                          // 0x03: SLOW
        AIR_TO_APP_RRP_AVERAGING_TIME.put(AirConstants.RRpAveragingTime.TRENDING, RRpAveragingTime.TRENDING);                                      // 0x04: TRENDING

        // Reverse of the five RRP pairs above, with the same pairs in the same order.
        APP_TO_AIR_RRP_AVERAGING_TIME.put(RRpAveragingTime.NO_AVERAGING, AirConstants.RRpAveragingTime.NO_AVERAGING);
        APP_TO_AIR_RRP_AVERAGING_TIME.put(RRpAveragingTime.FAST, AirConstants.RRpAveragingTime.FAST);
        APP_TO_AIR_RRP_AVERAGING_TIME.put(RRpAveragingTime.MEDIUM, AirConstants.RRpAveragingTime.MEDIUM);
        APP_TO_AIR_RRP_AVERAGING_TIME.put(RRpAveragingTime.SLOW, AirConstants.RRpAveragingTime.SLOW);
        APP_TO_AIR_RRP_AVERAGING_TIME.put(RRpAveragingTime.TRENDING, AirConstants.RRpAveragingTime.TRENDING);
    }

    /**
     * The wire holder is spelled AirConstants.FasSatMode and the app enum FastSatMode; both
     * spellings are needed when tracing these entries.
     */
    public static final Map<Byte, FastSatMode> AIR_TO_APP_FAST_SAT_MODE = new HashMap<>();
    public static final Map<FastSatMode, Byte> APP_TO_AIR_FAST_SAT_MODE = new HashMap<>();

    static {
        AIR_TO_APP_FAST_SAT_MODE.put(AirConstants.FasSatMode.OFF, FastSatMode.OFF);                                                     // 0x00: OFF
        AIR_TO_APP_FAST_SAT_MODE.put(AirConstants.FasSatMode.ON, FastSatMode.ON);                                                      // 0x01: ON

        // Encodes the two FastSat states; the pair stays a true inverse only while both blocks
        // list the same two states.
        APP_TO_AIR_FAST_SAT_MODE.put(FastSatMode.OFF, AirConstants.FasSatMode.OFF);
        APP_TO_AIR_FAST_SAT_MODE.put(FastSatMode.ON, AirConstants.FasSatMode.ON);
    }

    /**
     * Three sensitivity settings, each mapping between a byte and the SensitivityMode enum
     * constant of the same name.
     */
    public static final Map<Byte, SensitivityMode> AIR_TO_APP_SENSITIVITY_MODE = new HashMap<>();
    public static final Map<SensitivityMode, Byte> APP_TO_AIR_SENSITIVITY_MODE = new HashMap<>();

    static {
        AIR_TO_APP_SENSITIVITY_MODE.put(AirConstants.SensitivityMode.MAXIMUM, SensitivityMode.MAXIMUM);                                          // 0x00: MAXIMUM
        AIR_TO_APP_SENSITIVITY_MODE.put(AirConstants.SensitivityMode.NORMAL, SensitivityMode.NORMAL);                                           // 0x01: NORMAL
        AIR_TO_APP_SENSITIVITY_MODE.put(AirConstants.SensitivityMode.ADAPTIVE_PROBE_OFF_DETECTION, SensitivityMode.ADAPTIVE_PROBE_OFF_DETECTION);                     // 0x02: ADAPTIVE_PROBE_OFF_DETECTION

        // Reverse of the three sensitivity pairs above.
        APP_TO_AIR_SENSITIVITY_MODE.put(SensitivityMode.MAXIMUM, AirConstants.SensitivityMode.MAXIMUM);
        APP_TO_AIR_SENSITIVITY_MODE.put(SensitivityMode.NORMAL, AirConstants.SensitivityMode.NORMAL);
        APP_TO_AIR_SENSITIVITY_MODE.put(SensitivityMode.ADAPTIVE_PROBE_OFF_DETECTION, AirConstants.SensitivityMode.ADAPTIVE_PROBE_OFF_DETECTION);
    }


    /**
     * Two-state SmartTone setting stored as a byte; the enum and wire holder share the simple
     * name, told apart by the AirConstants qualifier.
     */
    public static final Map<Byte, SmartToneMode> AIR_TO_APP_SMART_TONE_MODE = new HashMap<>();
    public static final Map<SmartToneMode, Byte> APP_TO_AIR_SMART_TONE_MODE = new HashMap<>();

    static {
        // ON is listed before OFF; the order of puts into a HashMap does not affect lookups, so
        // only the constant values decide the decoding.
        AIR_TO_APP_SMART_TONE_MODE.put(AirConstants.SmartToneMode.ON, SmartToneMode.ON);                                                  // 0x00: ON
        AIR_TO_APP_SMART_TONE_MODE.put(AirConstants.SmartToneMode.OFF, SmartToneMode.OFF);                                                 // 0x01: OFF

        // Encodes each of the two SmartTone states back to its byte.
        APP_TO_AIR_SMART_TONE_MODE.put(SmartToneMode.ON, AirConstants.SmartToneMode.ON);
        APP_TO_AIR_SMART_TONE_MODE.put(SmartToneMode.OFF, AirConstants.SmartToneMode.OFF);

    }

    /**
     * Two waveform modes, one with the respiration signal kept and one with it filtered out.
     */
    public static final Map<Byte, WaveformMode> AIR_TO_APP_WAVEFORM_MODE = new HashMap<>();
    public static final Map<WaveformMode, Byte> APP_TO_AIR_WAVEFORM_MODE = new HashMap<>();

    static {
        // The INCLUDED entry is listed before FILTERED_OUT, but with a HashMap the listing order
        // changes nothing.
        AIR_TO_APP_WAVEFORM_MODE.put(AirConstants.WaveformMode.RESPIRATION_SIGNAL_INCLUDED, WaveformMode.RESPIRATION_SIGNAL_INCLUDED);                            // 0x01: RESPIRATION_SIGNAL_INCLUDED
        AIR_TO_APP_WAVEFORM_MODE.put(AirConstants.WaveformMode.RESPIRATION_SIGNAL_FILTERED_OUT, WaveformMode.RESPIRATION_SIGNAL_FILTERED_OUT);                        // 0x00: RESPIRATION_SIGNAL_FILTERED_OUT

        // Reverse pair for the two waveform modes; both must change together if a mode is added.
        APP_TO_AIR_WAVEFORM_MODE.put(WaveformMode.RESPIRATION_SIGNAL_INCLUDED, AirConstants.WaveformMode.RESPIRATION_SIGNAL_INCLUDED);
        APP_TO_AIR_WAVEFORM_MODE.put(WaveformMode.RESPIRATION_SIGNAL_FILTERED_OUT, AirConstants.WaveformMode.RESPIRATION_SIGNAL_FILTERED_OUT);
    }

    /**
     * Decodes the byte that tells how a piece of output was triggered: a one-time host request, a
     * periodic schedule set by the host, or an on-change push from the board.
     */
    public static final Map<Byte, OriginatingType> AIR_TO_APP_ORIGINATING_TYPE = new HashMap<>();
    public static final Map<OriginatingType, Byte> APP_TO_AIR_ORIGINATING_TYPE = new HashMap<>();

    static {
        AIR_TO_APP_ORIGINATING_TYPE.put(AirConstants.OriginatingType.ONE_TIME_REQUEST_BY_HOST, OriginatingType.ONE_TIME_REQUEST_BY_HOST);                        // 0x00: ONE_TIME_REQUEST_BY_HOST
        AIR_TO_APP_ORIGINATING_TYPE.put(AirConstants.OriginatingType.SCHEDULED_AT_PERIODIC_RATE_BY_HOST, OriginatingType.SCHEDULED_AT_PERIODIC_RATE_BY_HOST);               // 0x01: SCHEDULED_AT_PERIODIC_RATE_BY_HOST
        AIR_TO_APP_ORIGINATING_TYPE.put(AirConstants.OriginatingType.ON_CHANGE_PUSH_FROM_BOARD, OriginatingType.ON_CHANGE_PUSH_FROM_BOARD);                        // 0x02: ON_CHANGE_PUSH_FROM_BOARD

        // Reverse of the three originating types above.
        APP_TO_AIR_ORIGINATING_TYPE.put(OriginatingType.ONE_TIME_REQUEST_BY_HOST, AirConstants.OriginatingType.ONE_TIME_REQUEST_BY_HOST);
        APP_TO_AIR_ORIGINATING_TYPE.put(OriginatingType.SCHEDULED_AT_PERIODIC_RATE_BY_HOST, AirConstants.OriginatingType.SCHEDULED_AT_PERIODIC_RATE_BY_HOST);
        // The double space before the second argument has no effect on the entry.
        APP_TO_AIR_ORIGINATING_TYPE.put(OriginatingType.ON_CHANGE_PUSH_FROM_BOARD,  AirConstants.OriginatingType.ON_CHANGE_PUSH_FROM_BOARD);
    }
    /**
     * NAK reasons use Short keys like the command and response tables, so the reason field must be
     * looked up as a short; only BAD_PACKET and INVALID_COMMAND decode, anything else returns
     * null.
     */
    public static final Map<Short, NakType> AIR_TO_APP_NAK_TYPE = new HashMap<>();
    public static final Map<NakType, Short> APP_TO_AIR_NAK_TYPE = new HashMap<>();

    static {
        // Each wire NAK constant pairs with the NakType enum constant of the same name.
        AIR_TO_APP_NAK_TYPE.put(AirConstants.NakType.BAD_PACKET, NakType.BAD_PACKET);                                                    // 0x0000: BAD_PACKET
        AIR_TO_APP_NAK_TYPE.put(AirConstants.NakType.INVALID_COMMAND, NakType.INVALID_COMMAND);                                               // 0x0001: INVALID_COMMAND

        // Reverse of the two NAK pairs, from NakType to the short sent on the wire.
        APP_TO_AIR_NAK_TYPE.put(NakType.BAD_PACKET, AirConstants.NakType.BAD_PACKET);
        APP_TO_AIR_NAK_TYPE.put(NakType.INVALID_COMMAND, AirConstants.NakType.INVALID_COMMAND);
    }

    /**
     * Board failure codes use Integer keys, so a code read as a short or byte must be widened to
     * int before get; a Short or Byte key would never match. There are 13 codes, NO_FAILURE among
     * them, so a decoded NO_FAILURE is a real mapped value and not a miss, while null still means
     * the code is not in the table.
     */
    public static final Map<Integer, BoardFailureCode> AIR_TO_APP_BOARD_FAILURE_CODE = new HashMap<>();
    public static final Map<BoardFailureCode, Integer> APP_TO_AIR_BOARD_FAILURE_CODE = new HashMap<>();

    static {
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.NO_FAILURE, BoardFailureCode.NO_FAILURE);                                   // 0x0000: NO_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.FLASH_CHECKSUM_FAILURE, BoardFailureCode.FLASH_CHECKSUM_FAILURE);                       // 0x0001: FLASH_CHECKSUM_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.HARDWARE_INITIALIZATION_FAILURE, BoardFailureCode.HARDWARE_INITIALIZATION_FAILURE);              // 0x0002: HARDWARE_INITIALIZATION_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.MISSING_FT_DATA, BoardFailureCode.MISSING_FT_DATA);                              // 0x0003: MISSING_FT_DATA
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.WATCHDOG_FAILURE, BoardFailureCode.WATCHDOG_FAILURE);                             // 0x0004: WATCHDOG_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.SENSOR_FAILURE, BoardFailureCode.SENSOR_FAILURE);                               // 0x0005: SENSOR_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.ADC_ANALOG_VOLTAGE_DIAGNOSTIC_FAILURE, BoardFailureCode.ADC_ANALOG_VOLTAGE_DIAGNOSTIC_FAILURE);        // 0x0006: ADC_ANALOG_VOLTAGE_DIAGNOSTIC_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.SYSTEM_VOLTAGE_DIAGNOSTIC_FAILURE, BoardFailureCode.SYSTEM_VOLTAGE_DIAGNOSTIC_FAILURE);            // 0x0007: SYSTEM_VOLTAGE_DIAGNOSTIC_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.BATTERY_VOLTAGE_DIAGNOSTIC_FAILURE, BoardFailureCode.BATTERY_VOLTAGE_DIAGNOSTIC_FAILURE);           // 0x0008: BATTERY_VOLTAGE_DIAGNOSTIC_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.DSP_RAW_QUEUE_OVERRUN, BoardFailureCode.DSP_RAW_QUEUE_OVERRUN);                        // 0x0009: DSP_RAW_QUEUE_OVERRUN
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.ADC_COM_FAILURE, BoardFailureCode.ADC_COM_FAILURE);                              // 0x000A: ADC_COM_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.DATABASE_FAILURE, BoardFailureCode.DATABASE_FAILURE);                             // 0x000B: DATABASE_FAILURE
        AIR_TO_APP_BOARD_FAILURE_CODE.put(AirConstants.BoardFailureCode.INVALID_MASTER_CONTROL_STATE, BoardFailureCode.INVALID_MASTER_CONTROL_STATE);                 // 0x000C: INVALID_MASTER_CONTROL_STATE

        // Mirror of the 13 decode pairs above; a new board failure code needs an entry in both
        // blocks for decoding and encoding to agree.
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.NO_FAILURE, AirConstants.BoardFailureCode.NO_FAILURE);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.FLASH_CHECKSUM_FAILURE, AirConstants.BoardFailureCode.FLASH_CHECKSUM_FAILURE);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.HARDWARE_INITIALIZATION_FAILURE, AirConstants.BoardFailureCode.HARDWARE_INITIALIZATION_FAILURE);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.MISSING_FT_DATA, AirConstants.BoardFailureCode.MISSING_FT_DATA);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.WATCHDOG_FAILURE, AirConstants.BoardFailureCode.WATCHDOG_FAILURE);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.SENSOR_FAILURE, AirConstants.BoardFailureCode.SENSOR_FAILURE);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.ADC_ANALOG_VOLTAGE_DIAGNOSTIC_FAILURE, AirConstants.BoardFailureCode.ADC_ANALOG_VOLTAGE_DIAGNOSTIC_FAILURE);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.SYSTEM_VOLTAGE_DIAGNOSTIC_FAILURE, AirConstants.BoardFailureCode.SYSTEM_VOLTAGE_DIAGNOSTIC_FAILURE);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.BATTERY_VOLTAGE_DIAGNOSTIC_FAILURE, AirConstants.BoardFailureCode.BATTERY_VOLTAGE_DIAGNOSTIC_FAILURE);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.DSP_RAW_QUEUE_OVERRUN, AirConstants.BoardFailureCode.DSP_RAW_QUEUE_OVERRUN);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.ADC_COM_FAILURE, AirConstants.BoardFailureCode.ADC_COM_FAILURE);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.DATABASE_FAILURE, AirConstants.BoardFailureCode.DATABASE_FAILURE);
        APP_TO_AIR_BOARD_FAILURE_CODE.put(BoardFailureCode.INVALID_MASTER_CONTROL_STATE, AirConstants.BoardFailureCode.INVALID_MASTER_CONTROL_STATE);
    }

    /**
     * Sensor failure codes use Integer keys like the board codes; only the five values put below
     * decode, and any other code returns null, not NO_FAILURE.
     */
    public static final Map<Integer, SensorFailureCode> AIR_TO_APP_SENSOR_FAILURE_CODE = new HashMap<>();
    public static final Map<SensorFailureCode, Integer> APP_TO_AIR_SENSOR_FAILURE_CODE = new HashMap<>();

    static {
        // NO_FAILURE is a mapped entry here as well, so callers can tell a healthy report from an
        // unknown code.
        AIR_TO_APP_SENSOR_FAILURE_CODE.put(AirConstants.SensorFailureCode.NO_FAILURE, SensorFailureCode.NO_FAILURE);                                 // 0x0000: NO_FAILURE
        AIR_TO_APP_SENSOR_FAILURE_CODE.put(AirConstants.SensorFailureCode.OPEN_LED, SensorFailureCode.OPEN_LED);                                   // 0x0001: OPEN_LED
        AIR_TO_APP_SENSOR_FAILURE_CODE.put(AirConstants.SensorFailureCode.SHORTED_LED, SensorFailureCode.SHORTED_LED);                                // 0x0002: SHORTED_LED
        AIR_TO_APP_SENSOR_FAILURE_CODE.put(AirConstants.SensorFailureCode.MEMORY_FAILURE, SensorFailureCode.MEMORY_FAILURE);                             // 0x0006: MEMORY_FAILURE
        AIR_TO_APP_SENSOR_FAILURE_CODE.put(AirConstants.SensorFailureCode.INVALID_SITE_ID, SensorFailureCode.INVALID_SITE_ID);                            // 0x0008: INVALID_SITE_ID

        // Reverse of the five sensor failure pairs above.
        APP_TO_AIR_SENSOR_FAILURE_CODE.put(SensorFailureCode.NO_FAILURE, AirConstants.SensorFailureCode.NO_FAILURE);
        APP_TO_AIR_SENSOR_FAILURE_CODE.put(SensorFailureCode.OPEN_LED, AirConstants.SensorFailureCode.OPEN_LED);
        APP_TO_AIR_SENSOR_FAILURE_CODE.put(SensorFailureCode.SHORTED_LED, AirConstants.SensorFailureCode.SHORTED_LED);
        APP_TO_AIR_SENSOR_FAILURE_CODE.put(SensorFailureCode.MEMORY_FAILURE, AirConstants.SensorFailureCode.MEMORY_FAILURE);
        APP_TO_AIR_SENSOR_FAILURE_CODE.put(SensorFailureCode.INVALID_SITE_ID, AirConstants.SensorFailureCode.INVALID_SITE_ID);
    }

    /**
     * The decode table is named AIR_TO_APP_TO_SENSOR_TYPE and its reverse APP_TO_AIR_SENSOR_TYPE;
     * both use Integer on the wire side, so the sensor family value must be an int when passed to
     * get.
     */
    public static final Map<Integer, SensorType> AIR_TO_APP_TO_SENSOR_TYPE = new HashMap<>();
    public static final Map<SensorType, Integer> APP_TO_AIR_SENSOR_TYPE = new HashMap<>();

    static {
        // Three sensor family values decode to SensorType, NOT_YET_DETERMINED among them, so that
        // state is a mapped value and a null result still means the value is unknown.
        AIR_TO_APP_TO_SENSOR_TYPE.put(AirConstants.SensorFamilyMember.ADULT, SensorType.ADULT);                                                  // 0x00: ADULT
        AIR_TO_APP_TO_SENSOR_TYPE.put(AirConstants.SensorFamilyMember.NEONATE, SensorType.NEONATE);                                                // 0x01: NEONATE
        AIR_TO_APP_TO_SENSOR_TYPE.put(AirConstants.SensorFamilyMember.NOT_YET_DETERMINED, SensorType.NOT_YET_DETERMINED);                                     // 0x02: NOT_YET_DETERMINED

        // Reverse of the three sensor family pairs above.
        APP_TO_AIR_SENSOR_TYPE.put(SensorType.ADULT, AirConstants.SensorFamilyMember.ADULT);
        APP_TO_AIR_SENSOR_TYPE.put(SensorType.NEONATE, AirConstants.SensorFamilyMember.NEONATE);
        APP_TO_AIR_SENSOR_TYPE.put(SensorType.NOT_YET_DETERMINED, AirConstants.SensorFamilyMember.NOT_YET_DETERMINED);
    }

    /**
     * Keyed by AirConstants.FileType values instead of numbers, and there is no reverse table, so
     * only the FileType-to-RequestType direction is available. A FileType not put below returns
     * null from get.
     */
    public static final Map<AirConstants.FileType, RequestType> FILE_TYPE_TO_APP_MAP = new HashMap<>();
    static {
        // Each of the five file types maps to its own RequestType, two for the MQTT client
        // credentials and three for the WPA certificate authority, client certificate and client
        // key, so no two file types share a request type.
        FILE_TYPE_TO_APP_MAP.put(AirConstants.FileType.MQTT_CLIENT_X509_CERTIFICATE, RequestType.TRANSFER_MQTT_CLIENT_X509_CERTIFICATE);
        FILE_TYPE_TO_APP_MAP.put(AirConstants.FileType.MQTT_CLIENT_PRIVATE_KEY, RequestType.TRANSFER_MQTT_CLIENT_PRIVATE_KEY);
        FILE_TYPE_TO_APP_MAP.put(AirConstants.FileType.MQTT_WPA_CERTIFICATE_AUTHORITY, RequestType.TRANSFER_MQTT_WPA_CERTIFICATE_AUTHORITY);
        FILE_TYPE_TO_APP_MAP.put(AirConstants.FileType.MQTT_WPA_CLIENT_CERTIFICATE, RequestType.TRANSFER_MQTT_WPA_CLIENT_CERTIFICATE);
        FILE_TYPE_TO_APP_MAP.put(AirConstants.FileType.MQTT_WPA_CLIENT_PRIVATE_KEY, RequestType.TRANSFER_MQTT_WPA_CLIENT_PRIVATE_KEY);
    }

}
