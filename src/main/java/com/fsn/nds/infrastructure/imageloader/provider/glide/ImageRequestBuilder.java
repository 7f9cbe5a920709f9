package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.u;
import com.bumptech.glide.load.resource.bitmap.x;
import com.bumptech.glide.o;

/** ImageRequestBuilder allows to support call chaining of methods of library and parent module. */
public final class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.l<TranscodeType> {

  /**
   * These overrides narrow return types for chaining, as in BitmapRequestOptions. Each cast needs
   * the parent to return an ImageRequestBuilder at run time, or it throws ClassCastException.
   */
  @Override
  public final ImageRequestBuilder<TranscodeType> H(com.bumptech.glide.load.resource.bitmap.h strategy) {
    return (ImageRequestBuilder) G(strategy, true);
  }

  /**
   * U and V skip the parent: both store the model in F, set J and return this same builder. Keep
   * the two in step, since a String through V must behave like any Object through U.
   */
  @Override
  public final com.bumptech.glide.l<TranscodeType> U(Object model) {
    this.F = model;
    this.J = true;
    return this;
  }

  @Override
  public final com.bumptech.glide.l<TranscodeType> V(String model) {
    this.F = model;
    this.J = true;
    return this;
  }

  @Override
  public final com.bumptech.glide.l<TranscodeType> W(byte[] model) {
    return (ImageRequestBuilder) super.W(model);
  }

  @Override
  public final com.bumptech.glide.l<TranscodeType> T(Integer model) {
    return (ImageRequestBuilder) super.T(model);
  }

  /**
   * ImageRequestManager.b builds one of these for every resource class it is asked for. The casts
   * in that class rely on this.
   */
  public ImageRequestBuilder(com.bumptech.glide.c glide, o requestManager, Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> B(com.bumptech.glide.load.i option, Object value) {
    return (ImageRequestBuilder) super.B(option, value);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> C(com.bumptech.glide.load.f transformation) {
    return (ImageRequestBuilder) super.C(transformation);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> D(boolean skipMemoryCache) {
    return (ImageRequestBuilder) super.D(true);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> K() {
    return (ImageRequestBuilder) super.K();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> S(com.bumptech.glide.request.g requestListener) {
    return (ImageRequestBuilder) super.S(requestListener);
  }

  /**
   * This returns this whatever super.L gives back, so the chain always stays on this builder.
   */
  @Override
  public final com.bumptech.glide.l<TranscodeType> L(com.bumptech.glide.request.g requestListener) {
    super.L(requestListener);
    return this;
  }

  /**
   * clone, O and e all go through super.O, so the three cannot diverge. Each result is cast back
   * to this type.
   */
  @Override
  public final ImageRequestBuilder<TranscodeType> clone() {
    return (ImageRequestBuilder) super.O();
  }

  @Override
  public final com.bumptech.glide.l<TranscodeType> O() {
    return (ImageRequestBuilder) super.O();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> e() {
    return (ImageRequestBuilder) super.O();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> f(Class resourceClass) {
    return (ImageRequestBuilder) super.f(resourceClass);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> g(u strategy) {
    return (ImageRequestBuilder) super.g(strategy);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> i(x transformation) {
    return (ImageRequestBuilder) super.i(transformation);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> m(Drawable drawable) {
    return (ImageRequestBuilder) super.m(drawable);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> r() {
    return (ImageRequestBuilder) super.r();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> s() {
    return (ImageRequestBuilder) super.s();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> t() {
    return (ImageRequestBuilder) super.t();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> v(int width, int height) {
    return (ImageRequestBuilder) super.v(width, height);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> w(int timeout) {
    return (ImageRequestBuilder) super.w(timeout);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> x(Drawable drawable) {
    return (ImageRequestBuilder) super.x(drawable);
  }

  /**
   * The thumbnail builder is stored in H as given, and this is returned. Nothing is copied here.
   */
  @Override
  public final com.bumptech.glide.l<TranscodeType> Y(ImageRequestBuilder thumbnailRequest) {
    this.H = thumbnailRequest;
    return this;
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> y(com.bumptech.glide.i priority) {
    return (ImageRequestBuilder) super.y(priority);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> a(com.bumptech.glide.request.a requestOptions) {
    return (ImageRequestBuilder) super.a(requestOptions);
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> n() {
    return (ImageRequestBuilder) super.n();
  }

  @Override
  public final ImageRequestBuilder<TranscodeType> l(int resourceId) {
    return (ImageRequestBuilder) super.l(resourceId);
  }
}
