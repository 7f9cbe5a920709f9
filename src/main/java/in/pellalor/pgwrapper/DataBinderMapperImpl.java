/*
 * Lets DataBindingUtil bind activity_card_otp_activity, the only layout it knows: getDataBinder
 * checks the layout id and then the root's tag, and getLayoutId maps the tag back to the layout.
 */
package in.pellalor.pgwrapper;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.pellalor.pgwrapper.databinding.ActivityCardOtpActivityBinding;

import java.util.Collections;
import java.util.List;

/** The pgwrapper layouts that DataBindingUtil binds: each is known by its root's tag. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The tag the data binding build gives the layout's root; both lookups compare against it.
     */
    private static final String CARD_OTP_TAG = "layout/activity_card_otp_activity_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId != R.layout.activity_card_otp_activity) {
            return null;
        }
        Object tag = view.getTag();
        // An untagged root was not inflated from a data binding layout, so it cannot be bound.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (CARD_OTP_TAG.equals(tag)) {
            return new ActivityCardOtpActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_otp_activity is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root binding returns null for every layout id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return CARD_OTP_TAG.equals(tag) ? R.layout.activity_card_otp_activity : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, so no binding variable names are resolved here.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
