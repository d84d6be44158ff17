/*
 * Empty final class with no fields, methods or nested types.
 */
package com.zalvenex.commercialmanager;

public final class Commercial_ComponentTreeDeps {
}
