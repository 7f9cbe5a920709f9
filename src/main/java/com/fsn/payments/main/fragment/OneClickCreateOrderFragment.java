/*
 * Runs a one-click order: it reads a payment mode from its arguments, creates a cart order through
 * the payment view model when its view is first created, and reacts to the result. The loading
 * state drives a progress dialog and error handling, while a new order response hands off to
 * payment and sends the order-completion event. When the singleton's mode is cod, the
 * payment-status callback receives a success and the host activity is finished. Mode and
 * parameters are shared through the CreateOrderAndProcessPayment singleton.
 */
package com.fsn.payments.main.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fsn.payments.AppResources;
import com.fsn.payments.PaymentLanguageHelper;
import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.callbacks.IPaymentStatusCallback;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.bundle.FragmentBundleHelper;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.fsn.payments.model.PaymentSuccess;
import com.fsn.payments.payment.CreateOrderAndProcessPayment;
import com.fsn.payments.viewmodel.FragmentViewModelHelper;
import com.fsn.payments.viewmodel.model.PaymentLoadingState;
import com.fsn.payments.viewmodel.provider.CreateOrderCallback;
import com.fsn.payments.viewmodel.provider.PaymentViewModel;

public class OneClickCreateOrderFragment extends Fragment {
	public static final String CREATE_ORDER_FRAGMENT_TAG = "ONE_CLICK_CREATE_ORDER_FRAGMENT";
	private Context mContext;
	private PaymentViewModel mCreateOrderAndPaymentViewModel;
	private String mPaymentMode;
	/**
	 * Last response handled, compared by reference, so an equal but distinct object would be
	 * handled again.
	 */
	private OrderResponse mOrderResponse;
	private IPaymentStatusCallback mPaymentStatusCallback;
	private PaymentParameters mPaymentParameters;
	/**
	 * Set once an order request is sent, so later view creations only re-attach observers.
	 */
	private boolean mOrderRequested;

	public static OneClickCreateOrderFragment newInstance(String paymentMode) {
		OneClickCreateOrderFragment createOrderFragment = new OneClickCreateOrderFragment();
		Bundle bundle = new FragmentBundleHelper().bundle;
		bundle.putString("KeyPaymentMode", paymentMode);
		createOrderFragment.setArguments(bundle);
		return createOrderFragment;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Used for the request, the loading dialog and finishing; for cod it must be an
		// AppCompatActivity.
		this.mContext = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleBundle();
		mPaymentParameters = CreateOrderAndProcessPayment.getInstance().getPaymentParameters();
		// If parameters or listeners are null, no status callback is set, and a cod order is
		// neither reported as a success nor followed by finishing the activity.
		if (mPaymentParameters != null && mPaymentParameters.getCallbackListeners() != null)
			mPaymentStatusCallback = mPaymentParameters.getCallbackListeners().getPaymentStatusCallback();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(AppResources.LayoutIds.fragment_payment_empty, container, false);
		initViewModels();
		// Only the first view creation that has a view model sends the order request.
		if (!mOrderRequested)
			createOrder();
		handleCreateOrderLiveData();
		return view;
	}

	private void handleBundle() {
		// A missing argument falls back to an empty mode, which matches no case in createOrder.
		mPaymentMode = new FragmentBundleHelper(this).bundle.getString("KeyPaymentMode", "");
	}

	private void createOrder() {
		CreateOrderAndProcessPayment instance = CreateOrderAndProcessPayment.getInstance();
		// Matching ignores case: "COD" lowercases to "cod", sets the singleton's mode and resets
		// its order params; any other mode leaves the singleton as it is.
		switch (mPaymentMode.toLowerCase()) {
			case "cod":
				instance.setPaymentMode("cod");
				instance.resetCreateOrderParams();
				break;
		}

		// Without a view model no request is sent and mOrderRequested stays false, so the next
		// onCreateView tries again.
		if (mCreateOrderAndPaymentViewModel != null) {
			mOrderRequested = true;
			CreateOrderRequest createOrderData = instance.getCreateOrderData(mContext, "");
			// Observers added after this call still get LOADING, since LiveData delivers the
			// latest value to a newly active observer.
			mCreateOrderAndPaymentViewModel.loadingState.postValue(PaymentLoadingState.LOADING);
			createOrderData.setCreateOrderFor(PaymentType.Cart.name());
			CreateOrderCallback callback = new CreateOrderCallback(mCreateOrderAndPaymentViewModel,
					createOrderData, 0);
			mCreateOrderAndPaymentViewModel.api.createOrder(createOrderData, callback);
		}
	}

	private void initViewModels() {
		if (mCreateOrderAndPaymentViewModel == null) {
			mCreateOrderAndPaymentViewModel = FragmentViewModelHelper.getInstance().getPaymentViewModel(this);
		}
	}

	private void handleCreateOrderLiveData() {
		if (mCreateOrderAndPaymentViewModel != null) {
			ProgressDialog loadingDialog = CommonUtils.getLoadingDialog(mContext, PaymentLanguageHelper.getStringFromResourceId(mContext,
					AppResources.StringRes2.processing_order));
			// Observers follow the view lifecycle, so they detach when the view is destroyed and
			// are added again by the next onCreateView.
			mCreateOrderAndPaymentViewModel.loadingState.observe(getViewLifecycleOwner(),
					state -> onLoadingState(loadingDialog, state));
			mCreateOrderAndPaymentViewModel.createOrderResponse.observe(getViewLifecycleOwner(),
					this::onOrderResponse);
		}
	}

	public void onLoadingState(ProgressDialog loadingDialog, PaymentLoadingState state) {
		// Any state other than LOADING dismisses the dialog; only LOADING_FAILED carrying an error
		// goes to handleError.
		if (state == PaymentLoadingState.LOADING) {
			if (loadingDialog != null)
				loadingDialog.show();
		} else {
			if (loadingDialog != null)
				loadingDialog.dismiss();
			if (state == PaymentLoadingState.LOADING_FAILED && state.getError() != null)
				CommonUtils.handleError(mContext, state.getError(), null);
		}
	}

	private void onOrderResponse(OrderResponse orderResponse) {
		// Null responses and an already handled response are ignored, so neither the payment step
		// nor the order-completion event runs.
		if (orderResponse != null && orderResponse != mOrderResponse) {
			this.mOrderResponse = orderResponse;
			initiatePayment();
			PaymentEventsExecutor.getInstance().onOrderCompletion(orderResponse);
		}
	}

	private void initiatePayment() {
		String paymentMode = CreateOrderAndProcessPayment.getInstance().getPaymentMode();
		// Reads the mode from the singleton, not from mPaymentMode; only "cod", in any case, is
		// handled here.
		switch (paymentMode.toLowerCase()) {
			case "cod":
				if (mPaymentStatusCallback != null) {
					// mPaymentParameters is non-null here, because the callback is only set when
					// it is.
					mPaymentStatusCallback.onPaymentSuccess(new PaymentSuccess(mPaymentParameters.getPaymentType(),
							mOrderResponse, null,
							null,
							false));
					((AppCompatActivity) mContext).finish();
				}
				break;
		}
	}
}
