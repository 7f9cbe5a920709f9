/*
 * Shows a bottom sheet where the shopper picks a size of the product passed in the "product"
 * argument, then adds it to the bag, toggles it in the wishlist or asks for the size guide.
 * onCreateView fills the size list, wishlist heart and guide link from that product, and hooks a
 * SizeSelectionListener to the size adapter. Selections come back through that listener, which
 * refreshes the measurements and the stock state. Every user action leaves the dialog as EventBus
 * events for other screens to handle.
 */
package com.fsn.nds.app.modules.pdp.dialogs;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsn.nds.R;
import com.fsn.nds.app.events.ProductActionEvent;
import com.fsn.nds.app.events.ProductEvent;
import com.fsn.nds.app.modules.pdp.adapter.SizeOptionAdapter;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig;
import com.fsn.nds.app.utils.SpacingItemDecoration;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.app.widgets.ActionAwareButton;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SelectSizeDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Shared with SizeSelectionListener, which reads its position and selected item; position -1
     * means no size is chosen.
     */
    public SizeOptionAdapter adapter;
    /**
     * Parent product from the arguments; each size is a separate Product taken from its size
     * options.
     */
    public Product product;
    @BindView(R.id.layout_config_size)
    View layoutConfigSize;
    @BindView(R.id.r_size_list)
    RecyclerView rSizeList;
    @BindView(R.id.txt_refer_size_guide)
    TextView txtReferSizeGuide;
    @BindView(R.id.r_measurements)
    RecyclerView rMeasurements;
    @BindView(R.id.btn_primary_action)
    ActionAwareButton btnPrimaryAction;
    @BindView(R.id.img_wish_list)
    ImageView imgWishList;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_select_size, viewGroup);
        // Must run before any bound view is touched below, or those fields are still null.
        ButterKnife.bind(this, view);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), 1);
        // Sizes run left to right (FlexDirection.ROW), as the review tag lists set it after the same constructor.
        layoutManager.setFlexDirection(0);
        // Starting look of the button; applyOosState replaces it once a product is loaded.
        btnPrimaryAction.applyAction(ActionAwareButton.ButtonAction.AddToBag, R.drawable.selector_right_rounded_black_button);
        // set up size options list
        adapter = new SizeOptionAdapter(getContext());
        rSizeList.addItemDecoration(new SpacingItemDecoration(getContext(), 10));
        rSizeList.setLayoutManager(layoutManager);
        rSizeList.setAdapter(adapter);

        // The OR keeps the text view's existing paint flags and only adds the underline.
        txtReferSizeGuide.setPaintFlags(txtReferSizeGuide.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        btnPrimaryAction.setOnClickListener(v -> addToBagOrShake());
        // Without a product argument the lists, heart and guide link keep their layout defaults,
        // and no size listener is attached.
        if (getArguments() != null && getArguments().containsKey("product")) {
            product = getArguments().getParcelable("product");
            ArrayList<Product> productArrayList;
            if (product != null) productArrayList = product.getSizeOptions();
            else productArrayList = new ArrayList<>();

            // A null or empty list hides the size section and attaches no listener, so
            // SizeSelectionListener is never called for this dialog.
            if (productArrayList != null && productArrayList.size() > 0) {
                adapter.updateSizes(productArrayList);
                layoutConfigSize.setVisibility(View.VISIBLE);
                adapter.listener = new SizeSelectionListener(this);
            } else {
                layoutConfigSize.setVisibility(View.GONE);
            }
            // Filled heart when the product id is already in the wishlist, outline heart
            // otherwise.
            if (product != null && WishlistManager.getInstance(getContext()).containsWishList(getContext(), product.getId())) {
                imgWishList.setImageResource(R.drawable.ic_heart_filled);
            } else {
                imgWishList.setImageResource(R.drawable.ic_heart_holo);
            }

            Product finalProduct = product;
            // Falls back to "Size Guide" only when no pdpConfig is cached; otherwise the
            // configured text is used as is.
            String text = (PdpConfig) RemoteConfigManager.getCachedConfig(PdpConfig.class, "pdpConfig") == null ? "Size Guide" : ((PdpConfig) RemoteConfigManager.getCachedConfig(PdpConfig.class, "pdpConfig")).getSizeGuideText();
            txtReferSizeGuide.setText(text);
            // The link is shown only when the product has a guide URL, whatever its text.
            if (finalProduct != null && !TextUtils.isEmpty(finalProduct.getSizeGuideURL())) {
                txtReferSizeGuide.setVisibility(View.VISIBLE);
            } else {
                txtReferSizeGuide.setVisibility(View.GONE);
            }

            applyOosState(product);
        }

        return view;
    }


    /**
     * Called here for the parent product and again by SizeSelectionListener for each chosen size.
     * Out of stock gives a grey wishlist frame and a grey Notify Me button; in stock gives a black
     * frame and Add to Bag.
     */
    public final void applyOosState(Product product) {
        if (product.isOOS()) {
            imgWishList.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_grey_border_left_rounded));
            btnPrimaryAction.applyAction(ActionAwareButton.ButtonAction.NotifyMe, R.drawable.selector_right_rounded_grey_button);
        } else {
            imgWishList.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_black_border_left_rounded));
            btnPrimaryAction.applyAction(ActionAwareButton.ButtonAction.AddToBag, R.drawable.selector_right_rounded_black_button);
        }
    }

    private void addToBagOrShake() {
        // With a size chosen, that size goes to the bag; with none, the user gets haptic and
        // visual feedback instead.
        if (adapter.position != -1) {
            Product product = adapter.getSelectedItem();
            // Copies the parent's internal campaign onto the size so the posted add-to-bag event
            // carries it.
            product.setInternalCampaign(this.product.getInternalCampaign());
            // Two events are posted: one carries the size product, the other only names the action
            // type.
            EventBus.getDefault().post(new ProductEvent<>(ProductEvent.EventAction.ADD_TO_BAG, product));
            EventBus.getDefault().post(new ProductActionEvent(ProductActionEvent.ProductActionType.ADD_TO_BAG));
            if (getDialog() != null)
                getDialog().dismiss();

        } else {
            // no size chosen yet: vibrate and shake the size list
            Context context = getContext();
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                // API 26 and up need a VibrationEffect; older devices use the plain duration
                // overload, both for 500 ms.
                vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500L);
            }
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            rSizeList.startAnimation(shake);
        }
    }



    /**
     * Leaves the actual wishlist change to whoever handles the event, and closes the sheet without
     * updating the heart.
     */
    @OnClick(R.id.img_wish_list)
    public void toggleWishList() {
        EventBus.getDefault().post(new ProductActionEvent(ProductActionEvent.ProductActionType.WISH_LIST));
        EventBus.getDefault().post(new ProductEvent<>(ProductEvent.EventAction.WISH_LIST, product));
        if (getDialog() != null)
            getDialog().dismiss();
    }

    /**
     * Only reports the request; the sheet stays open.
     */
    @OnClick(R.id.txt_refer_size_guide)
    public void onReferSizeClick() {
        EventBus.getDefault().post(new ProductActionEvent(ProductActionEvent.ProductActionType.SIZE_GUIDE));
    }


}
