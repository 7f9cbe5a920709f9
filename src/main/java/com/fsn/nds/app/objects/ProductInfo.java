/*
 * Holds one slug, title and value entry read from JSON by Gson; the getters only return what was
 * read.
 */
package com.fsn.nds.app.objects;

import com.google.gson.annotations.SerializedName;

public class ProductInfo{

	@SerializedName("slug")
	String slug;

	@SerializedName("title")
	String title;

	@SerializedName("value")
	String value;

	public String getSlug(){
		return slug;
	}

	public String getTitle(){
		return title;
	}

	public String getValue(){
		return value;
	}
}
