/*
 * Callback interface whose single method, onNewSearchRequest, receives a search text.
 */
package com.zalvenex.commercialmanager;

public interface SearchResult {
    void onNewSearchRequest(String text);
}
