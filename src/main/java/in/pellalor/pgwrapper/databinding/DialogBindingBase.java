/*
 * Abstract data binding of the payment dialog layout that keeps its title, subtitle and two
 * buttons. inflate returns a PaymentDialogBinding over the inflated view. The enabled flag is
 * stored in mEnabled; setEnabled is left to the subclass, and getEnabled reads the stored value.
 */
package in.pellalor.pgwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.pellalor.pgwrapper.R;

/**
 * Data binding of layout_payment_dialog.xml (PaymentDialogFragment's sheet). The one variable,
 * enabled, switches the two buttons to the compact layout; PaymentDialogBinding binds it.
 */
public abstract class DialogBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView primaryBtn;
    @NonNull
    public final AppCompatTextView secondaryBtn;
    @NonNull
    public final AppCompatTextView dialogSubTitle;
    @NonNull
    public final AppCompatTextView dialogTitle;

    /**
     * Read by getEnabled; it is false until a subclass assigns it.
     */
    protected boolean mEnabled;

    protected DialogBindingBase(@Nullable DataBindingComponent bindingComponent, View root,
            AppCompatTextView primaryBtn, AppCompatTextView secondaryBtn,
            AppCompatTextView dialogSubTitle, AppCompatTextView dialogTitle) {
        super(bindingComponent, root, 0);
        this.primaryBtn = primaryBtn;
        this.secondaryBtn = secondaryBtn;
        this.dialogSubTitle = dialogSubTitle;
        this.dialogTitle = dialogTitle;
    }

    public abstract void setEnabled(boolean enabled);

    public boolean getEnabled() {
        return mEnabled;
    }

    @NonNull
    public static DialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.layout_payment_dialog, root, attachToRoot);
        if (attachToRoot) {
            // With attachToRoot, inflate returns root itself, so the dialog view is taken as
            // root's last child, which is the one just added.
            view = root.getChildAt(root.getChildCount() - 1);
        }
        // The binding is built with DataBindingUtil's default binding component.
        return new PaymentDialogBinding(view, DataBindingUtil.getDefaultComponent());
    }
}
