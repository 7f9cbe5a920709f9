/*
 * Maps each half of the two-item carousel layout to its view ids.
 * NotificationHelper.bindCarouselItem can then fill either half with the same code by reading the
 * ids from the side it is given.
 */
package com.fsn.nds.app.modules.notifications;

import com.fsn.nds.R;

public enum CarouselSide {
    LEFT(R.id.img_left, R.id.txt_title_left, R.id.txt_sub_title_left, R.id.btn_left, R.id.txt_price_left, R.id.txt_discounted_price_left, R.id.container_left),
    RIGHT(R.id.img_right, R.id.txt_title_right, R.id.txt_sub_title_right, R.id.btn_right, R.id.txt_price_right, R.id.txt_discounted_price_right, R.id.container_right);

    int imageViewId;
    int textTitleId;
    int txtSubTitle;
    int navigatorId;
    int txtPriceId;
    int txtDiscountPriceId;
    int containerId;

    /**
     * The argument order must match the constant declarations: image, title, subtitle, navigation
     * button, price, discounted price, container.
     */
    CarouselSide(int imageViewId, int textTitleId, int txtSubTitle, int navigatorId, int txtPriceId, int txtDiscountPriceId, int containerId) {
        this.imageViewId = imageViewId;
        this.textTitleId = textTitleId;
        this.txtSubTitle = txtSubTitle;
        this.navigatorId = navigatorId;
        this.txtPriceId = txtPriceId;
        this.txtDiscountPriceId = txtDiscountPriceId;
        this.containerId = containerId;
    }
}
