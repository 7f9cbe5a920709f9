/*
 * Choice within a field: id, display identifier, title and image URL.
 */
package com.fsn.nds.app.modules.personalization.model;

public interface PersonalizationOption {
  String getId();

  String getIdentifier();

  String getTitle();

  String getImageUrl();

}
