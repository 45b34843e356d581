/*
 * Encrypts a request string with AES in ECB mode and returns it as one-line Base64, or null on any
 * failure.
 */
package com.velletix.facecheck.lib.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.velletix.facecheck.lib.util.Loggers;
import com.velletix.facecheck.lib.util.XYConstant;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求内容加密：AES/ECB/PKCS5Padding，结果为Base64字符串
 */
public class RequestEncryptor {

    /**
     * An empty key means the SDK's own key, XYConstant.ENCRYPT_KEY_AES_OCR. Returns null when
     * the content cannot be encrypted.
     */
    public static String encrypt(String content, String key) {
        String aesKey = TextUtils.isEmpty(key) ? XYConstant.ENCRYPT_KEY_AES_OCR : key;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws and null is
            // returned; a null content fails the same way.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes("UTF-8"), "AES"));
            // PKCS5 pads to whole 16-byte blocks: 20 content bytes become 32, which Base64 writes
            // as 44 characters, and exactly 16 bytes still gain a full block.
            byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Loggers.eThird("encrypt: " + e);
            return null;
        }
    }
}
