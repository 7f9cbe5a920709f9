/*
 * Makes the EMI tenure list behave as an accordion: expanding a group collapses the group expanded
 * before it. The last position is kept in a box shared with EmiTenureFragment.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.widget.ExpandableListView
import com.fsn.nds.ResourceIds.ViewIds
import kotlin.jvm.internal.Ref

class TenureGroupExpandListener(
    private val lastExpandedPosition: Ref.IntRef,
    private val owner: EmiTenureFragment
) : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int) {
        // -1 means no group has been expanded yet
        if (lastExpandedPosition.element != -1) {
            // Re-expanding the same group collapses nothing. For example, with 2 stored, expanding
            // 5 collapses 2 and stores 5, while expanding 2 again only stores 2.
            if (groupPosition != lastExpandedPosition.element)
                owner.requireView().findViewById<ExpandableListView>(ViewIds.elEmiTenure)
                    ?.collapseGroup(lastExpandedPosition.element)
        }
        lastExpandedPosition.element = groupPosition
    }
}
