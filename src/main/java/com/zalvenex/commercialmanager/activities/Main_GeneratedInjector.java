/*
 * Declares the one method through which a Hilt component fills a Main's injected fields.
 */
package com.zalvenex.commercialmanager.activities;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface Main_GeneratedInjector {
  void injectMain(Main main);
}
