/*
 * Cart product card placed inside a swipe-reveal layout, whose hidden part opens by swiping or by
 * tapping the top-right icon. initView inflates the layout and wires the card, option picker,
 * multi-action button and loader to this view, so card actions pass through onProductAction to the
 * retry helper and then to the outer listener. SwipeAwareRevealCallback, SwipeAwareClickListener
 * and SwipeAwareRunnable share this view's binding, background drawable and posted runnables to
 * animate the icon and reshape the background. Attaching and detaching drive its own lifecycle.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.modules.cart.v3.model.ProductActionData;
import com.fsn.nds.app.modules.cart.v3.view.ProductActionListener;
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.modules.cart.v3.view.utils.TouchFeedbackListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.button.ActionButtonWidget;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.OptionPickerListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.OptionsPickerForwarder;
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.ProductCardSpanListener;
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.RetryHelper;
import com.fsn.nds.app.modules.cart.v3.view.widget.swipereveallayout.SwipeRevealLayout;
import com.fsn.nds.databinding.CartItemBinding;

/**
 * Wraps a {@link ProductCardView} in a {@link SwipeRevealLayout} so that it
 * can be swiped to reveal the bottom part.
 */
public class SwipeAwareProductCardView extends LinearLayout
        implements ProductCardSpanListener, ProductActionListener, OptionPickerListener,
        LifecycleOwner {

    /**
     * Computed once at class load from AppUtils.density, so both values are pixels; at density 2.0
     * the radius is 32 px and the stroke 2 px.
     */
    public final static int cornerRadius =
            Math.round(16 * AppUtils.density);
    public final static int strokeWidth = Math.round(1 * AppUtils.density);

    /**
     * Created lazily by getLifecycle, which is where it should be read.
     */
    public LifecycleRegistry lifecycleRegistry;

    public CartItemBinding binding;
    public ProductActionListener actionListener;
    public ActionButtonWidget.TextCallback multiActionButtonListener;
    public OptionsPickerForwarder cardClickHandler;
    public RetryHelper retryHelper;

    /**
     * A single drawable, set on the product card in initView and then reshaped in place by
     * updateBackground.
     */
    public GradientDrawable background;
    /**
     * Both are built lazily by SwipeAwareRevealCallback and then reused, so removeCallbacks can
     * cancel a pending post of the same instance.
     */
    public Runnable swipeStartRunnable;
    public Runnable settleRunnable;

    /**
     * Each runs as an animation end step. The two constructors give different modes, but modes 3
     * and 0, 4 and 1, and 5 and 2 run the same code.
     */
    public final SwipeAwareRunnable closeRunnable;
    public final SwipeAwareRunnable resetIconRunnable;
    public final SwipeAwareRunnable showArrowRunnable;

    public SwipeAwareProductCardView(Context context,
                                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        closeRunnable = new SwipeAwareRunnable(this, 3);
        resetIconRunnable = new SwipeAwareRunnable(this, 4);
        showArrowRunnable = new SwipeAwareRunnable(this, 5);
        initView(attrs);
    }

    public SwipeAwareProductCardView(Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        closeRunnable = new SwipeAwareRunnable(this, 0);
        resetIconRunnable = new SwipeAwareRunnable(this, 1);
        showArrowRunnable = new SwipeAwareRunnable(this, 2);
        initView(attrs);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    public void setActionListener(@Nullable ProductActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setMultiActionButtonListener(@Nullable ActionButtonWidget.TextCallback textCallback) {
        multiActionButtonListener = textCallback;
    }

    public void setRetryHelper(@Nullable RetryHelper retryHelper) {
        this.retryHelper = retryHelper;
    }

    public SwipeRevealLayout getRevealer() {
        return binding.swipeRevealLayout;
    }

    public final void initView(AttributeSet attrs) {
        binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cart_v3_layout_horiz_product_card, this, true);

        binding.layoutBg.getLayoutParams().width =
                AppUtils.screenWidth - AppUtils.dpToPx(48);
        binding.layoutBg.setOnTouchListener(new TouchFeedbackListener(1));

        background = new GradientDrawable();
        background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        background.setColor(ContextCompat.getColor(getContext(),
                R.color.white));
        // Starts white with square corners and no stroke; updateBackground adds both later.
        binding.productCard.setBackground(background);

        binding.productCard.showDropdown = false;
        // Routing the card's actions here lets onProductAction feed the retry helper before the
        // outer listener.
        binding.productCard.setActionListener(this);

        binding.productCard.setTopRightActionIcon(R.drawable.ic_more_horizontal);
        binding.productCard.setTopRightAction(new SwipeAwareClickListener(this, 0));

        cardClickHandler = new OptionsPickerForwarder(binding.optionPicker,
                this,
                this);

        binding.btnMultiAction.setActionListener(new FragmentListenerDispatcher(this, 3));

        binding.swipeRevealLayout.setSwipeListener(new SwipeAwareRevealCallback(this));

        binding.loaderView.setAction(new SwipeAwareClickListener(this, 2));
    }

    /**
     * Runs after the icon fades out on close: puts the icon back at its top position with the more
     * icon and fades it in. Does nothing before binding exists.
     */
    public static void resetTopRightAction(SwipeAwareProductCardView parent) {
        if (parent.binding != null) {
            parent.binding.productCard.getTopRightActionView().setTranslationY(0);
            parent.binding.productCard.setTopRightActionIcon(R.drawable.ic_more_horizontal);
            parent.binding.productCard.getTopRightActionView().animate().alpha(1f);
        }
    }

    public static void showArrowAction(SwipeAwareProductCardView parent) {
        if (parent.binding != null) {
            // Moves the icon down to half the card height minus the icon height; a 200 px card
            // with a 48 px icon gives 52 px.
            parent.binding.productCard.getTopRightActionView().setTranslationY(
                    (parent.getHeight() / 2f) -
                            parent.binding.productCard.getTopRightActionView().getHeight());
            parent.binding.productCard.setTopRightActionIcon(R.drawable.ic_cart_v3_arrow_right);
            parent.binding.productCard.getTopRightActionView().animate().alpha(1f);
        }
    }

    /**
     * Fades the icon out and swaps it in the end action, so the icon changes while invisible; the
     * posted runnable then fades it back in.
     */
    public static void animateRevealState(SwipeAwareProductCardView parent, boolean revealed) {
        if (revealed) {
            parent.binding.productCard.getTopRightActionView().animate().alpha(0)
                    .withEndAction(parent.showArrowRunnable);
        } else {
            parent.binding.productCard.getTopRightActionView().animate().alpha(0)
                    .withEndAction(parent.resetIconRunnable);
        }
        // Rounded corners and a stroke only while the card is revealed
        parent.updateBackground(revealed ? cornerRadius : 0,
                revealed ? strokeWidth : 0);
    }

    /**
     * When a retry helper is set, the action code is stored in the options bundle (creating empty
     * options if none were given) and handed to it. The outer listener then gets the same,
     * possibly new, options.
     */
    @Override
    public void onProductAction(CartProduct data, int action,
                                ProductActionData options,
                                @Nullable String source) {
        if (retryHelper != null) {
            if (options == null) {
                options = new ProductActionData();
            }
            options.getBundle().putInt("ProductActionData.action", action);
            retryHelper.handleAction(options);
        }
        if (actionListener != null) {
            actionListener.onProductAction(data, action, options, source);
        }
    }

    /**
     * Only the right corners take the radius, because GradientDrawable reads the array as x,y
     * pairs for top-left, top-right, bottom-right and bottom-left. Radius 0 and stroke 0 give a
     * plain rectangle.
     */
    public final void updateBackground(float radius, int strokeWidth) {
        background.setStroke(strokeWidth,
                ContextCompat.getColor(getContext(), R.color.pale_gray));
        background.setCornerRadii(new float[]{
                0, 0,
                radius, radius,
                radius, radius,
                0, 0});
    }

    /**
     * ON_START must precede ON_RESUME for the registry to move through started to resumed.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancels a pending settle step so it cannot reshape the background after the view leaves
        // the window.
        removeCallbacks(settleRunnable);
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onDetachedFromWindow();
    }

    @Override
    public void onOptionSelected(String key) {
    }

    /**
     * Clearing an option shows the loader in its loading state; selecting one does nothing here.
     */
    @Override
    public void onOptionCleared(String key) {
        binding.loaderView.setVisibility(View.VISIBLE);
        binding.loaderView.showLoading();
    }

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }

}
