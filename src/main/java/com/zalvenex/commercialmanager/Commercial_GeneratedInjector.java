package com.zalvenex.commercialmanager;

/**
 * SingletonC implements this, so the application object is injected from the root component.
 */
public interface Commercial_GeneratedInjector {
    /**
     * Injects dependencies into an instance of com.zalvenex.commercialmanager.Commercial.
     */
    void injectCommercial(Commercial commercial);
}
