package com.ixtefen.android.bus;

/**
 * Contains the action and parameters for an event.
 */
public class EventParams {

    private android.support.v4.util.ArrayMap<String, Object> extras =
            new android.support.v4.util.ArrayMap<String, Object>();

    private String name;

    public EventParams(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Adds a param.
     * @param key Key string.
     * @param value Any value object. null is a valid value.
     */
    public void put(String key, Object value) {
        extras.put(key, value);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Returns def when the key is missing, its value is null, or the value is not a String.
     */
    public String getString(String key, String def) {
        final Object obj = extras.get(key);
        if (obj == null) {
            return def;
        }
        try {
            return (String) obj;
        } catch (ClassCastException e) {
            return def;
        }
    }

    public Object getObject(String key) {
         return extras.get(key);
    }

    /**
     * Returns def when the key is missing or the value is not an Integer; a Long value, for
     * example, also gives def.
     */
    public int getInt(String key, int def) {
        final Object obj = extras.get(key);
        if (obj == null) {
            return def;
        }
        try {
            return (Integer) obj;
        } catch (ClassCastException e) {
            return def;
        }
    }
}
