/*
 * Reads one "image_data" string and returns the holder itself as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.google.gson.annotations.SerializedName;

public final class ImageDataResponse implements ResponsePayload<ImageDataResponse> {

	@SerializedName("image_data")
	String imageData;

	public String getImageData() {
		return imageData;
	}

	@Override
	public ImageDataResponse getData() {
		return this;
	}

}
