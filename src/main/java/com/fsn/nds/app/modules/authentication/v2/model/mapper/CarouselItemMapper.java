/*
 * Converts a dynamic-home item into a carousel item. The subtitle and description, each kept only
 * when non-empty, are joined into one text. The image URL passes through, the aspect ratio is
 * inverted, and the reverse mapping returns null.
 */
package com.fsn.nds.app.modules.authentication.v2.model.mapper;

import android.text.TextUtils;

import com.fsn.nds.app.modules.authentication.v2.model.CarouselItem;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper to map dynamic home carousel item to local model.
 */

public final class CarouselItemMapper implements ObjectMapper<HomeItem, CarouselItem>
{
    @Override
    public CarouselItem mapToObject(HomeItem apiObject)
    {
        List<CharSequence> carouselContent = new ArrayList<>();
        if (!TextUtils.isEmpty(apiObject.getSubtitle()))
            carouselContent.add(apiObject.getSubtitle());
        if (!TextUtils.isEmpty(apiObject.getDescription()))
            carouselContent.add(apiObject.getDescription());
        // A subtitle "Sale" and a description "Today" give "Sale: Today". When only one is
        // non-empty, no separator appears, and when neither is, the text is empty.
        String data = TextUtils.join(": ", carouselContent);

        // An aspect ratio of 2.0 is stored as 0.5.
        return new CarouselItem(data, apiObject.getImageUrl(), 1.0 / apiObject.getAspectRatio());
    }

    @Override
    public HomeItem mapFromObject(CarouselItem appObject)
    {
        return null;
    }
}
