package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.content.Context;

import com.bumptech.glide.o;
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.InstrumentedUrl;

/** ImageRequestManager allows to support call chaining of methods of library and parent module. */
public final class ImageRequestManager extends o {

  /**
   * super.m runs under this manager's lock. The manager itself is returned, so the chain continues
   * on it.
   */
  @Override
  public final o m(com.bumptech.glide.request.h requestOptions) {
    synchronized (this) {
      super.m(requestOptions);
    }
    return this;
  }

  /**
   * super.n only ever receives a BitmapRequestOptions. Any other options are first passed to a on
   * a fresh BitmapRequestOptions.
   */
  @Override
  public final void n(com.bumptech.glide.request.h requestOptions) {
    if (requestOptions instanceof BitmapRequestOptions) {
      super.n(requestOptions);
    } else {
      super.n(new BitmapRequestOptions().a(requestOptions));
    }
  }

  public ImageRequestManager(com.bumptech.glide.c glide, com.bumptech.glide.manager.g lifecycle, com.bumptech.glide.manager.m treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public final com.bumptech.glide.l d() {
    return (ImageRequestBuilder) super.d();
  }

  /**
   * Every builder made here is an ImageRequestBuilder, and the casts in the other factory methods
   * need builders of that type.
   */
  @Override
  public final com.bumptech.glide.l b(Class resourceClass) {
    return new ImageRequestBuilder<>(a, this, resourceClass, b);
  }

  @Override
  public final com.bumptech.glide.l e() {
    return (ImageRequestBuilder) super.e();
  }

  @Override
  public final ImageRequestBuilder c() {
    return (ImageRequestBuilder) super.c();
  }

  @Override
  public final com.bumptech.glide.l g(InstrumentedUrl model) {
    return (ImageRequestBuilder) super.g(model);
  }

  @Override
  public final ImageRequestBuilder i(String model) {
    return (ImageRequestBuilder) super.i(model);
  }

  @Override
  public final com.bumptech.glide.l h(Integer resourceId) {
    return (ImageRequestBuilder) super.h(resourceId);
  }

  @Override
  public final com.bumptech.glide.l j(byte[] model) {
    return (ImageRequestBuilder) super.j(model);
  }
}
