/*
 * Animates placeholder text in a TextView only while the lifecycle is resumed. Values passed to
 * placeholderConsumer go into a relay that keeps the latest one. On resume, switchMap turns each
 * value into a TypewriterFunction tick stream, which is then filtered and delivered on the main
 * thread to a subscriber built with the text view. Pause disposes that stream, and destroy clears
 * every subscription added so far.
 */
package com.fsn.nds.app.modules.search.view;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.modules.pdp.view.adapter.ContentCallback;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class Typewriter implements LifecycleObserver {
  public final Relay textRelay;
  public final TextView textView;
  public long startTime;
  public Disposable typingDisposable;
  public final CompositeDisposable disposables;
  /** Takes each new (prefix, frames) pair of placeholders; the typing restarts with it. */
  public final io.reactivex.functions.Consumer placeholderConsumer;

  public Typewriter(@NonNull Lifecycle lifecycle, @NonNull TextView textView) {
    lifecycle.addObserver(this);
    this.textView = textView;
    // Serialized so that concurrent accept calls are ordered; the behavior relay replays the last
    // pair, so a resume restarts typing without a new value.
    textRelay = BehaviorRelay.create().toSerialized();
    placeholderConsumer = value -> textRelay.accept(value);
    disposables = new CompositeDisposable();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    if (typingDisposable != null && !typingDisposable.isDisposed()) {
      typingDisposable.dispose();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    if (typingDisposable == null || typingDisposable.isDisposed()) {
      // startTime is read once here as the offset. If ticks had left startTime at 7 before a
      // pause, positions after resume run 7, 8, 9 rather than starting at 0.
      typingDisposable = textRelay.switchMap(new TypewriterFunction(this, this.startTime, 0))
          .filter(new ContentCallback(27))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new FragmentListenerDispatcher(this.textView, 21), new ContentCallback(28));

      this.disposables.add(this.typingDisposable);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    this.disposables.clear();
  }

}
