/*
 * Draws three filled dots in a row in the icon tint color inside a fixed-size box, with the dot at
 * selectedDot drawn larger to mark it.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import in.pellalor.pgwrapper.AppResources;

public class HorizontalDottedProgressBar extends View {
    public final int dotCount = 3;
    public final int dotCenterY = 10;
    public final int dotRadius = 8;
    public int selectedDot;

    public HorizontalDottedProgressBar(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

    }

    public HorizontalDottedProgressBar(Context context, AttributeSet attributeSet, int i) {

        super(context, attributeSet, i);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(AppResources.ColorResources.cardPaymentColorIconsTint));
        int i = 0;
        while (i < this.dotCount) {
            if (i == this.selectedDot) {
                // Centers fall at x = 14, 34 and 54. The selected dot uses dotCenterY, 10, as its
                // radius, so it spans the full 20-pixel height, while the others use 8.
                canvas.drawCircle((float) ((i * 20) + 14), (float) this.dotCenterY, (float) this.dotCenterY, paint);
            } else {
                canvas.drawCircle((float) ((i * 20) + 14), (float) this.dotCenterY, (float) this.dotRadius, paint);
            }
            i++;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints: 3 × 20 + 20 gives 80 by 20 pixels, not scaled for
        // density.
        setMeasuredDimension((this.dotCount * 20) + 20, this.dotCenterY * 2);
    }
}
