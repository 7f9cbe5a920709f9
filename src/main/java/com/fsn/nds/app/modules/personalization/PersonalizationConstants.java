/*
 * Declares an empty final class with no fields or methods.
 */
package com.fsn.nds.app.modules.personalization;

public final class PersonalizationConstants {
}
