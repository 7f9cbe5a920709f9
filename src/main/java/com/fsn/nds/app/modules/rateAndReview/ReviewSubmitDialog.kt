package com.fsn.nds.app.modules.rateAndReview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fsn.nds.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReviewSubmitDialog:BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.loayout_dialog_submit_review, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var bundle = arguments
        // Child content, the review form, is added only when arguments exist. "product_json" is
        // handed to it as "product_string", the key it reads, and becomes an empty string if it is
        // absent.
        if(bundle != null){
            var productJson = bundle.getString("product_json", "")
            var reviewSubmitFragment = ReviewSubmitFragment()
            var fragmentBundle = Bundle()
            fragmentBundle.putString("product_string", productJson)
            reviewSubmitFragment.arguments = fragmentBundle
            childFragmentManager.beginTransaction()
                .add(R.id.containerDialog, reviewSubmitFragment)
                .commit()
        }
    }

    companion object{

    }
}
