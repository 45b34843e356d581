package com.velletix.facecheck.lib.gson;

import com.google.gson.FieldAttributes;

/**
 * Strategy used to skip fields from serialization and deserialization.
 */
public interface ExclusionStrategy {

    /**
     * @param clazz the class to evaluate
     * @return true if the class should be ignored; otherwise false
     */
    boolean shouldSkipClass(Class<?> clazz);

    /**
     * @param f the field to ignore
     * @return true if the field should be ignored; otherwise false
     */
    boolean shouldSkipField(FieldAttributes f);
}
