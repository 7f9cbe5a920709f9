/*
 * Shows a product summary in a bottom sheet, with title, subtitle, price and a strip of the
 * product's media, plus actions to add the product to the bag or open the full product page. The
 * product, widget name and page tracking states arrive as arguments, which onCreate reads.
 * onViewCreated renders them once onCreateView has bound the ButterKnife fields. Those bindings
 * are released in onDestroyView, so the view fields are usable only between the two calls.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.modules.home.widgets.HomeCallbackAdapter;
import com.fsn.nds.app.objects.Media;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.app.utils.collection.IteratorUtils;
import com.fsn.nds.app.widgets.PriceView;
import com.fsn.nds.app.widgets.bannerview.MediaBannerView2;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartItemRequest;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class ProductDescriptionBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Passed to setStyle as the dialog style; 0 matches DialogFragment's normal style, so only the
     * theme argument changes the look.
     */
    public final static int DEFAULT_STYLE = 0;

    @BindView(R.id.btn_proceed)
    public TextView btnProceed;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_sub_title)
    TextView txtSubTitle;

    @BindView(R.id.price_view)
    PriceView priceView;

    @BindView(R.id.banner_view)
    MediaBannerView2 bannerView;

    public Unbinder unbinder;
    public Product product;
    public String widgetName;
    /**
     * Tracking state of this page; onViewDetailsClick forwards it to the product screen through
     * addPreviousPageMeta.
     */
    public PageTrackingData.PageState pageMeta;
    public PageTrackingData.PageState previousPageMeta;

    @OnClick
    public void onAddToBagClick() {
        // Only Simple products send an add-to-bag request, and other product types make the tap do
        // nothing. If the product or the activity is missing, the tap goes to onViewDetailsClick,
        // which itself does nothing without a product.
        if (product != null && getActivity() != null) {
            if (product.getType() == Product.ProductType.Simple) {
                Context context = getContext();
                RetrofitApiProvider apiProvider = new RetrofitApiProvider(context);
                FragmentActivity activity = getActivity();
                String message = getString(R.string.add_to_bag_message);
                getChildFragmentManager();
                // The product builds the request body from an empty CartItemRequest; the callback
                // receives this fragment, the activity and the add-to-bag message string.
                apiProvider.addToBag(
                        new AddToBagCallback(this, activity, message),
                        product.requestObject(new CartItemRequest()));
            }
        } else {
            onViewDetailsClick();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DEFAULT_STYLE, R.style.BottomSheetDialog);
        // These keys must match the ones the caller puts into the arguments; without arguments all
        // four fields stay null, and onViewCreated then renders nothing.
        if (getArguments() != null) {
            product = getArguments().getParcelable("ProductDescriptionBottomSheetDialogFragment-product");
            widgetName = getArguments().getString("ProductDescriptionBottomSheetDialogFragment-widget-name");
            pageMeta = (PageTrackingData.PageState) getArguments().getSerializable("ProductDescriptionBottomSheetDialogFragment-page-meta");
            previousPageMeta = (PageTrackingData.PageState) getArguments().getSerializable("ProductDescriptionBottomSheetDialogFragment-previous-page-meta");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Opens the sheet expanded to full height.
        dialog.setOnShowListener(new com.cashfree.pg.ui.hidden.checkout.dialog.BottomSheetShowListener(this, 0));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_pdp_dialog, container);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public final void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (product != null) {
            txtTitle.setText(product.getTitle());
            txtSubTitle.setText(product.getSubTitle());
            priceView.setPriceWithRupee(product.getDiscount(), product.getPrice(), product.getDiscountedPrice());

            bannerView.reset();
            // The media strip gets a viewport of 70 percent of the screen width; on a 1080 px
            // screen that is (int) 756.0 = 756 px.
            bannerView.setViewPortWidth((int) (AppUtils.screenWidth * 0.7));

            // 4 dp converted to pixels and truncated; at a density of 2.625 this is 10.5, stored
            // as 10.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            bannerView.addItemDecoration(new LeftSpacingDecoration(padding));

            List<Media> medias = product.getProductMedia();
            // Filters the product's media list in place through its own iterator, so setItems
            // receives that same list minus the entries the adapter's test matches.
            IteratorUtils.removeIf(medias.iterator(), new HomeCallbackAdapter(14));
            bannerView.setItems(medias);
        }
    }

    @OnClick
    public void onViewDetailsClick() {
        if (product != null) {
            // Opens the product description screen for this SKU, passing the widget name and
            // subtitle through newArguments and adding extras that addPreviousPageMeta builds from
            // pageMeta; without a product nothing happens.
            startActivity(AppScreen.ProductDescriptionScreen.getIntent(getActivity()).putExtras(ProductDescriptionFragment
                                                                                                        .newArguments(product.getSku(), null, null, widgetName, product.getSubTitle(),
                                                                                                                         -1, null, 0, null)).putExtras(NdsBaseActivity.addPreviousPageMeta(pageMeta)));
        }
    }
}
