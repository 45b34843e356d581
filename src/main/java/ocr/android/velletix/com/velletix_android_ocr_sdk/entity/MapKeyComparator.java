/*
 * Orders String keys by compareTo, so uppercase letters sort first: "B" comes before "a".
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.entity;

import java.util.Comparator;

/**
 * 按key的字典序排序
 */
public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
