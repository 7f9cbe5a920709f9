package `in`.pellalor.pgwrapper.presentation.cardotp

class MaskedCharSequence(
    val owner: CardOtpHost?,
    val source: CharSequence
) : CharSequence {

    override fun get(index: Int): Char = ' '

    override val length: Int
        get() = source.length

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return MaskedCharSequence(
            owner,
            source.subSequence(
                startIndex,
                endIndex
            )
        )
    }
}
