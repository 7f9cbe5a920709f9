/*
 * Builds and runs the UPI section of checkout. The constructor inflates the layout into the
 * parent, applies theme colours, wires listeners and orders the installed UPI apps, then posts
 * showApps to the UI thread to draw at most six app tiles. A collect payment goes from the VPA
 * field to VpaTextWatcher, which tags the pay button, then to UpiClickListener action 0, which
 * calls submitPayment; that method builds PaymentInitiationData for the UpiActionListener. Helper
 * classes share public fields: saveMethod is read at submit time, expand sets intentSelected, and
 * clearSelection un-highlights the tiles in cardViews.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.gridlayout.widget.GridLayout;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.core.api.utils.CFUPIUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.adapter.CheckoutClickListener;
import com.cashfree.pg.ui.hidden.checkout.dialog.FocusDispatcher;
import com.cashfree.pg.ui.hidden.checkout.subview.ArrowAnimator;
import com.cashfree.pg.ui.hidden.checkout.subview.CheckoutViewStyler;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UpiPaymentView extends PaymentModeView {

    /**
     * Taken from the root view's context and reused by showApps for every app tile.
     */
    @NonNull
    public final LayoutInflater inflater;
    @NonNull
    public final View rootView;

    @NonNull
    public final TextInputEditText vpaInput;
    @NonNull
    public final TextInputLayout vpaLayout;
    @NonNull
    public final MaterialButton upiPayButton;

    @NonNull
    public final ConstraintLayout upiBody;
    @NonNull
    public final LinearLayoutCompat upiBodyLayout;

    @NonNull
    public final ConstraintLayout upiHeader;
    @NonNull
    public final MaterialCardView upiCard;

    @NonNull
    public final UpiActionListener listener;
    @NonNull
    public final OrderDetails orderDetails;

    @NonNull
    public final GridLayout appsGrid;

    @NonNull
    public final ArrowAnimator collectArrow;
    @NonNull
    public final ArrowAnimator appsArrow;

    /**
     * Copied into each request by submitPayment, so its value at tap time counts; starts true to
     * match the checkbox checked in the constructor.
     */
    public boolean saveMethod = true;
    /**
     * Only expand sets this, and isExpanded reports it.
     */
    public boolean intentSelected = false;

    /**
     * Filled by showApps with one entry per tile and walked by clearSelection.
     */
    @NonNull
    public final ArrayList<MaterialCardView> cardViews = new ArrayList<>();

    /**
     * Action 0 listener shared by the pay button and the QR card.
     */
    @NonNull
    public final UpiClickListener clickListener = new UpiClickListener(this, 0);

    /**
     * upiCollect decides whether the VPA card is shown and showQr whether the QR card is; the "or"
     * separator is made visible only when the collect card is shown and upiApps is not empty.
     */
    public UpiPaymentView(
            final LinearLayoutCompat parent,
            final OrderDetails orderDetails,
            boolean upiCollect,
            boolean showQr,
            @NonNull CFTheme theme,
            @NonNull ArrayList<CFUPIApp> upiApps,
            @NonNull UpiActionListener listener
    ) {
        // With a non-null root, LayoutInflater.inflate attaches the layout to parent and returns
        // parent itself, so every findViewById below searches the whole parent.
        final View convertView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.cf_item_payment_mode_upi, parent);

        this.rootView = convertView;
        this.listener = listener;
        this.orderDetails = orderDetails;

        this.inflater = LayoutInflater.from(this.rootView.getContext());

        this.vpaInput = convertView.findViewById(R.id.tie_upi_vpa);
        LinearLayoutCompat collectIconWrapper = convertView.findViewById(R.id.view_upi_ic);
        AppCompatImageView collectIcon = convertView.findViewById(R.id.iv_upi_ic);

        this.upiCard = convertView.findViewById(R.id.upi_collect_card);

        this.upiHeader = convertView.findViewById(R.id.collect_upi_header);
        AppCompatTextView collectHeader = convertView.findViewById(R.id.collect_upi_header_text);

        this.collectArrow = new ArrowAnimator(convertView.findViewById(R.id.iv_upi_arrow_collect), theme);
        this.upiBody = convertView.findViewById(R.id.collect_upi_body);

        this.vpaLayout = convertView.findViewById(R.id.til_upi_vpa);
        RelativeLayout upiIntentHeaderLayout = convertView.findViewById(R.id.rl_upi_payment_mode);
        this.upiBodyLayout = convertView.findViewById(R.id.ll_upi_body);
        this.appsGrid = convertView.findViewById(R.id.gl_cf_upi_apps);

        this.appsArrow = new ArrowAnimator(convertView.findViewById(R.id.iv_upi_arrow), theme);

        TextView orSeparator = convertView.findViewById(R.id.tv_or);
        TextView upiTitle = convertView.findViewById(R.id.tv_upi);

        this.upiPayButton = convertView.findViewById(R.id.btn_upi);

        UpiClickListener uiListener = this.clickListener;

        AppCompatImageView qrIcon = convertView.findViewById(R.id.iv_qr);
        GridLayout mainGrid = this.appsGrid;
        TextView qrTitle = convertView.findViewById(R.id.tv_qr);
        LinearLayoutCompat bodyLayout = this.upiBodyLayout;

        if (upiCollect) {
            this.upiCard.setVisibility(View.VISIBLE);
            if (!upiApps.isEmpty()) {
                orSeparator.setVisibility(View.VISIBLE);
            }
        }
        MaterialCheckBox saveMethodCheckbox = convertView.findViewById(R.id.cb_upi_save);
        CheckoutViewStyler.stylePayButton(this.upiPayButton, this.orderDetails, theme);

        // Color.parseColor throws IllegalArgumentException for an unparseable colour, so both
        // theme strings must be valid colour strings.
        int bgColor = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int colorPrimaryText = Color.parseColor(theme.getPrimaryTextColor());
        ViewCompat.setBackgroundTintList(collectIconWrapper, ColorStateList.valueOf(bgColor));
        collectIcon.setSupportImageTintList(ColorStateList.valueOf(bgColor));

        // A ColorStateList uses the first matching state set: enabled views get the first colour
        // of each list, disabled ones the second.
        int[][] tintStates = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled},
        };
        int[] tintColor = new int[]{
                bgColor,
                Color.GRAY,

        };

        int[] colorPrimary = new int[]{
                colorPrimaryText,
                Color.WHITE
        };
        // Used only for the QR title: primary text colour when enabled, white when disabled.
        ColorStateList colorStateList = new ColorStateList(tintStates, colorPrimary);

        this.vpaLayout.setBoxStrokeColor(bgColor);
        this.vpaLayout.setHintTextColor(new ColorStateList(tintStates, tintColor));
        CompoundButtonCompat.setButtonTintList(saveMethodCheckbox, new ColorStateList(tintStates, tintColor));
        upiTitle.setTextColor(colorPrimaryText);

        // findViewById returns null when the layout has no view with this id, hence the checks on
        // both QR views.
        if (qrIcon != null) {
            ImageViewCompat.setImageTintList(qrIcon, ColorStateList.valueOf(bgColor));
        }
        if (qrTitle != null) {
            qrTitle.setTextColor(colorStateList);
        }

        collectHeader.setTextColor(colorPrimaryText);
        orSeparator.setTextColor(colorPrimaryText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.vpaInput.setAutofillHints("upiVirtualPaymentAddress");
        }
        // Attached here so every edit refreshes the pay button's tag and enabled state, including
        // the clear done by clearSelection.
        this.vpaInput.addTextChangedListener(new VpaTextWatcher(this));
        this.vpaInput.setOnEditorActionListener(new EditorActionListener(this, 0));
        // clearSelection treats the tag "vpa" as meaning the address field is the current choice,
        // and then it keeps the field's text.
        this.vpaInput.setTag("vpa");
        // The apps body stays hidden until expand shows it.
        bodyLayout.setVisibility(View.GONE);
        // Three columns by two rows holds the six tiles that showApps draws at most.
        mainGrid.setColumnCount(3);
        mainGrid.setRowCount(2);

        MaterialCardView qrCardView = convertView.findViewById(R.id.mcv_qr);
        if (showQr && qrCardView != null) {
            qrCardView.setVisibility(View.VISIBLE);
            // The QR tag carries only the mode, so submitPayment sends a null id, image data and
            // name.
            UpiTag qrTag = new UpiTag(PaymentMode.QR_CODE, null, null, null);
            qrCardView.setTag(qrTag);
            qrCardView.setOnClickListener(uiListener);
        }
        saveMethodCheckbox.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        saveMethodCheckbox.setChecked(true);
        this.upiPayButton.setOnClickListener(uiListener);
        upiIntentHeaderLayout.setOnClickListener(new ActionClickListener(0, this, listener));
        this.vpaInput.setOnFocusChangeListener(new FocusDispatcher(this, 1));
        // Priority apps come first, the remaining installed apps follow.
        List<String> listOfPriorityApps = Arrays.asList(this.rootView.getResources().getStringArray(R.array.cf_upi_priority_apps));
        // Keyed by app id; if two apps share an id, the later one wins.
        HashMap<String, CFUPIApp> appsInMap = new HashMap<>();
        for (int i2 = 0; i2 < upiApps.size(); i2++) {
            CFUPIApp upiApp = upiApps.get(i2);
            appsInMap.put(upiApp.getAppId(), upiApp);
        }
        ArrayList<CFUPIApp> appList = new ArrayList<>();
        // Worked case: priority [A, B] and installed [C, A] give A first, then C; B is skipped
        // because it is not installed.
        for (int i3 = 0; i3 < listOfPriorityApps.size(); i3++) {
            String appID = listOfPriorityApps.get(i3);
            if (appsInMap.containsKey(appID)) {
                appList.add(appsInMap.get(appID));
                // Removing the entry stops a repeated priority id from adding the app twice, and
                // it leaves only non-priority apps for the next loop.
                appsInMap.remove(appID);
            }
        }
        // Non-priority apps follow in HashMap iteration order, which is not defined.
        for (Map.Entry<String, CFUPIApp> appEntry : appsInMap.entrySet()) {
            appList.add(appEntry.getValue());
        }

        // With more than six apps, a "More" tile is placed at the sixth position.
        if (!appList.isEmpty() && appList.size() > 6) {
            // Without a context no More tile is added, and showApps shows the first six apps.
            Context threadContext = this.rootView.getContext();
            if (threadContext != null) {
                Drawable showMoreIcon = ResourcesCompat.getDrawable(threadContext.getResources(), R.drawable.show_more, threadContext.getTheme());
                String encodedIcon = "";
                // An encoding failure is ignored; the More tile is still inserted.
                try {
                    encodedIcon = new String(CFUPIUtil.encodeIcon(showMoreIcon));
                } catch (Exception e) {
                }

                // Index 5 is the sixth slot. With eight apps the list grows to nine, and showApps
                // draws five apps plus More. The other apps stay in the list passed to each tile's
                // click listener.
                appList.add(5, new CFUPIApp("More", encodedIcon, "More"));
            }
        }
        // Building tiles touches views, so the work is posted to the UI thread with the finished
        // list.
        ThreadUtil.runOnUIThread(() -> showApps(appList));
        // Action 1 toggles the collect body when its header is tapped.
        this.upiHeader.setOnClickListener(new UpiClickListener(this, 1));
    }

    /**
     * Opens the app list and reports UPI_INTENT as the selected mode; the collect body is not
     * touched.
     */
    @Override
    public final void expand() {
        this.intentSelected = true;
        this.upiBodyLayout.setVisibility(View.VISIBLE);
        this.listener.onModeSelected(PaymentMode.UPI_INTENT);
        this.appsArrow.expand();
    }

    /**
     * Removes the highlight from every tile whose tag differs from excludeTag, and a null
     * excludeTag clears all tiles. The tags are app id strings set by showApps. Unless excludeTag
     * is "vpa", it also empties and unfocuses the address field, and through VpaTextWatcher that
     * disables the pay button.
     */
    public final void clearSelection(String excludeTag) {
        Iterator<MaterialCardView> it = this.cardViews.iterator();
        while (it.hasNext()) {
            MaterialCardView child = it.next();
            if (!((String) child.getTag()).equals(excludeTag)) {
                child.setStrokeColor(ContextCompat.getColor(child.getContext(), android.R.color.transparent));
            }
        }
        if (!"vpa".equals(excludeTag)) {
            this.vpaInput.setText("");
            this.vpaInput.clearFocus();
        }
    }

    /**
     * Builds one card per app (at most six) in the apps grid. A tap pays with that app, or on
     * "More" opens the whole list (CheckoutClickListener kind 1). The icon is the app's own Base64
     * image; bytes that are not an image leave the card without an icon.
     */
    private void showApps(ArrayList<CFUPIApp> apps) {
        this.cardViews.clear();
        // subList caps the tiles at six, and min keeps shorter lists whole, so three apps give
        // three tiles.
        for (CFUPIApp app : apps.subList(0, Math.min(apps.size(), 6))) {
            View view = this.inflater.inflate(R.layout.cf_item_upi_option, this.appsGrid, false);
            MaterialCardView cardView = view.findViewById(R.id.cv_app);
            // clearSelection compares this app id against excludeTag.
            cardView.setTag(app.getAppId());
            // Each tile's listener receives the full list, including any More entry, so More can
            // reach the apps beyond the sixth.
            cardView.setOnClickListener(new CheckoutClickListener(this, app, 1, apps));
            ImageView iconView = view.findViewById(R.id.iv_cf_upi_app);
            byte[] iconBytes = Base64.decode(app.getBase64Icon(), Base64.NO_WRAP);
            Bitmap bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
            if (bitmap != null) {
                iconView.setImageBitmap(bitmap);
            }
            ((TextView) view.findViewById(R.id.tv_name)).setText(app.getDisplayName());
            this.cardViews.add(cardView);
            // Wrap-content cards sharing the row width equally, centred in their cells.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // LayoutParams margins are raw pixels, not dp.
            params.topMargin = 8;
            params.setGravity(Gravity.CENTER);
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1.0f);
            view.setLayoutParams(params);
            this.appsGrid.addView(view);
        }
    }

    /**
     * Builds the request from the tag plus the current saveMethod and hands it to the listener;
     * the tag's mode decides whether this is collect or QR.
     */
    public final void submitPayment(UpiTag upiTag) {
        PaymentInitiationData initData = new PaymentInitiationData(upiTag.mode);
        initData.setId(upiTag.id);
        initData.setImageRawData(upiTag.imageRawData);
        initData.setName(upiTag.name);
        initData.setSaveMethod(this.saveMethod);
        this.listener.onUpiPaymentRequested(initData);
    }

    /**
     * Reports whether the app list was opened through expand, not whether the collect body is
     * visible.
     */
    @Override
    public final boolean isExpanded() {
        return this.intentSelected;
    }

    /**
     * Receives mode changes through PaymentModeListener and payment requests from submitPayment.
     */
    public interface UpiActionListener extends PaymentModeListener {
        void onAppsReady(ArrayList apps, OrderDetails orderDetails);

        void onUpiPaymentRequested(PaymentInitiationData paymentInitiationData);
    }

    /**
     * Immutable description of a UPI choice attached to a view. For collect, id is the typed
     * address and name is "UPI"; for QR, only mode is set.
     */
    public static final class UpiTag {
        public final PaymentMode mode;
        public final String id;
        public final String imageRawData;
        public final String name;

        public UpiTag(PaymentMode paymentMode, String id, String imageRawData, String name) {
            this.mode = paymentMode;
            this.id = id;
            this.imageRawData = imageRawData;
            this.name = name;
        }
    }
}
