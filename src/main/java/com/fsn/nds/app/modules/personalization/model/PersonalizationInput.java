/*
 * Input details of a field: its options, placeholder text and required flag.
 */
package com.fsn.nds.app.modules.personalization.model;

import java.util.ArrayList;

public interface PersonalizationInput {

  ArrayList getOptions();

  String getPlaceholderText();

  boolean isRequired();

}
