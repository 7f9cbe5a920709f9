package com.fsn.nds.app.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model with two exposed fields. Both stay null until set or deserialized, because there are
 * no defaults.
 */
public class DownBankList {
	@Expose
    @SerializedName("ibiboCode")
    private String ibiboCode;
	@Expose
    @SerializedName("title")
    private String title;
	/**
	 * @return the ibiboCode
	 */
	public String getIbiboCode() {
		return ibiboCode;
	}
	/**
	 * @param ibiboCode the ibiboCode to set
	 */
	public void setIbiboCode(String ibiboCode) {
		this.ibiboCode = ibiboCode;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}


}
