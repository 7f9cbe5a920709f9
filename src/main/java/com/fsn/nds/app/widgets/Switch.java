/*
 * Caps the measured switch width of a SwitchCompat at a maxWidth read from layout attributes.
 * After the normal measure, it takes the field returned by AppUtils.getSwitchWidthField through
 * reflection and writes back the smaller of that field and maxWidth.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import java.lang.reflect.Field;

import com.fsn.nds.AppUtils;
import com.fsn.nds.ResourceIds;

public class Switch extends SwitchCompat {
	public int maxWidth;
	
	public Switch(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		initAttr(attrs);
	}

    public Switch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initAttr(attrs);
	}

	private void initAttr(@Nullable AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.Switch);
			// Index 0 of the styleable array holds the cap. An absent attribute gives 0, which
			// turns the cap off.
			maxWidth = (int) typedArray.getDimension(0, 0);
			typedArray.recycle();
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		try {
			Field field = AppUtils.getSwitchWidthField(getClass());
			field.setAccessible(true);
			// Example: a measured width of 120 with maxWidth 90 becomes 90. Any reflection error
			// is ignored, and the measured value stands.
			if (maxWidth != 0) field.set(this, Math.min((int) field.get(this), maxWidth));
		} catch (Exception e) {
		}
	}
}
