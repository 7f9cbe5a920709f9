/*
 * Narrows the return type of the overridden RequestBuilder methods to ImageRequestBuilder, so
 * load, option and listener calls chain without losing this type. ImageRequestManager creates
 * every builder through its as method, which calls the public constructor here. Its asDrawable,
 * asBitmap, asFile and load methods then cast the builder that RequestManager hands back. Apart
 * from addListener, each override delegates to the parent and casts the result, and all request
 * state stays in the parent.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/** ImageRequestBuilder allows to support call chaining of methods of library and parent module. */
public final class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

  @Override
  public final ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
    // The cast holds because the parent returns this builder or, when auto-clone is on, a clone of
    // it, which keeps this runtime class.
    return (ImageRequestBuilder) super.transform(transformation);
  }

  /**
   * Both store the model and return this same builder, so a String behaves like any Object.
   */
  @Override
  public final ImageRequestBuilder<TranscodeType> load(Object model) {
    return (ImageRequestBuilder) super.load(model);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> load(String model) {
    // The string is kept as the model, and the registered loaders decide at load time whether it
    // is read as a URL, a file path or another form.
    return (ImageRequestBuilder) super.load(model);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> load(byte[] model) {
    // Unless those options were already set, the parent also turns off the disk and memory caches
    // for this request, since the bytes themselves are the source.
    return (ImageRequestBuilder) super.load(model);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> load(Integer model) {
    return (ImageRequestBuilder) super.load(model);
  }

  /**
   * ImageRequestManager.as builds one of these for every resource class it is asked for. The casts
   * in that class rely on this.
   */
  public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public final <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
    return (ImageRequestBuilder) super.set(option, value);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> signature(Key signature) {
    return (ImageRequestBuilder) super.signature(signature);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (ImageRequestBuilder) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> circleCrop() {
    return (ImageRequestBuilder) super.circleCrop();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
    // Any listeners added before are dropped and this one takes their place; addListener keeps
    // them instead.
    return (ImageRequestBuilder) super.listener(requestListener);
  }

  /**
   * This returns this whatever super.addListener gives back, so the chain always stays on this
   * builder.
   */
  @Override
  public final ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
    // The parent ignores a null listener and appends any other to the end of its list.
    super.addListener(requestListener);
    return this;
  }

  /**
   * The result of super.clone is cast back to this type.
   */
  @Override
  public final ImageRequestBuilder<TranscodeType> clone() {
    // The copy gets its own listener list and its own thumbnail and error builders, so changing
    // the copy leaves this one as it was.
    return (ImageRequestBuilder) super.clone();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
    return (ImageRequestBuilder) super.decode(resourceClass);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (ImageRequestBuilder) super.downsample(strategy);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> error(Drawable drawable) {
    return (ImageRequestBuilder) super.error(drawable);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
    // Optional transforms apply only where the resource type has a matching transform, so any
    // other type loads unchanged instead of failing.
    return (ImageRequestBuilder) super.optionalCenterCrop();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> optionalCenterInside() {
    return (ImageRequestBuilder) super.optionalCenterInside();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> optionalFitCenter() {
    return (ImageRequestBuilder) super.optionalFitCenter();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> override(int width, int height) {
    return (ImageRequestBuilder) super.override(width, height);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> placeholder(int resourceId) {
    return (ImageRequestBuilder) super.placeholder(resourceId);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
    return (ImageRequestBuilder) super.placeholder(drawable);
  }

  /**
   * The thumbnail builder is kept as given, and this is returned.
   */
  @Override
  public final ImageRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
    // The thumbnail request runs alongside the main one, and its result is shown only until the
    // main result arrives.
    return (ImageRequestBuilder) super.thumbnail(thumbnailRequest);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> priority(Priority priority) {
    return (ImageRequestBuilder) super.priority(priority);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
    // Options set here earlier can be overwritten by the same options set in the given object;
    // options it leaves unset stay as they are.
    return (ImageRequestBuilder) super.apply(requestOptions);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> fitCenter() {
    return (ImageRequestBuilder) super.fitCenter();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> error(int resourceId) {
    return (ImageRequestBuilder) super.error(resourceId);
  }
}
