/*
 * Gson-mapped personalization field that is both the row and its own input description. getInput
 * returns this object, so field and input data come from one JSON record. The nested option type
 * bases equality on its id alone.
 */
package com.fsn.nds.app.modules.personalization.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PersonalizationFieldModel implements PersonalizationField, PersonalizationInput {
  @SerializedName("requestKey")
  private String requestKey;
  @SerializedName("errorText")
  private String errorText;
  @SerializedName("widgetType")
  private String widgetType;
  @SerializedName("title")
  private String title;
  @SerializedName("placeholderText")
  private String placeholderText;
  @SerializedName("options")
  private List<OptionModel> options;
  @SerializedName("isRequired")
  private boolean required;
  @SerializedName("isUPS")
  private boolean ups;

  /**
   * Maps widgetType case-insensitively to a type code. For example, "text_input" becomes
   * "TEXT_INPUT" and yields 2; null or any unlisted value yields 5.
   */
  @Override
  public int getType() {
    if (widgetType == null) {
      return 5;
    }

    switch (widgetType.toUpperCase()) {
      case "MULTI_IMAGE":
        return 4;
      case "TEXT_INPUT":
        return 2;
      case "MULTI_TEXT":
        return 3;
      default:
        return 5;
    }
  }

  @Override
  public PersonalizationInput getInput() {
    return this;
  }

  @Override
  public boolean isRequired() {
    return required;
  }

  /**
   * Returns a fresh ArrayList copied from options, or null when the JSON had no options, so
   * callers must handle null.
   */
  @Override
  public ArrayList getOptions() {
    return options == null ? null : new ArrayList<>(options);
  }

  @Override
  public String getPlaceholderText() {
    return placeholderText;
  }

  @Override
  public String getKey() {
    return requestKey;
  }

  @Override
  public String getTitle() {
    return title;
  }

  public boolean isUps() {
    return ups;
  }


  public static final class OptionModel implements PersonalizationOption {

    @SerializedName("optionId")
    private String optionId;
    @SerializedName("text")
    private String text;
    @SerializedName("imageURL")
    private String imageUrl;

    @Override
    public String getId() {
      return optionId;
    }

    /**
     * Prefers the option's text and falls back to optionId when text is null or empty.
     */
    @Override
    public String getIdentifier() {
      return !TextUtils.isEmpty(text) ? text : optionId;
    }

    @Override
    public String getImageUrl() {
      return imageUrl;
    }

    @Override
    public String getTitle() {
      return text;
    }

    /**
     * Equality and hashCode use optionId only, so two options with the same id but different text
     * or image count as one in a set.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof OptionModel)) return false;
      OptionModel that = (OptionModel) o;
      return Objects.equals(optionId, that.optionId);
    }

    @Override
    public int hashCode() {

      return Objects.hash(optionId);
    }
  }
}
