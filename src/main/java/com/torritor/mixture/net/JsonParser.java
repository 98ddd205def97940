/*
 * Turns JSON text into objects and back through one shared Gson instance. Every parse goes through
 * the Type overload, which turns blank input and any runtime failure into null.
 */
package com.torritor.mixture.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson wrapper for server answers and for the JSON the app stores itself. The parse methods never
 * throw: null, blank or unparsable input gives null, and callers null-check the result.
 */
public class JsonParser {

    /**
     * A Gson instance is safe to share between threads, so every request thread and the main
     * thread use this one instance.
     */
    private static final Gson GSON = new Gson();

    public static <T> T parserJson(String json, Class<T> cls) {
        return parserJson(json, (Type) cls);
    }

    /**
     * For generic types, e.g. new TypeToken&lt;ArrayList&lt;SaleStorage&gt;&gt;(){}.getType().
     */
    public static <T> T parserJson(String json, Type type) {
        // Whitespace-only text such as "  " is rejected here, before Gson sees it.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            // JsonSyntaxException, JsonIOException, or an answer of the wrong shape
            return null;
        }
    }

    public static <T> List<T> parserJsonList(String json, Class<T> cls) {
        // Builds List<cls> at runtime. Without it, erasure would leave the elements as Gson's
        // generic maps instead of cls objects.
        return parserJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static String createJson(Object object) {
        return GSON.toJson(object);
    }
}
