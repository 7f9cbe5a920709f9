/*
 * Shows a bottom-sheet rating prompt with a rating bar, a feedback field and a submit button, and
 * sends analytics events when it is viewed, submitted or dismissed. Each rating change goes into
 * ratingRelay, is mapped to a RatingLevel and feeds two main-thread subscriptions: one gets the
 * level, the other its needsFeedback result. showRatingState swaps texts and toggles views with
 * fade transitions on layoutParent. Views are bound in onCreateView, and the subscriptions and
 * bindings are released in onDestroyView, so view fields are only valid between those calls.
 * feedbackSubmitted links onSubmit to onDismiss.
 */
package com.fsn.nds.app.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.AppUtils;
import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.modules.personalization.fragments.SheetShowListener;
import com.fsn.nds.app.utils.DialogToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class AppRatingDialogFragment extends BottomSheetDialogFragment
    implements RatingBar.OnRatingBarChangeListener {

  public static final int UNRATED_VALUE = 0;

  /**
   * Both transitions are shared by every show and hide call; setStartDelay changes them in place
   * and returns the same instance.
   */
  public final Fade fadeIn = new Fade(Fade.IN);
  public final Fade fadeOut = new Fade(Fade.OUT);
  @BindView(R.id.txtTitle)
  TextView txtTitle;
  @BindView(R.id.txtMessage)
  TextView txtMessage;
  @BindView(R.id.txtRedirectionMessage)
  TextView txtRedirectionMessage;
  @BindView(R.id.txtSubtitle)
  TextView txtSubTitle;
  @BindView(R.id.btnSubmit)
  View btnSubmit;
  @BindView(R.id.etFeedback)
  EditText etFeedback;
  @BindView(R.id.layoutRatingBoxParent)
  ViewGroup layoutParent;
  @BindView(R.id.ratingBar)
  com.fsn.nds.app.widgets.RatingBar ratingBar;
  /**
   * Set in onCreateView and released in onDestroyView; null before the first view exists.
   */
  public Unbinder unbinder;
  /**
   * Holds both rating subscriptions so onDestroyView can dispose them together.
   */
  public io.reactivex.disposables.CompositeDisposable disposables;
  public com.jakewharton.rxrelay2.PublishRelay<Float> ratingRelay;
  /**
   * Set by submitFeedback before dismiss runs, so onDismiss skips the dismissal event.
   */
  public boolean feedbackSubmitted = false;

  /**
   * Static so a posted lambda can call it; it reads the fragment's etFeedback at the moment it
   * runs.
   */
  public static void hideKeyboard(@NonNull AppRatingDialogFragment appRatingDialogFragment) {
    AppUtils.hideSoftInputForFragment(appRatingDialogFragment.getActivity(), appRatingDialogFragment.etFeedback);
  }

  /**
   * beginDelayedTransition must come before the visibility change so the old state is captured and
   * the change fades after 200 ms.
   */
  public final void hideView(View view) {
    TransitionManager.beginDelayedTransition(layoutParent, fadeOut.setStartDelay(200));
    view.setVisibility(View.GONE);
  }

  /**
   * Applies a RatingLevel: a resource id of 0 hides the matching text, any other id shows the view
   * with that string.
   */
  public final void showRatingState(RatingLevel ratingLevel) {
    // Title.
    TextView txtTitle = this.txtTitle;
    if (ratingLevel.resTitle == 0) {
      hideView(txtTitle);
    } else {
      showView(txtTitle);
      txtTitle.setText(ratingLevel.resTitle);
    }

    // Sub title.
    TextView txtSubTitle = this.txtSubTitle;
    if (ratingLevel.resSubTitle == 0) {
      hideView(txtSubTitle);
    } else {
      showView(txtSubTitle);
      txtSubTitle.setText(ratingLevel.resSubTitle);
    }

    // Message.
    TextView txtMessage = this.txtMessage;
    if (ratingLevel.resMessage == 0) {
      hideView(txtMessage);
    } else {
      showView(txtMessage);
      txtMessage.setText(ratingLevel.resMessage);
    }

    // The title is first set to the big size; only the default branch shrinks it, so FOUR_STAR
    // keeps the big title and UNRATED gets the small one.
    this.txtTitle
        .setTextSize(TypedValue.COMPLEX_UNIT_PX,
            getResources().getDimensionPixelSize(R.dimen.app_rating_dialog_big_title_text_size));

    // Submit button and feedback states.
    switch (ratingLevel) {
      // Low ratings ask for written feedback: submit and the field appear, and the redirection
      // message is hidden.
      case ONE_STAR:
      case TWO_STAR:
      case THREE_STAR:
        showView(this.btnSubmit);
        showView(this.etFeedback);
        hideView(this.txtRedirectionMessage);
        break;

      case FOUR_STAR:
      case FIVE_STAR:
        // The keyboard is hidden after the same 200 ms delay the fades use, since the feedback
        // field is being hidden.
        this.etFeedback.postDelayed(() -> hideKeyboard(AppRatingDialogFragment.this), 200);
        hideView(this.btnSubmit);
        hideView(this.etFeedback);
        showView(this.txtRedirectionMessage);
        break;

      // Any other level, including the UNRATED state applied when the view is created, hides all
      // three views and uses the small title.
      default:
        this.etFeedback.postDelayed(() -> hideKeyboard(AppRatingDialogFragment.this), 200);
        hideView(this.btnSubmit);
        hideView(this.etFeedback);
        hideView(this.txtRedirectionMessage);
        this.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
            .getDimensionPixelSize(R.dimen.app_rating_dialog_small_title_text_size));
        break;

    }
  }

  /**
   * Counterpart of hideView, using the shared fade-in with the same 200 ms delay.
   */
  public final void showView(View view) {
    TransitionManager.beginDelayedTransition(layoutParent, fadeIn.setStartDelay(200));
    view.setVisibility(View.VISIBLE);
  }

  /**
   * The cast drops any fraction, so 3.0f is sent as 3; the feedback text is trimmed before it is
   * sent.
   */
  public final void submitFeedback() {
    feedbackSubmitted = true;
    int rating = (int) ratingBar.getRating();
    String feedback = etFeedback.getText().toString().trim();

    // Analytics are skipped when no application context is available; the flag above is still set.
    if (NDSApplication.getAppContext() != null) {
      final Context context = NDSApplication.getAppContext();
      HashMap propertyMap = new HashMap<>();
      CleverTapEvents.addCommonProperties(context, "", propertyMap);
      propertyMap.put("rating", rating);
      propertyMap.put("feedback_message", feedback);
      CleverTapEvents.pushEvent(context, "app_rating_feedbacksubmitted", propertyMap);
    }
  }

  /**
   * Builds the sheet with a soft-input-aware style; the show listener and the collapse callback
   * both work on the same BottomSheetBehavior.
   */
  @NonNull
  @Override
  public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    BottomSheetDialog dialog =
        new BottomSheetDialog(requireContext(), R.style.SoftInputAwareBottomSheetDialog);

    BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
    dialog.setOnShowListener(new SheetShowListener(behavior, 1));
    behavior.addBottomSheetCallback(new SheetCollapseCallback(behavior));

    return dialog;
  }

  @Nullable
  @Override
  public final View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Binding must happen before anything below touches the view fields.
    View view = inflater.inflate(R.layout.layout_app_rating_dialog, container);
    unbinder = ButterKnife.bind(this, view);
    this.disposables = new io.reactivex.disposables.CompositeDisposable();

    // A new relay for each view; it must exist before the listener is set and setRating(0) runs,
    // since onRatingChanged accepts straight into it.
    ratingRelay = com.jakewharton.rxrelay2.PublishRelay.create();
    // Each rating float becomes a RatingLevel; both subscriptions below share this chain, and each
    // subscribes to the relay on its own.
    Observable<RatingLevel> ratingState =
        this.ratingRelay.map(RatingLevel::fromValue).switchMap(Observable::just);

    // Feedback state subject.
    Disposable ratingStateSubscription =
        ratingState
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RatingActionConsumer(this, 0),
                throwable -> {});

    // Submit button state subscription.
    Disposable submitButtonSubscription =
        ratingState
            .switchMap(ratingLevel -> Observable.just(ratingLevel.needsFeedback()))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RatingActionConsumer(this, 1),
                throwable -> {});


    // Both deliver on the main thread, one passing each RatingLevel and the other its
    // needsFeedback value to a RatingActionConsumer; their error handlers are empty, so an error
    // just ends that subscription.
    this.disposables.add(ratingStateSubscription);
    this.disposables.add(submitButtonSubscription);

    // Setup rating bar.
    ratingBar.setOnRatingBarChangeListener(this);
    ratingBar.setIndicator(getResources().getDrawable(R.drawable.level_list_app_rating_bar));
    // Whole-star steps out of five, starting with no rating.
    ratingBar.setStepSize(1);
    ratingBar.setNumStars(5);
    ratingBar.setRating(0);

    showRatingState(RatingLevel.UNRATED);

    // Keep the parent from intercepting touches while the feedback field is pressed.
    etFeedback.setOnTouchListener(
        (v, event) -> {
          // Disallowing interception on press lets the field keep the gesture instead of an
          // ancestor taking the drag; it is allowed again on release.
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              v.getParent().requestDisallowInterceptTouchEvent(true);
              break;

            case MotionEvent.ACTION_UP:
              v.getParent().requestDisallowInterceptTouchEvent(false);
              break;
          }
          // Returning false leaves the event to the EditText's normal handling, so focus and
          // cursor still work.
          return false;
        });

    // Analytics.
    if (NDSApplication.getAppContext() != null) {
      final Context context = NDSApplication.getAppContext();
      HashMap propertyMap = new HashMap<>();
      CleverTapEvents.addCommonProperties(context, "", propertyMap);
      CleverTapEvents.pushEvent(context, "app_rating_viewed", propertyMap);
    }

    return view;
  }

  @Override
  public final void onDestroyView() {
    // Disposed before unbinding so no subscription can reach views after their fields are nulled.
    disposables.dispose();
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Analytics.
    if (!feedbackSubmitted && NDSApplication.getAppContext() != null) {
      final Context context = NDSApplication.getAppContext();
      HashMap propertyMap = new HashMap<>();
      CleverTapEvents.addCommonProperties(context, "", propertyMap);
      CleverTapEvents.pushEvent(context, "app_rating_dismissed", propertyMap);
    }
    super.onDismiss(dialog);
  }

  @OnClick(R.id.btnSubmit)
  public void onSubmit() {
    // Must run before dismiss, because it sets the flag that onDismiss checks.
    submitFeedback();
    DialogToastUtils.showShortToast(
        getContext(), getString(R.string.rating_message_submit_feedback));
    dismiss();
  }

  /**
   * Overridden to carry the click annotation for ivDismiss; the binding class attaches the
   * listener.
   */
  @Override
  @OnClick(R.id.ivDismiss)
  public void dismiss() {
    super.dismiss();
  }

  /**
   * fromUser is ignored, so changes set in code reach the relay too.
   */
  @Override
  public final void onRatingChanged(
      RatingBar ratingBar, float rating, boolean fromUser) {
    ratingRelay.accept(rating);
  }
}
