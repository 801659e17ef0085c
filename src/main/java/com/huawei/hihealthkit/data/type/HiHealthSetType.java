/*
 * Defines integer codes for set-based health data types and, per set, lookup tables from field
 * codes to English labels. Each table is a private HashMap filled once in the static block and
 * exposed only through an unmodifiable view, so callers can read but not alter labels. The
 * CONTENT_* constants reuse the same numbers that key CORE_SLEEP_CONTENT and HEART_CONTENT, so a
 * constant can index its table directly, as in HEART_CONTENT.get(CONTENT_HEART_RATE_MAX).
 */
package com.huawei.hihealthkit.data.type;

import fi.CookieWriterBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.bridge.NativeUtils;

public class HiHealthSetType extends HiHealthDataType {
    public static final int CONTENT_HEART_RATE_MAX = 46016;
    public static final int CONTENT_HEART_RATE_MIN = 46017;
    public static final int CONTENT_HEART_RATE_REST = 46018;
    public static final int CONTENT_SLEEP_AWAKE_TIMES = 44107;
    public static final int CONTENT_SLEEP_BED_TIME = 44201;
    public static final int CONTENT_SLEEP_DEEP = 44102;
    public static final int CONTENT_SLEEP_DEEP_CONTINUITY = 44106;
    public static final int CONTENT_SLEEP_LIGHT = 44103;
    public static final int CONTENT_SLEEP_NIGHT_SLEEP_AMOUNT = 44105;
    public static final int CONTENT_SLEEP_REM = 44101;
    public static final int CONTENT_SLEEP_RISE_TIME = 44202;
    public static final int CONTENT_SLEEP_SCORE = 44203;
    public static final int CONTENT_SLEEP_WHOLE_DAY_AMOUNT = 44209;
    /**
     * The set type codes (10001–10069, 30005–30007, 200004–500010) never overlap the field codes
     * used as map keys (2004–2053, 44101–46018).
     */
    public static final int DATA_OSA_SET = 500002;
    public static final int DATA_SET_ARRHYTHMIA_RESULT = 500007;
    public static final int DATA_SET_BLOOD_PRESSURE = 10002;
    public static final int DATA_SET_BLOOD_SUGAR = 10001;
    public static final int DATA_SET_BODY_SHAPE = 400020;
    public static final int DATA_SET_CORE_SLEEP = 10007;
    public static final int DATA_SET_DRINK_WATER = 200004;
    public static final int DATA_SET_ECGCE_ACTIVATE_STATUS = 10067;
    public static final int DATA_SET_ECG_ACTIVATE_STATUS = 10065;
    public static final int DATA_SET_HEART = 10008;
    public static final int DATA_SET_PHYSIOLOGICAL_CYCLE = 400018;
    public static final int DATA_SET_PPG_ACTIVATE_STATUS = 10068;
    public static final int DATA_SET_RIDE_METADATA = 30007;
    public static final int DATA_SET_RUN_METADATA = 30006;
    public static final int DATA_SET_SLEEP_ON_OFF_BED_RECORD = 500010;
    public static final int DATA_SET_VASCULAR_HEALTH_ACTIVATE_STATUS = 10069;
    public static final int DATA_SET_WALK_METADATA = 30005;
    public static final int DATA_SET_WEIGHT_EX = 10006;
    public static final int DATA_VASCULAR_HEALTH = 400017;
    public static final int STAT_DAY_SLEEP_MIN = 44000;
    /**
     * Initial capacities equal the number of entries each map receives, but they are only hints:
     * with the default 0.75 load factor, 14 is rounded up to a 16-slot table whose threshold is
     * 12, so weightExLabels may resize once.
     */
    private static final HashMap<Integer, String> bloodPressureLabels = new HashMap<>(3);
    /**
     * The unmodifiable view reads through to its backing map, so it sees entries added later in
     * the static block even though it is built first.
     */
    public static final Map<Integer, String> BLOOD_PRESSURE_CONTENT = Collections.unmodifiableMap(bloodPressureLabels);
    private static final HashMap<Integer, String> bloodSugarLabels = new HashMap<>(8);
    public static final Map<Integer, String> BLOOD_SUGAR_CONTENT = Collections.unmodifiableMap(bloodSugarLabels);
    private static final HashMap<Integer, String> weightExLabels = new HashMap<>(14);
    public static final Map<Integer, String> WEIGHT_EX_CONTENT = Collections.unmodifiableMap(weightExLabels);
    private static final HashMap<Integer, String> coreSleepLabels = new HashMap<>(10);
    public static final Map<Integer, String> CORE_SLEEP_CONTENT = Collections.unmodifiableMap(coreSleepLabels);
    private static final HashMap<Integer, String> heartLabels = new HashMap<>(3);
    public static final Map<Integer, String> HEART_CONTENT = Collections.unmodifiableMap(heartLabels);

    static {
        // If this NativeUtils call throws, class initialization fails and HiHealthSetType cannot
        // be used.
        bloodPressureLabels.put(2006, NativeUtils.getString(3461));
        bloodPressureLabels.put(2007, "Diastolic");
        bloodPressureLabels.put(2018, "Pulse");
        bloodSugarLabels.put(2008, "Before breakfast");
        bloodSugarLabels.put(2009, "After breakfast");
        bloodSugarLabels.put(2010, "Before lunch");
        // putEntries receives the first key, the target map, then alternating labels and keys,
        // here for 2011 through 2014.
        CookieWriterBase.putEntries(2011, bloodSugarLabels, "After lunch", 2012, "Before dinner", 2013, "After dinner", 2014, "Before bedtime");
        bloodSugarLabels.put(2015, "Early morning");
        weightExLabels.put(2004, "Weight");
        weightExLabels.put(2022, "BMI");
        CookieWriterBase.putEntries(2023, weightExLabels, "Muscle mass", 2024, "Basal metabolic rate", 2025, "Water content", 2026, "Visceral fat");
        CookieWriterBase.putEntries(2027, weightExLabels, "Bone mineral content", 2028, "Protein", 2029, "Score", 2030, "Body age");
        CookieWriterBase.putEntries(2031, weightExLabels, "Body fat rate", 2032, "Impedance", 2033, "Body water", 2053, "Skeletal muscle mass");
        // These keys are the CONTENT_SLEEP_* values declared above; for example 44101 is
        // CONTENT_SLEEP_REM.
        CookieWriterBase.putEntries(44101, coreSleepLabels, "REM sleep", 44102, "Deep sleep", 44103, "Light sleep", 44209, "Whole day sleep amount");
        CookieWriterBase.putEntries(44106, coreSleepLabels, "Deep sleep continuity", 44107, "Awake times", 44201, "Bed time", 44202, "Rise time");
        // "Score" also labels 2029 in the weight table; labels are only unique within a single
        // map.
        coreSleepLabels.put(44203, "Score");
        coreSleepLabels.put(44105, "Night sleep amount");
        // Keys 46016 to 46018 match CONTENT_HEART_RATE_MAX, MIN and REST.
        heartLabels.put(46016, "Daily maximum heart rate");
        heartLabels.put(46017, "Daily minimum heart rates");
        heartLabels.put(46018, "Daily Resting heart rate");
    }
}
