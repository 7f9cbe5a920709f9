/*
 * Empty holder class with no fields or methods.
 */
package com.fsn.nds.app.modules.filters;

public final class FilterModule {
}
