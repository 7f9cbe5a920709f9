/*
 * Interface for a section of the search screen: its type code, title, action icon and title, and
 * its items.
 */
package com.fsn.nds.app.modules.search.model;

import java.util.List;

public interface SearchComponent {

    int getComponentType();

    String getTitle();

    int getActionIcon();

    String getActionTitle();

    List getItems();

    @interface ComponentMarker {}

}
