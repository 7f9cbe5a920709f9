package coil.decode

import androidx.compose.runtime.State

// Function object whose behaviour is chosen by dispatchId; capture0 and capture1 are read per case.
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "RedundantSuspendModifier")
class DispatchLambda(
    val dispatchId: Int,
    val capture0: Any?,
    val capture1: Any?,
) : () -> Any? {

    /**
     * Each branch casts capture0 and capture1 to the types it expects, so a capture of the wrong
     * type throws ClassCastException. Branches that only run side effects return Unit. Any id not
     * listed falls through to the final branch.
     */
    override fun invoke(): Any? {
        return when (dispatchId) {
            0 -> {
                // kind 0: copy of coil internals (ImageDecoderDecoder.decode), run inside the library; no caller builds it
            }
            21 -> {
                // kind 21: copy of kotlin-reflect internals (KTypeImpl.arguments), run inside the library; no caller builds it
            }
            17 -> {
                // kind 17: R8-merged copy of the project lambda of PaymentMethodTopWidget (offer selected); no caller builds it
            }
            19 -> {
                // kind 19: R8-merged copy of the project lambda inflating CardPinView; no caller builds it
            }
            24 -> {
                // kind 24: copy of kotlin-reflect internals (JvmBuiltInsCustomizer settings), run inside the library; no caller builds it
            }
            16 -> {
                // kind 16: R8-merged copy of the project lambda of PaymentMethodTopWidget (showPaymentMethod); no caller builds it
            }
            14 -> {
                // kind 14: R8-merged copy of the project lambda of an OfferViewBinding inflate callback; no caller builds it
            }
            18 -> {
                // kind 18: copy of sqldelight internals (AndroidSqliteDriver database), run inside the library; no caller builds it
            }
            20 -> {
                // kind 20: copy of kotlin-reflect internals (KDeclarationContainerImpl.findFunctionDescriptor), run inside the library; no caller builds it
            }
            25 -> {
                // kind 25: copy of kotlin-reflect internals (JvmBuiltInsCustomizer cloneable type), run inside the library; no caller builds it
            }
            6 -> {
                // kind 6: R8-merged copy of the project lambda of the cart free sample selection; no caller builds it
            }
            22 -> {
                // kind 22: copy of kotlin-reflect internals (AnnotationConstructorCaller toString), run inside the library; no caller builds it
            }
            8 -> {
                // kind 8: R8-merged copy of the project lambda of the brand book image click; no caller builds it
            }
            10 -> {
                // kind 10: R8-merged copy of the project lambda of ProductHighlightFragment (page selected); no caller builds it
            }
            9 -> {
                // kind 9: R8-merged copy of the project lambda of the brand book Learn More click; no caller builds it
            }
            3 -> {
                // kind 3: R8-merged copy of the project lambda of RevampContainerBottomSheet close; no caller builds it
            }
            23 -> {
                // kind 23: copy of kotlin-reflect internals (JvmBuiltInsCustomizer mock Serializable class), run inside the library; no caller builds it
            }
            26 -> {
                // kind 26: copy of kotlin-reflect internals (LazyJavaClassDescriptor copy), run inside the library; no caller builds it
            }
            1 -> {
                // kind 1: R8-merged copy of the project lambda of the gender picker (GenderSelectBottomSheetFragment); no caller builds it
            }
            7 -> {
                // kind 7: R8-merged copy of the project lambda of PaymentOffersViewHolder (page indicator); no caller builds it
            }
            12 -> {
                // kind 12: R8-merged copy of the project lambda of an alteration request (AlterationHandler); no caller builds it
            }
            5 -> {
                // kind 5: R8-merged copy of the project lambda of CouponDetailsDialog (apply click); no caller builds it
            }
            11 -> {
                val onSimilarItem = this.capture0 as (Any?) -> Any?
                val similarItems = (this.capture1 as State<List<Any?>>).value
                onSimilarItem(similarItems.getOrNull(0))
                Unit
            }
            15 -> {
                // kind 15: R8-merged copy of the project lambda of PaymentMethodTopWidget (payment alert); no caller builds it
            }
            13 -> {
                // kind 13: R8-merged copy of the project lambda of SimplPaymentWidget (click); no caller builds it
            }
            4 -> {
                // kind 4: R8-merged copy of the project lambda of CartChangeQtyBottomSheet (confirm); no caller builds it
            }
            2 -> {
                // kind 2: R8-merged copy of the project lambda of RevampContainerInputs (has input); no caller builds it
            }
            27 -> {
                // kind 27: copy of kotlin-reflect internals (ScopesHolderForClass member scope), run inside the library; no caller builds it
            }
            28 -> {
                // kind 28: copy of kotlin-reflect internals (TypeAliasConstructorDescriptorImpl.createIfAvailable), run inside the library; no caller builds it
            }
            else -> {
                // other kinds: copy of kotlin-reflect internals (LazyJavaAnnotationDescriptor type), run inside the library; no caller builds it
            }
        }
    }
}
