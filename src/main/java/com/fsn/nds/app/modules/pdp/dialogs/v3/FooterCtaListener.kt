/*
 * Forwards footer call-to-action selections to the sheet's selectProduct, which acts only when a
 * size is already selected in the adapter.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v3

import com.fsn.nds.app.modules.pdp.PdpSelectionCallback
import com.fsn.nds.app.objects.Product

class FooterCtaListener(private val sheet: SelectSizeBottomSheet) : PdpSelectionCallback {

    /**
     * A plain selection passes an empty email.
     */
    override fun onProductSelected(sizeVariant: Product) {
        sizeVariant?.let {
            sheet.selectProduct(it, "")
        }
    }

    override fun onProductVariantSelected(sizeVariant: Product, email: String) {
        sizeVariant?.let {
            sheet.selectProduct(it, email)
        }
    }

    override fun isValidSelection(fabric: String?, email: String?): Boolean {
        // Reports every fabric and email combination as invalid.
        return false
    }

}
