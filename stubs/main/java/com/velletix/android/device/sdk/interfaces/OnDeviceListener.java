// Stand-in for the listener of the Velletix device-fingerprint SDK (not served by any registry).
package com.velletix.android.device.sdk.interfaces;

public interface OnDeviceListener {
    /**
     * @param result JSON text: "success", "errorCode", "errorMsg" and, on success, "result"
     *               with "sign" and "token"
     */
    void callback(String result);
}
