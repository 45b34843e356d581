/*
 * Declares an empty public class with no fields or methods.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementutils;

public class Utils {
}
