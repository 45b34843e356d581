// Stand-in for the face engine interface of the liveness SDK's native detector (not served by
// any registry).
package com.velletix.action.face;

import java.util.Map;

public interface FaceEngine {
    /**
     * Loads the three models; returns a JSON text with "code" (0 when ready) and "msg".
     */
    String init(byte[] blinkModel, int blinkLength, byte[] havEveModel, int havEveLength,
                byte[] trackingWeights, int trackingLength);

    void setEnabled(boolean enabled);

    /**
     * The face status of one frame (the XYActionKeys keys), or null when the engine is not
     * ready or switched off.
     */
    Map<String, Object> detect(Image image);
}
