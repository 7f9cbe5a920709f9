/*
 * Presents a character sequence with every character shown as a space, keeping the wrapped
 * source's length.
 */
package `in`.pellalor.pgwrapper.presentation.cardotp

import android.text.method.TransformationMethod

class MaskedCharSequence(
    val owner: TransformationMethod?,
    val source: CharSequence
) : CharSequence {

    override fun get(index: Int): Char = ' '

    override val length: Int
        get() = source.length

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        // Slicing rewraps the sliced source, so substrings stay masked too.
        return MaskedCharSequence(
            owner,
            source.subSequence(
                startIndex,
                endIndex
            )
        )
    }
}
