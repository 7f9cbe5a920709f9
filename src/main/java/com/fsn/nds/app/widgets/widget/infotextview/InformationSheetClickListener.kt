/*
 * Dismisses the given sheet on any click; both sheet buttons use it.
 */
package com.fsn.nds.app.widgets.widget.infotextview

import android.view.View

class InformationSheetClickListener(val sheet: InformationBottomSheet) : View.OnClickListener {
    override fun onClick(view: View?) { sheet.dismiss() }
}
