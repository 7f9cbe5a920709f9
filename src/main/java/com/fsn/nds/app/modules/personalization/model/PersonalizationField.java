/*
 * Describes one personalization form row: type code, request key, title and input.
 */
package com.fsn.nds.app.modules.personalization.model;

public interface PersonalizationField {

  int getType();

  String getKey();

  String getTitle();

  PersonalizationInput getInput();

}
