/*
 * Reads a personalization page, which holds a title and its list of field sections, and returns
 * itself as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.modules.personalization.model.PersonalizationFieldModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PageResponse implements ResponsePayload<PageResponse> {

	@SerializedName("pageTitle")
	String pageTitle;

	@SerializedName("sections")
	List<PersonalizationFieldModel> sections;


	public String getPageTitle() {
		return pageTitle;
	}

	/**
	 * Gives a raw List of PersonalizationFieldModel sections, or null when the key was absent.
	 */
	public List getSections() {
		return sections;
	}

	@Override
	public PageResponse getData() {
		return this;
	}
}
