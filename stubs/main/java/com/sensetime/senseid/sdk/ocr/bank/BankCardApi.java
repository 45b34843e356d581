package com.sensetime.senseid.sdk.ocr.bank;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.ocr.AbstractOcrLibrary;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.util.UUID;

/**
 * Stand-in for the SenseTime OCR engine's bank-card scanner (native, not served). init answers
 * with the engine's licence check, which never passes here, on the main thread; frames are
 * dropped, as nothing gets past that check.
 */
public final class BankCardApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OnBankCardScanListener listener;

    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret,
                            final OnBankCardScanListener scanListener) {
        listener = scanListener;
        final ResultCode code = AbstractOcrLibrary.checkLicense(licensePath, modelPath);
        final String requestId = UUID.randomUUID().toString();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A scanner released in the meantime reports nothing.
                if (listener == scanListener) {
                    scanListener.onError(requestId, code);
                }
            }
        });
    }

    public static void setScanTimeout(int timeoutMs) {
    }

    public static void inputScanImage(Context context, byte[] image, Size previewSize, Rect cardRect, int rotation) {
    }

    public static void stop() {
    }

    public static void release() {
        listener = null;
    }
}
