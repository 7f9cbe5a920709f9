/*
 * Describes an item as a string id paired with a string value.
 */
package com.fsn.nds.app.modules.authentication.v2.model;

public interface KeyValueItem {
    String getId();
    String getValue();
}
