package com.velletix.facecheck.lib.gson;

import java.lang.reflect.Field;

/**
 * A naming policy used when converting Java field names to their JSON counterparts.
 */
public interface FieldNamingStrategy {
    /**
     * Translates the specified field name to another name. The original {@code Field} is passed so that
     * the naming strategy can inspect any field annotations.
     *
     * @param field the basic field information
     * @return the translated field name
     */
    String translateName(Field field);
}
