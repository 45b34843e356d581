package com.sensetime.senseid.sdk.ocr.common.type;

/**
 * Stand-in for the SenseTime OCR engine's result codes (the ones the scan screens map to their
 * error codes).
 */
public enum ResultCode {
    STID_E_CALL_API_IN_WRONG_STATE,
    STID_E_INVALID_ARGUMENTS,
    STID_E_LICENSE_BUNDLE_ID_INVALID,
    STID_E_LICENSE_EXPIRE,
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_LICENSE_INVALID,
    STID_E_LICENSE_PLATFORM_NOT_SUPPORTED,
    STID_E_LICENSE_VERSION_MISMATCH,
    STID_E_MODEL_EXPIRE,
    STID_E_MODEL_FILE_NOT_FOUND,
    STID_E_MODEL_INVALID,
    STID_E_SERVER_ACCESS,
    STID_E_TIMEOUT
}
