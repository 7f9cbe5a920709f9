/*
 * Data binding for the card OTP activity's root. The constructor wraps the toolbar's three views
 * in a CardOtpToolbarBinding, and because nothing is bound, every rebind is a no-op.
 */
package in.pellalor.pgwrapper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.pellalor.pgwrapper.R;

/** activity_card_otp_activity: the toolbar and the host of the OTP pages; it binds no variables. */
public final class ActivityCardOtpActivityBinding extends ViewDataBinding {
    public final CardOtpToolbarBinding toolbarLayout;

    public ActivityCardOtpActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The toolbar and both text views are looked up from the activity root, not from the
        // toolbar, and none of them is null-checked.
        toolbarLayout = new CardOtpToolbarBinding((Toolbar) root.findViewById(R.id.toolbarLayout),
                (TextView) root.findViewById(R.id.payTextHeader), (TextView) root.findViewById(R.id.payText));
        // Clears the layout's tag before setRootTag records this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
