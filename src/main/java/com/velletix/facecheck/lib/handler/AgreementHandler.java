/*
 * Runs the privacy-agreement check for the face-check flow. handle takes the member id from the
 * XYFaceCheckSDK singleton and sets up the AgrementSDK singleton with it, the fixed tag
 * "FACE_CHECK" and a device UUID. It then asks that SDK to check the agreement and passes the
 * outcome on to the caller's Callback2.
 */
package com.velletix.facecheck.lib.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velletix.facecheck.lib.XYFaceCheckSDK;
import com.velletix.facecheck.lib.agrement.AgrementSDK;
import ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.interfaces.PrivacyProtocolCallback;
import com.velletix.facecheck.lib.util.Loggers;
import com.velletix.facecheck.lib.util.UUIDS;

import java.util.Map;

public class AgreementHandler extends BaseHandler<String> {

    private final static String TAG = "CheckAgrementHandler";

    /**
     * The same context is used to build the UUIDS helper and for the agreement check.
     */
    private Context context;

    public AgreementHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(@NonNull Map<String, String> params, @NonNull Callback2<String> callback) {
        XYFaceCheckSDK checkSDK = XYFaceCheckSDK.getInstance();
        AgrementSDK agrementSDK = AgrementSDK.getInstance();
        String memberId = checkSDK.getMemberId();
        // The UUIDS instance is built with the context before the static getUUID() call on the
        // next line, and the instance itself is not kept.
        new UUIDS(context);
        agrementSDK.init(memberId, "FACE_CHECK", "", UUIDS.getUUID());
        agrementSDK.checkAgrement(context, new PrivacyProtocolCallback() {
            @Override
            public void onError(String code, String msg) {
                Loggers.i(TAG, "onError: s=" + code + "" + msg);
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(String code, String msg) {
                Loggers.i(TAG, "onSuccess: s=" + code + "" + msg);
                // The agreement's code and message are only logged, and the caller gets an empty
                // string, so success carries no payload.
                callback.onSuccess("");
            }
        });
    }
}
