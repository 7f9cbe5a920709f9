/*
 * Declares an empty class with no fields or methods.
 */
package com.fsn.nds.app.objects;

public class ColorOption {
}
