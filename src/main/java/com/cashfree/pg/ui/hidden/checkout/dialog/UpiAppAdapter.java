/*
 * Lists UPI apps as radio rows and reports the one the user taps. The apps list and selectedAppId
 * are public and can be set from outside. Each bind looks up the row's views, tints them from the
 * theme, checks the row whose app id matches selectedAppId and decodes the app's base64 icon. A
 * tap stores the new id, rebinds every row so only that row stays checked, and passes the app's
 * id, name and icon to ResultCallback.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import android.text.TextUtils;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.ui.R;

import java.util.ArrayList;

public final class UpiAppAdapter extends RecyclerView.Adapter {

    public ArrayList<CFUPIApp> apps = new ArrayList<>();
    public String selectedAppId = null;
    public final CFTheme theme;
    public final ResultCallback listener;

    public UpiAppAdapter(CFTheme theme, ResultCallback listener) {
        this.theme = theme;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UpiAppViewHolder HolderNB = (UpiAppViewHolder) holder;

        RelativeLayout component = (RelativeLayout) holder.itemView.findViewById(R.id.upi_app);

        ImageView bankView = holder.itemView.findViewById(R.id.app_img);
        TextView bankName = holder.itemView.findViewById(R.id.app_name);

        AppCompatRadioButton radioNb = holder.itemView.findViewById(R.id.rb_upi);

        // The tint and text color are recomputed from the theme on every bind: checked rows use
        // the navigation bar background color and unchecked ones use gray.
        int checkBoxTintColor = Color.parseColor(theme.getNavigationBarBackgroundColor());
        ColorStateList checkboxTintList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked}, // Selected state
                        new int[]{-android.R.attr.state_checked}  // Unselected state
                },
                new int[]{
                        checkBoxTintColor,
                        Color.GRAY
                }
        );
        int primaryTextColor = Color.parseColor(theme.getPrimaryTextColor());
        bankName.setTextColor(primaryTextColor);
        CompoundButtonCompat.setButtonTintList(radioNb, checkboxTintList);

        // A null or empty selectedAppId leaves every row unchecked.
        if (!TextUtils.isEmpty(selectedAppId) && selectedAppId.equals(apps.get(position).getAppId())) {
            radioNb.setChecked(true);
        } else {
            radioNb.setChecked(false);
        }

        bankName.setText(apps.get(position).getDisplayName());

        // Base64.decode throws IllegalArgumentException for malformed input. BitmapFactory returns
        // null for bytes that are not an image, and setImageBitmap(null) then shows no icon.
        byte[] bytes64 = Base64.decode(apps.get(position).getBase64Icon(), Base64.NO_WRAP);
        int offset = 0;
        int len = bytes64.length;
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes64, offset, len);

        bankView.setImageBitmap(bmp);

        // The lambda reads apps at click time using the position captured at bind. Each
        // notifyDataSetChanged rebinds rows with fresh listeners.
        component.setOnClickListener(v -> {
            // The tapped app becomes the only checked row and is reported as (id, name, icon).
            CFUPIApp app = apps.get(position);
            selectedAppId = app.getAppId();
            radioNb.setChecked(true);
            notifyDataSetChanged();
            listener.onResult(app.getAppId(), app.getDisplayName(), app.getBase64Icon());
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        UpiAppViewHolder myHolder = (UpiAppViewHolder) holder;
        AppCompatRadioButton radioNb = myHolder.itemView.findViewById(R.id.rb_upi);
        super.onViewDetachedFromWindow(myHolder);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the row root's layout_* attributes are not applied
        // and RecyclerView gives the row default layout params.
        return new UpiAppViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.cf_dialog_item_upi_app, null)
        );
    }
}
