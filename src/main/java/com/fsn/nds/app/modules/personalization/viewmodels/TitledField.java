/*
 * Header row holding the page title, placed first in the opt-in item list. It has type code 1 and
 * returns null for both key and input.
 */
package com.fsn.nds.app.modules.personalization.viewmodels;

import com.fsn.nds.app.modules.personalization.model.PersonalizationField;
import com.fsn.nds.app.modules.personalization.model.PersonalizationInput;

public final class TitledField implements PersonalizationField {

  public final String title;

  public TitledField(final String title) {
    this.title = title;
  }

  @Override
  public int getType() {
    return 1;
  }

  @Override
  public String getKey() {
    return null;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public PersonalizationInput getInput() {
    return null;
  }

}
