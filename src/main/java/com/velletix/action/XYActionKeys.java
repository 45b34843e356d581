package com.velletix.action;

/**
 * String keys of the params and result maps. Callers read the maps by these literal values, so
 * changing one breaks existing readers.
 */
public class XYActionKeys {
    /**
     * Must stay "error": didStopWorking reads the result with that literal.
     */
    public static final String ERROR = "error";
    /**
     * prepare rejects params without this key.
     */
    public static final String ACTION_TYPE = "action_type";
    public static final String ACTION_BEGIN = "action_begin";
    public static final String ACTION_RESULT = "action_result";
    public static final String ACTION_CUR_NAME = "action_name";
    public static final String ACTION_FACE_STATUS = "face_status";
    public static final String ACTION_FACE_COUNT = "face_count";
    public static final String ACTION_PART_RESULT = "action_part_result";
    public static final String IS_MULTI_FACE = "is_multi_face";
    public static final String MOUTH = "mouth";
    public static final String POSTURE = "posture";
    public static final String MOVEMENT = "movement";
    public static final String DARK = "dark";
    public static final String BRIGHT = "bright";
    public static final String AREA_LARGE = "area_large";
    public static final String AREA_SMALL = "area_small";
    public static final String SECRET_KEY = "LicenseSecret";
    public static final String ALIVE_ACTION = "alive_action";
}
