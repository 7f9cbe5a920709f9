/*
 * JSON body for an image upload: an outer image_data object that wraps the file content and the
 * file name.
 */
package com.fsn.nds.infrastructure.api.RequestObject;

import com.google.gson.annotations.SerializedName;

public final class ImageRequest {
    @SerializedName("image_data")
    ImageData imageData;

    public ImageRequest(ImageData imageData) {
        this.imageData = imageData;
    }

    public static final class ImageData {
        @SerializedName("fileData")
        String data;
        @SerializedName("fileName")
        String fileName;

        /**
         * fileName is always image.jpg, whatever the data holds; only the data varies between
         * requests.
         */
        public ImageData(final String data) {
            this.data = data;
            this.fileName = "image.jpg";
        }
    }
}
