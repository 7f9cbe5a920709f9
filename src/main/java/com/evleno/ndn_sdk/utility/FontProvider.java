/*
 * Supplies Inter typefaces by key, loading three weights into a static map on the first call and
 * reusing them after that. NdnUtils.applyFont picks the key from a font weight. A key that is not
 * in the map, null included, falls back to a fresh load of the regular font.
 */
package com.evleno.ndn_sdk.utility;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.evleno.ndn_sdk.NdnResources;

import java.util.HashMap;

public final class FontProvider {
    public static HashMap<String, Typeface> fontCache;
  public static Typeface getFont(Context context,String fontName) {
      // The map is filled once, with whatever context arrives first; later calls reuse those
      // typefaces.
      if(fontCache==null){
          fontCache = new HashMap<>();
          fontCache.put("INTER_TEXT_REGULAR",
                  ResourcesCompat.getFont(context, NdnResources.FontIds.inter_regular_ttf));
          fontCache.put("INTER_TEXT_MEDIUM",
                  ResourcesCompat.getFont(context,NdnResources.FontIds.inter_medium_ttf));
          fontCache.put("INTER_TEXT_SEMI_BOLD",
                  ResourcesCompat.getFont(context,NdnResources.FontIds.inter_semibold_ttf));
      }
      Typeface typeface = fontCache.get(fontName);
      return typeface !=null ? typeface :
              ResourcesCompat.getFont(context, NdnResources.FontIds.inter_regular_ttf);
  }
}
