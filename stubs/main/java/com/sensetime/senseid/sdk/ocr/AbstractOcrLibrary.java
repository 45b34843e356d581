package com.sensetime.senseid.sdk.ocr;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import java.io.File;

/**
 * Stand-in for the SenseTime OCR engine (a native library that no registry serves): the base of
 * its card libraries, and the licence check they run at init. No licence is verified here, so an
 * existing licence file is refused as invalid; no recognition is rebuilt.
 */
public abstract class AbstractOcrLibrary {

    public abstract void release();

    /**
     * The answer of the engine's init: a missing licence or model file first, otherwise the
     * licence is refused.
     */
    public static ResultCode checkLicense(String licensePath, String modelPath) {
        if (licensePath == null || !new File(licensePath).isFile()) {
            return ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        }
        if (modelPath == null || !new File(modelPath).isFile()) {
            return ResultCode.STID_E_MODEL_FILE_NOT_FOUND;
        }
        return ResultCode.STID_E_LICENSE_INVALID;
    }
}
