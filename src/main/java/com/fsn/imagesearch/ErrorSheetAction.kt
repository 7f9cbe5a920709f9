package com.fsn.imagesearch

import android.os.Bundle

/**
 * kind 0 only dismisses; any other value reports a CTA result before dismissing.
 */
class ErrorSheetAction(private val fragment:SearchErrorBottomSheetFragment,private val kind:Int): () -> Unit {
    override fun invoke() {
        when(kind){
            0->{
                fragment.dismiss()
            }
            else->{

                // A null receiver equals only a null argument, so "reselect" requires ctaTypeValue
                // to be null.
                val type = if ((null as String?).equals(SearchErrorLiterals.ctaTypeValue, false)) "reselect" else "reupload"
                fragment.parentFragmentManager.setFragmentResult(
                    "Error_Bottomsheet_Request_Key",
                    Bundle().apply {
                        putString("key_cta_type", type)
                    }
                )
                fragment.dismiss()
            }
        }
    }
}
