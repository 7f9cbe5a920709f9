package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.u;
import com.bumptech.glide.load.resource.bitmap.x;

/** BitmapRequestOptions allows to support call chaining of methods of library and parent module. */
public final class BitmapRequestOptions extends com.bumptech.glide.request.h {

  /**
   * Each override only narrows the return type, so chained calls keep a BitmapRequestOptions. The
   * cast holds only while the parent returns this instance or another of the same runtime class. A
   * plain parent instance would throw ClassCastException.
   */
  @Override
  public final BitmapRequestOptions H(com.bumptech.glide.load.resource.bitmap.h strategy) {
    // This calls G with true instead of super.H, and casts the result the same way as the other
    // overrides.
    return (BitmapRequestOptions) G(strategy, true);
  }

  @Override
  public final BitmapRequestOptions B(com.bumptech.glide.load.i option, Object value) {
    return (BitmapRequestOptions) super.B(option, value);
  }

  @Override
  public final BitmapRequestOptions C(com.bumptech.glide.load.f transformation) {
    return (BitmapRequestOptions) super.C(transformation);
  }

  @Override
  public final BitmapRequestOptions D(boolean skipMemoryCache) {
    return (BitmapRequestOptions) super.D(true);
  }

  @Override
  public final BitmapRequestOptions E() {
    return (BitmapRequestOptions) super.E();
  }

  @Override
  public final BitmapRequestOptions K() {
    return (BitmapRequestOptions) super.K();
  }

  @Override
  public final BitmapRequestOptions a(com.bumptech.glide.request.a requestOptions) {
    return (BitmapRequestOptions) super.a(requestOptions);
  }

  @Override
  public final BitmapRequestOptions b() {
    return (BitmapRequestOptions) super.b();
  }

  @Override
  public final BitmapRequestOptions c() {
    return (BitmapRequestOptions) super.c();
  }

  /**
   * clone and e share one path through super.e, so the two cannot drift apart.
   */
  @Override
  public final BitmapRequestOptions clone() {
    return (BitmapRequestOptions) super.e();
  }

  @Override
  public final BitmapRequestOptions d() {
    return (BitmapRequestOptions) super.d();
  }

  @Override
  public final BitmapRequestOptions e() {
    return (BitmapRequestOptions) super.e();
  }

  @Override
  public final BitmapRequestOptions f(Class resourceClass) {
    return (BitmapRequestOptions) super.f(resourceClass);
  }

  @Override
  public final BitmapRequestOptions g(u strategy) {
    return (BitmapRequestOptions) super.g(strategy);
  }

  @Override
  public final BitmapRequestOptions h() {
    return (BitmapRequestOptions) super.h();
  }

  @Override
  public final BitmapRequestOptions i(x transformation) {
    return (BitmapRequestOptions) super.i(transformation);
  }

  @Override
  public final BitmapRequestOptions j(Bitmap.CompressFormat format) {
    return (BitmapRequestOptions) super.j(format);
  }

  @Override
  public final BitmapRequestOptions k() {
    return (BitmapRequestOptions) super.k();
  }

  @Override
  public final BitmapRequestOptions m(Drawable drawable) {
    return (BitmapRequestOptions) super.m(drawable);
  }

  @Override
  public final BitmapRequestOptions n() {
    return (BitmapRequestOptions) super.n();
  }

  @Override
  public final BitmapRequestOptions o(com.bumptech.glide.load.b format) {
    return (BitmapRequestOptions) super.o(format);
  }

  @Override
  public final BitmapRequestOptions l(int resourceId) {
    return (BitmapRequestOptions) super.l(resourceId);
  }

  /**
   * q does not call the parent. It sets t and returns this same instance, so the result is never a
   * different object.
   */
  @Override
  public final BitmapRequestOptions q() {
    t = true;
    return this;
  }

  @Override
  public final BitmapRequestOptions r() {
    return (BitmapRequestOptions) super.r();
  }

  @Override
  public final BitmapRequestOptions s() {
    return (BitmapRequestOptions) super.s();
  }

  @Override
  public final BitmapRequestOptions t() {
    return (BitmapRequestOptions) super.t();
  }

  @Override
  public final BitmapRequestOptions v(int width, int height) {
    return (BitmapRequestOptions) super.v(width, height);
  }

  @Override
  public final BitmapRequestOptions w(int timeout) {
    return (BitmapRequestOptions) super.w(timeout);
  }

  @Override
  public final BitmapRequestOptions x(Drawable drawable) {
    return (BitmapRequestOptions) super.x(drawable);
  }

  @Override
  public final BitmapRequestOptions y(com.bumptech.glide.i priority) {
    return (BitmapRequestOptions) super.y(priority);
  }

}
