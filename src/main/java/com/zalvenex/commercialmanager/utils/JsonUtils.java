/*
 * Wraps one shared Jackson ObjectMapper for reading and writing JSON, so all callers get the same
 * settings.
 */
package com.zalvenex.commercialmanager.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    /**
     * With this setting, JSON keys that have no matching property are skipped instead of failing
     * the read.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    public static <T> T readJson(String json, Class<T> valueType) throws JsonProcessingException {
        return objectMapper.readValue(json, valueType);
    }

    public static String writeJson(Object value) throws JsonProcessingException {
        return objectMapper.writeValueAsString(value);
    }

    /**
     * Works the same as writeJson; the list is written as a JSON array.
     */
    public static String toJsonArray(List<?> list) throws JsonProcessingException {
        return objectMapper.writeValueAsString(list);
    }

    public static <T> List<T> getListData(JsonNode node, Class<T> valueType) throws IOException {
        // A missing, absent or JSON-null node gives an empty ArrayList instead of an error.
        if (node == null || node.isMissingNode() || node.isNull()) {
            return new ArrayList<>();
        }
        // Replays the tree as a token stream and builds an ArrayList of valueType; the type
        // factory carries the element type, which a plain List class cannot.
        return objectMapper.readValue(objectMapper.treeAsTokens(node),
                objectMapper.getTypeFactory().constructCollectionType(ArrayList.class, valueType));
    }
}
