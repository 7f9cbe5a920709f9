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

                // The sheet's entry point decides the CTA type: the reselect entry point gives
                // "reselect", any other gives "reupload".
                val type = if (fragment.arguments?.getString("cta_text").equals(SearchErrorLiterals.ctaTypeValue, false)) "reselect" else "reupload"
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
