/*
 * Immutable EventBus payload holding a channel string and a string map, built only through
 * getInstance. The map reference is stored as given, not copied.
 */
package com.dy.mylibrary.message;

import java.util.HashMap;

/**
 * description: EventBus 消息
 */
public class MessageWrap {
    /**
     * 消息频道, e.g. "main", "mall"
     */
    public final String message;
    /**
     * 消息内容, e.g. action=share
     */
    public final HashMap<String, String> map;

    private MessageWrap(String message, HashMap<String, String> map) {
        this.message = message;
        this.map = map;
    }

    public static MessageWrap getInstance(String message, HashMap<String, String> map) {
        return new MessageWrap(message, map);
    }
}
