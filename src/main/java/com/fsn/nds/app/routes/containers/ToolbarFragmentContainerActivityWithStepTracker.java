/*
 * Adds a step counter shown as "current/total" in an action-view menu item, reading its numbers
 * and initial visibility from intent extras. Sticky product-batch events later switch the item's
 * visibility based on the user's cart quantity.
 */
package com.fsn.nds.app.routes.containers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.fsn.nds.R;
import com.fsn.nds.app.events.ProductBatchEvent;
import com.fsn.nds.app.objects.User;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ToolbarFragmentContainerActivityWithStepTracker extends HiltToolbarFragmentContainerActivity {

    public static final int DEFAULT_STEPS = 0x00000000;
    public MenuItem stepMenuItem;
    public int currentStep;
    public int totalSteps;
    public boolean defaultVisible;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing extras keep DEFAULT_STEPS, so the counter reads "0/0".
            totalSteps = getIntent().getExtras().getInt("total-steps", DEFAULT_STEPS);
            currentStep = getIntent().getExtras().getInt("current-step", DEFAULT_STEPS);
            defaultVisible = getIntent().getBooleanExtra("default_visibility", false);
        }
        // The step counter's item, R.id.action_abstract; super inflates no menu of its own.
        stepMenuItem = menu.add(Menu.NONE, R.id.action_abstract, Menu.NONE, "Steps");
        stepMenuItem.setActionView(R.layout.action_bar_steps);
        TextView textView = stepMenuItem.getActionView().findViewById(R.id.txt_step);
        // Example: current-step 2 and total-steps 5 display "2/5".
        textView.setText(currentStep + "/" + totalSteps);
        stepMenuItem.setVisible(defaultVisible);
        stepMenuItem.setTitle("Steps");
        return true;
    }

    /**
     * Delivered on the main thread. Because the subscription is sticky, EventBus also hands over
     * the latest such event when the activity registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateView(ProductBatchEvent event) {
        // The guard covers events that arrive before the menu exists. Once one arrives, cart
        // quantity greater than zero replaces the default_visibility choice.
        if (stepMenuItem != null) {
            stepMenuItem.setVisible(User.getInstance(this).getCartQuantity() > 0);
        }
    }
}
