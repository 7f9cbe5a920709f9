/*
 * A card that inflates a price reveal layout into itself and fills it through setters for the
 * title, icon, image, banner, action click and subtext. Images load from a URL through the Glide
 * image loader, or otherwise from a drawable fallback. setStyle recolors the container background
 * and shows or hides the banner, subtext and action, while the price and discount texts are
 * cleared instead of hidden.
 */
package com.fsn.nds.app.widgets.widget.price

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.databinding.PriceRevealPatchBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

class PriceRevealPatch : CardView {

    val binding: PriceRevealPatchBinding
    /**
     * Holds the last Style passed to setStyle; assigning this field directly changes no view.
     */
    @JvmField
    var style = Style()

    /**
     * Both constructors do the same setup: they attach the layout, remove the elevation and take
     * the corner radius from a dimension resource. There is no constructor that takes only a
     * Context, so code that creates this card must pass attrs, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_price_reveal_patch, this, true)
        cardElevation = 0f
        radius = resources.getDimensionPixelSize(R.dimen.prp_bg_corner_radius).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_price_reveal_patch, this, true)
        cardElevation = 0f
        radius = resources.getDimensionPixelSize(R.dimen.prp_bg_corner_radius).toFloat()
    }

    fun setIconAndTitle(@StringRes title: Int, @DrawableRes icon: Int) {
        binding.title.setText(title)
        binding.title.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    fun setImage(@DrawableRes fallback: Int, url: String?) {
        // A non-empty URL goes through the global image loader, which must be a GlideImageLoader
        // or the cast throws. A null or empty URL uses the fallback drawable instead, and the
        // image is made visible in both cases.
        if (!url.isNullOrEmpty()) {
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(binding.image, url)
        } else {
            binding.image.setImageResource(fallback)
        }
        binding.image.visibility = View.VISIBLE
    }

    fun setAction(listener: View.OnClickListener) {
        binding.action.setOnClickListener(listener)
    }

    fun setBanner(imageUrl: String?) {
        // A null or empty URL leaves the banner as it was.
        if (!imageUrl.isNullOrEmpty()) {
            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(binding.banner, imageUrl)
        }
    }

    fun setStyle(style: Style) {
        this.style = style
        // Only a GradientDrawable background can be recolored this way; mutate gives this view its
        // own copy of the drawable state, so other views that share the drawable resource keep
        // their colors.
        if (binding.container.background is GradientDrawable) {
            (binding.container.background.mutate() as GradientDrawable).apply {
                style.bgColor?.let { color -> setColor(color) }
                style.borderColor?.let { color -> setStroke(resources.getDimensionPixelSize(R.dimen.prp_bg_stroke_width), color) }
                binding.container.background = this
            }

        }
        style.spTextColor?.let { color -> binding.spText.setTextColor(color) }
        style.discountTextColor?.let { color -> binding.discountText.setTextColor(color) }
        style.subtextColor?.let { color -> binding.subtext.setTextColor(color) }
        binding.banner.visibility = if (style.bannerVisibility) View.VISIBLE else View.GONE
        binding.subtext.visibility = if (style.subtextVisibility) View.VISIBLE else View.GONE
        binding.action.visibility = if (style.actionVisibility) View.VISIBLE else View.GONE
        // Hiding the price or discount only clears the text, so turning the flag back on does not
        // restore it; the text has to be set again.
        if (!style.spVisibility) {
            binding.spText.text = null
        }
        if (!style.discountVisibility) {
            binding.discountText.text = null
        }
    }

    fun setWishlistImage(@DrawableRes icon: Int) {
        // The empty URL forces setImage onto the fallback path, so the icon always comes from
        // resources.
        setImage(icon, "")
    }

    fun setSubtext(subtext: String?) {
        binding.subtext.text = subtext
    }

    /**
     * With the defaults, every color stays as it is and every part is visible.
     */
    data class Style(
            val bgColor: Int? = null,
            val borderColor: Int? = null,
            val spTextColor: Int? = null,
            val discountTextColor: Int? = null,
            val subtextColor: Int? = null,
            val bannerVisibility: Boolean = true,
            val spVisibility: Boolean = true,
            val discountVisibility: Boolean = true,
            val subtextVisibility: Boolean = true,
            val actionVisibility: Boolean = true
    )
}
