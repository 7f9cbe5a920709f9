/*
 * Tells which variant picker applies: shades, sizes or none.
 */
package com.fsn.rateandreview.models;

public enum VariantOptionType {
    ShadesOption,
    SizeOption,
    NoOption
}
