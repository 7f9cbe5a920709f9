/*
 * Narrows the return type of each overridden RequestOptions method to BitmapRequestOptions, so a
 * chain of option calls keeps this type to its end. Each override calls the parent and casts the
 * result. The class holds no state of its own; all option values live in the parent.
 * ImageRequestManager turns any other default options into this class before storing them.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/** BitmapRequestOptions allows to support call chaining of methods of library and parent module. */
public final class BitmapRequestOptions extends RequestOptions {

  /**
   * The casts here hold because the parent returns either this instance or, once auto-clone is on,
   * a clone of it, and a clone keeps this runtime class.
   */
  @Override
  public final BitmapRequestOptions transform(Transformation<Bitmap> transformation) {
    return (BitmapRequestOptions) super.transform(transformation);
  }

  @Override
  public final <Y> BitmapRequestOptions set(Option<Y> option, Y value) {
    // The value is stored with the option as its key, so a second set with the same option
    // replaces the first.
    return (BitmapRequestOptions) super.set(option, value);
  }

  @Override
  public final BitmapRequestOptions signature(Key signature) {
    // The signature becomes part of the cache key, so changing it makes earlier cached results
    // miss.
    return (BitmapRequestOptions) super.signature(signature);
  }

  @Override
  public final BitmapRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (BitmapRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public final BitmapRequestOptions optionalCircleCrop() {
    // The optional form crops only resource types that have a matching transformation. circleCrop
    // makes the transformation required, so a type without one raises an error.
    return (BitmapRequestOptions) super.optionalCircleCrop();
  }

  @Override
  public final BitmapRequestOptions circleCrop() {
    return (BitmapRequestOptions) super.circleCrop();
  }

  @Override
  public final BitmapRequestOptions apply(BaseRequestOptions<?> requestOptions) {
    // Only the values set on the given options are copied. Each one overwrites the same value
    // here, and every other value stays as it was.
    return (BitmapRequestOptions) super.apply(requestOptions);
  }

  @Override
  public final BitmapRequestOptions autoClone() {
    // From here on the options are locked, and each later change returns a changed copy instead of
    // altering this instance.
    return (BitmapRequestOptions) super.autoClone();
  }

  @Override
  public final BitmapRequestOptions centerCrop() {
    return (BitmapRequestOptions) super.centerCrop();
  }

  @Override
  public final BitmapRequestOptions clone() {
    // The copy starts unlocked and without auto-clone, so it can be changed even when this
    // instance cannot.
    return (BitmapRequestOptions) super.clone();
  }

  @Override
  public final BitmapRequestOptions centerInside() {
    return (BitmapRequestOptions) super.centerInside();
  }


  @Override
  public final BitmapRequestOptions decode(Class<?> resourceClass) {
    return (BitmapRequestOptions) super.decode(resourceClass);
  }

  @Override
  public final BitmapRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (BitmapRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public final BitmapRequestOptions dontAnimate() {
    return (BitmapRequestOptions) super.dontAnimate();
  }

  @Override
  public final BitmapRequestOptions downsample(DownsampleStrategy strategy) {
    return (BitmapRequestOptions) super.downsample(strategy);
  }

  @Override
  public final BitmapRequestOptions encodeFormat(Bitmap.CompressFormat format) {
    return (BitmapRequestOptions) super.encodeFormat(format);
  }

  @Override
  public final BitmapRequestOptions dontTransform() {
    // Drops the transformations set so far, such as centerCrop or transform, so none is applied.
    return (BitmapRequestOptions) super.dontTransform();
  }

  @Override
  public final BitmapRequestOptions error(Drawable drawable) {
    return (BitmapRequestOptions) super.error(drawable);
  }

  @Override
  public final BitmapRequestOptions fitCenter() {
    return (BitmapRequestOptions) super.fitCenter();
  }

  @Override
  public final BitmapRequestOptions format(DecodeFormat format) {
    return (BitmapRequestOptions) super.format(format);
  }

  @Override
  public final BitmapRequestOptions error(int resourceId) {
    return (BitmapRequestOptions) super.error(resourceId);
  }

  /**
   * Locks these options and returns this same instance, so the result is never a different object.
   */
  @Override
  public final BitmapRequestOptions lock() {
    return (BitmapRequestOptions) super.lock();
  }

  @Override
  public final BitmapRequestOptions optionalCenterCrop() {
    return (BitmapRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public final BitmapRequestOptions optionalCenterInside() {
    return (BitmapRequestOptions) super.optionalCenterInside();
  }

  @Override
  public final BitmapRequestOptions optionalFitCenter() {
    return (BitmapRequestOptions) super.optionalFitCenter();
  }

  @Override
  public final BitmapRequestOptions override(int width, int height) {
    // Width and height are in pixels and replace the target's own size. For example, override(100,
    // 50) decodes toward 100 by 50 whatever the view measures.
    return (BitmapRequestOptions) super.override(width, height);
  }

  @Override
  public final BitmapRequestOptions placeholder(int resourceId) {
    return (BitmapRequestOptions) super.placeholder(resourceId);
  }

  @Override
  public final BitmapRequestOptions placeholder(Drawable drawable) {
    return (BitmapRequestOptions) super.placeholder(drawable);
  }

  @Override
  public final BitmapRequestOptions priority(Priority priority) {
    return (BitmapRequestOptions) super.priority(priority);
  }

}
