/*
 * Declares an identity made of an id and a title, and a default method that hashes whichever of
 * them is non-null.
 */
package com.fsn.nds.app.modules.filters.v2.models;

public interface FilterIdentity {

  String getId();

  String getTitle();

  default void hashIdentityFields() {
    if (getId() != null) {
      getId().hashCode();
    }
    if (getTitle() != null) {
      getTitle().hashCode();
    }
  }
}
