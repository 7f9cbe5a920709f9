/*
 * Takes the upload-URL response for one picked image and starts that image's upload. From the
 * entry keyed by the file name it reads the presigned URL and key, using the field names the
 * fragment provides. It records them on the question, then subscribes ImageUploadConsumer to what
 * PickerDefaults.uriCallback returns for the uri and a File of that name. Loading starts on
 * subscribe and is dismissed on completion or error.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.net.Uri
import android.os.Environment
import android.widget.Toast
import com.fsn.nds.app.objects.ReviewQuestion
import com.fsn.nds.app.rximagepicker.PickerDefaults
import com.google.gson.JsonElement
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import java.io.File

class ImageUrlSubscriber(
    private val fragment:RateAndReviewFragment,
    private val fileName: String,
    private val question: ReviewQuestion,
    private val uri: Uri,
    private val index:Int
) : Observer<JsonElement> {
    override fun onSubscribe(d: Disposable) {
        fragment.loadingCallback?.onStart()
    }

    override fun onNext(t: JsonElement) {
        // The Gson element is written out and parsed again as an org.json object so that
        // optJSONObject and optString can read the nested entry.
        val json = JSONObject(t.asJsonObject.toString())
        val jsonObject = json.optJSONObject(fileName)
        val url=jsonObject.optString(fragment.presignedUrlKey)
        val key=jsonObject.optString(fragment.keyName)
        // The image is recorded and uploaded only when both the URL and the key are present.
        // Otherwise nothing happens here, and onComplete still dismisses the loading.
        if(!url.isNullOrBlank() && !key.isNullOrBlank()) {
            question.addImageData(
                uri,
                url,
                key
            )
            PickerDefaults.uriCallback(fragment.requireContext(), uri,
            File(fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),fileName)
            ).let {
                    // The upload subscription goes into the fragment's disposables together with
                    // its other subscriptions.
                    fragment.disposables.add(
                        it.subscribe(
                            ImageUploadConsumer(
                                fragment,
                                url,
                                question,
                                uri,
                                index
                            )
                        )
                    )
                }
        }
    }

    override fun onError(e: Throwable) {

        Toast.makeText(
            fragment.context,
            "Please try again ",
            Toast.LENGTH_SHORT
        ).show()
        // Dismissing here is needed because an error ends the stream without calling onComplete,
        // and the loading started in onSubscribe would otherwise stay.
        fragment.loadingCallback?.dismissLoading()
    }

    override fun onComplete() {
        fragment.loadingCallback?.dismissLoading()
    }
}
