// Stand-in for NcnnFaceEngine, the native NCNN face detector of the liveness SDK (not served by
// any registry). No detection is rebuilt: it loads nothing from the models, finds no face in any
// frame, and only measures a frame's brightness (mean of the NV21 Y plane) for the dark/bright
// hints.
package com.velletix.action.face;

import com.velletix.action.XYActionKeys;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class NcnnFaceEngine implements FaceEngine {
    private static final int DARK_LIMIT = 40;
    private static final int BRIGHT_LIMIT = 220;
    private final Map<String, Object> params;
    private boolean ready;
    private boolean enabled = true;

    public NcnnFaceEngine(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public String init(byte[] blinkModel, int blinkLength, byte[] havEveModel, int havEveLength,
                       byte[] trackingWeights, int trackingLength) {
        ready = blinkModel != null && blinkLength > 0 && havEveModel != null && havEveLength > 0
                && trackingWeights != null && trackingLength > 0;
        try {
            return new JSONObject().put("code", ready ? 0 : -1).put("msg", ready ? "" : "model empty").toString();
        } catch (JSONException e) {
            return "{\"code\":-1}";
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Map<String, Object> detect(Image image) {
        if (!ready || !enabled || image.getData() == null) {
            return null;
        }
        byte[] data = image.getData();
        // The Y plane comes first in an NV21 frame: width x height bytes (all of it when the size
        // is unknown).
        int pixels = image.getWidth() * image.getHeight();
        int luma = pixels > 0 ? Math.min(pixels, data.length) : data.length;
        if (luma == 0) {
            return null;
        }
        long sum = 0;
        for (int i = 0; i < luma; i++) {
            sum += data[i] & 0xff;
        }
        long mean = sum / luma;
        Map<String, Object> status = new HashMap<>();
        status.put(XYActionKeys.ACTION_TYPE, params.get(XYActionKeys.ACTION_TYPE));
        status.put(XYActionKeys.ACTION_FACE_COUNT, 0);
        status.put(XYActionKeys.ACTION_BEGIN, false);
        status.put(XYActionKeys.ACTION_RESULT, false);
        status.put(XYActionKeys.ACTION_CUR_NAME, "");
        status.put(XYActionKeys.AREA_LARGE, false);
        status.put(XYActionKeys.AREA_SMALL, false);
        status.put(XYActionKeys.DARK, mean < DARK_LIMIT);
        status.put(XYActionKeys.BRIGHT, mean > BRIGHT_LIMIT);
        return status;
    }
}
