/*
 * Permission-education bottom sheet that is created with its permission type in its arguments and
 * gets a typography host once attached.
 */
package com.fsn.nds.app.modules.imageSearch

import android.content.Context
import android.os.Bundle
import com.fsn.imagesearch.PermissionEducationBottomSheetFragment

class ImageSearchPermissionFragment : PermissionEducationBottomSheetFragment() {

    companion object {
        fun newInstance(type: PermissionType): ImageSearchPermissionFragment {
            val fragment = ImageSearchPermissionFragment()
            val bundle = Bundle().apply {
                // Serialized into the arguments, so the type survives when the fragment is
                // recreated.
                putSerializable("permission_type", type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned on each attach, after the base attach work and before any view is created.
        host = TypographyProvider
    }
}
