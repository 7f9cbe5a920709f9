/*
 * Makes Glide's RequestManager hand out ImageRequestBuilder instances and keep its options as
 * BitmapRequestOptions. The as override creates each builder directly. asDrawable, asBitmap,
 * asFile and the load overloads reach as through the parent and cast what comes back.
 * setRequestOptions converts any other options before the parent stores them.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import java.io.File;

/** ImageRequestManager allows to support call chaining of methods of library and parent module. */
public final class ImageRequestManager extends RequestManager {

  /**
   * super.applyDefaultRequestOptions runs under this manager's lock. The manager itself is
   * returned, so the chain continues on it.
   */
  @Override
  public final ImageRequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
    synchronized (this) {
      super.applyDefaultRequestOptions(requestOptions);
    }
    return this;
  }

  /**
   * super.setRequestOptions only ever receives a BitmapRequestOptions. Any other options are first
   * applied to a fresh BitmapRequestOptions.
   */
  @Override
  protected final void setRequestOptions(RequestOptions requestOptions) {
    if (requestOptions instanceof BitmapRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      // apply copies only the values that are set. For example, a RequestOptions with just
      // centerCrop yields a BitmapRequestOptions with that transform and every other value at its
      // default.
      super.setRequestOptions(new BitmapRequestOptions().apply(requestOptions));
    }
  }

  public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public final ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  public final <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // glide and context are protected fields of RequestManager. Passing this ties each builder's
    // requests to this manager.
    return new ImageRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  public final ImageRequestBuilder<File> asFile() {
    return (ImageRequestBuilder<File>) super.asFile();
  }

  @Override
  public final ImageRequestBuilder<Bitmap> asBitmap() {
    // The parent gets its builder from as and then applies bitmap decoding; apply keeps the type,
    // so the cast holds.
    return (ImageRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public final ImageRequestBuilder<Drawable> load(Object model) {
    // The parent loads through asDrawable, so the model lands in a Drawable builder of this class.
    return (ImageRequestBuilder<Drawable>) super.load(model);
  }

  @Override
  public final ImageRequestBuilder<Drawable> load(String model) {
    return (ImageRequestBuilder<Drawable>) super.load(model);
  }

  @Override
  public final ImageRequestBuilder<Drawable> load(Integer resourceId) {
    return (ImageRequestBuilder<Drawable>) super.load(resourceId);
  }

  @Override
  public final ImageRequestBuilder<Drawable> load(byte[] model) {
    return (ImageRequestBuilder<Drawable>) super.load(model);
  }
}
