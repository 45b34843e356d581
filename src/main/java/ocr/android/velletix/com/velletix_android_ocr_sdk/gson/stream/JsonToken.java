/*
 * Kinds of token a streaming JSON reader reports, including end of input.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.gson.stream;

public enum JsonToken {

    BEGIN_ARRAY,

    END_ARRAY,

    BEGIN_OBJECT,

    END_OBJECT,

    NAME,

    STRING,

    NUMBER,

    BOOLEAN,

    NULL,

    END_DOCUMENT
}
