/*
 * A banner of Media items that also manages inline video playback.
 */
package com.fsn.nds.app.widgets.bannerview;

import com.fsn.nds.app.objects.Media;

public interface MediaBannerView2 extends BannerView2<Media>, VideoBannerContainer {
}
