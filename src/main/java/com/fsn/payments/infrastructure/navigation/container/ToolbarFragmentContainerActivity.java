package com.fsn.payments.infrastructure.navigation.container;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.payments.R;
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel;

/** The payment screens' container: a toolbar whose title the hosted fragment gives. */
public class ToolbarFragmentContainerActivity extends Hilt_ToolbarFragmentContainerActivity {
    public Toolbar toolbar;
    public TextView textViewToolbarTitle;

    @Override
    public int getLayoutId() {
        return R.layout.payment_activity_toolbar_fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The payment fragments post the payable amount here; the title follows it.
        new ViewModelProvider(this).get(PaymentSheetViewModel.class).getMutableAmount()
                .observe(this, amount -> onAmountChanged(this, (Double) amount));
    }

    @Override
    public void setupContainerToolbar() {
        if (toolbar == null) {
            toolbar = findViewById(R.id.paymentToolbar);
            textViewToolbarTitle = findViewById(R.id.textViewToolbarTitle);
            setSupportActionBar(toolbar);
        }
        toolbar.setVisibility(containerSettings.hasToolbar() ? View.VISIBLE : View.GONE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(containerSettings.hasBackArrow());
        }
        textViewToolbarTitle.setText(containerSettings.getToolbarTitle());
    }
}
