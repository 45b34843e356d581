/*
 * Encrypts a string with AES under a key taken as UTF-8 bytes and returns Base64 text on one line,
 * or null after logging any failure.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求内容加密：AES(ECB/PKCS5Padding)，密钥为key的16字节，结果Base64编码。失败时返回null。
 */
public class CipherUtil {

    public static String encrypt(String content, String key) {
        try {
            // The key's UTF-8 bytes must number 16, 24 or 32; any other length makes init throw,
            // which ends in a null result.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }
}
