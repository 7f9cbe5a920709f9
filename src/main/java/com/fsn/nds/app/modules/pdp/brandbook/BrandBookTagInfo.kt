/*
 * Carries brand-book tag details that Gson fills from snake_case JSON keys and that can be written
 * to and rebuilt from a Parcel. writeToParcel and BrandBookTagInfoCreator must agree on field
 * order, with tags as the fourth value and the only list.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BrandBookTagInfo(
    @SerializedName("main_image")
    val mainImage: String?,
    @SerializedName("title_image")
    val titleImage: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("bottom_line_text")
    val bottomLineText: String?,
    @SerializedName("identifier")
    val identifier: String?
) : Parcelable {

    override fun toString(): String {
        // The tags field is printed under the label productTags.
        return "BrandBookTagInfo(mainImage=$mainImage, titleImage=$titleImage, description=$description, productTags=$tags, " +
                "bottomLineText=$bottomLineText, identifier=$identifier)"
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android looks up when it
         * recreates the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BrandBookTagInfo> = BrandBookTagInfoCreator()
    }

    class BrandBookTagInfoCreator : Parcelable.Creator<BrandBookTagInfo> {
        override fun createFromParcel(parcel: Parcel): BrandBookTagInfo {
            // Reads values in exactly the order writeToParcel writes them; a null string or list
            // written there comes back as null.
            return BrandBookTagInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<BrandBookTagInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mainImage)
        dest.writeString(titleImage)
        dest.writeString(description)
        dest.writeStringList(tags)
        dest.writeString(bottomLineText)
        dest.writeString(identifier)
    }

}
