/*
 * Re-encodes a picked image file as a JPEG and PUTs the bytes to the URL given at construction.
 * The call runs on the IO scheduler. Its result is delivered on the main thread to a
 * ReviewImageUploadObserver built from the same position, Uri, fragment and question.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.fsn.nds.app.objects.ReviewQuestion
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.HashMap

class ImageUploadConsumer(private val adapter: RateAndReviewFragment,private val url: String,private val reviewQuestion: ReviewQuestion,private val imageUri: Uri,private val position: Int):Consumer<Any> {
    override fun accept(t: Any?) {
        // The emitted value must be a File; any other type fails this cast with a
        // ClassCastException.
        var imageFile = t as File
        // create the body that you want to send with the data.
        val requestBody = RequestBody.create(adapter.mimeTypeJpeg.toMediaTypeOrNull(), FileInputStream(imageFile).use { BitmapFactory.decodeStream(it) }.run {
            val bos = ByteArrayOutputStream()
            // Quality 50 on the 0–100 JPEG scale shrinks the upload, and the whole encoded image
            // is held in memory before the body is built.
            this.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.toByteArray()
        }
        )

        // Only subscribeOn is set here; the request does not run until subscribe is called below.
        val postCall = RetrofitClient.getService(adapter.context).putRequestBody(url, HashMap<String,String>().apply {
            // The header repeats adapter.mimeTypeJpeg so it matches the media type of the body.
            put("Content-Type", adapter.mimeTypeJpeg)
            put("should_override_headers", "false")
        }, requestBody).subscribeOn(Schedulers.io())
        postCall.observeOn(AndroidSchedulers.mainThread()).subscribe(ReviewImageUploadObserver(position,imageUri,adapter,reviewQuestion))
    }


}
