/*
 * Backs an expandable list of EMI options where each group is one bank title with exactly one
 * child row holding that bank's plan lists. groups sets the order and titles, and banksByGroup
 * maps each title to its Banks data. Both, and context, must be set before the list inflates rows.
 * getGroupView shows the title, expand arrow, processing fee and a bank icon taken from the remote
 * EMI config. getChildView attaches fresh EmiPlansAdapter instances for no-cost and standard plans
 * and shows disclaimers from the same config. isPositiveAmount decides whether fee-related text
 * appears.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.pdp.Banks
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.rateandreview.utils.extension.setVisible

class EmiBanksAdapter : BaseExpandableListAdapter() {
    /**
     * Used only to get a LayoutInflater when no recycled view is passed in.
     */
    var context: Context? = null
    var groups: List<String> = emptyList()
    /**
     * Keys must match the strings in groups exactly, because lookups use the group title.
     */
    var banksByGroup: HashMap<String, Banks> = HashMap()

    override fun getGroup(groupPosition: Int): Any? {
        return groups[groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        val groupTitle = getGroup(groupPosition) as? String
        var convertedView = convertView
        // A recycled convertView skips inflation; with a null context the cast to LayoutInflater
        // throws when a new row is needed.
        if (convertedView == null) {
            val inflater =
                context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertedView = inflater.inflate(R.layout.layout_emi_list_group, null)
        }
        // The arrow is set on every call, because a recycled view may come from a group in the
        // opposite state.
        if (isExpanded) {
            convertedView?.findViewById<ImageView>(R.id.ivArrow)
                ?.setBackgroundResource(R.drawable.ic_arrow_up)
        } else {
            convertedView?.findViewById<ImageView>(R.id.ivArrow)
                ?.setBackgroundResource(R.drawable.ic_arrow_down)
        }
        val header = convertedView?.findViewById<TextView>(R.id.tvHeader)
        val processingFee = convertedView?.findViewById<TextView>(R.id.tvProcessingFee)
        header?.text = groupTitle
        val bankIconView = convertedView?.findViewById<ImageView>(R.id.ivBankIcon)
        // If the title has no entry in banksByGroup, the fee text and icon are left as the
        // recycled view had them.
        banksByGroup[groups[groupPosition]]?.let {
            val bankCode = it.bankCode
            val minimumBankFee = it.bankCharge
            // The fee line is shown only for a parseable amount above zero: "199" shows it, while
            // "0" or "abc" hides it. The text is set either way.
            processingFee?.setVisible(minimumBankFee?.let { it1 -> isPositiveAmount(it1) } ?: false)
            processingFee?.text = convertedView?.context?.getString(R.string.processing_fee, minimumBankFee)
            // getEmiConfig() must be non-null here, or !! throws. An icon URL is loaded only when
            // bankIcons has a non-empty entry for the bank code; otherwise the placeholder
            // drawable is loaded.
            if (RemoteConfigs.getEmiConfig()!!.bankIcons != null && RemoteConfigs.getEmiConfig()!!.bankIcons!![bankCode] != null) {
                if (bankIconView != null) {
                    if ("${RemoteConfigs.getEmiConfig()!!.bankIcons?.get(bankCode)}".isNotEmpty()) {
                        (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithPlaceholder(
                            bankIconView,
                            RemoteConfigs.getEmiConfig()!!.bankIcons?.get(bankCode)?.asString ?: "",
                            R.drawable.nykaa_placeholder,
                            R.drawable.app_nf_edittext_gray_background_radius_4dp_bottom_bold
                        )
                    } else {
                        (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadResource(
                            bankIconView,
                            R.drawable.nykaa_placeholder
                        )
                    }
                }
            } else if (bankIconView != null) {
                (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadResource(
                    bankIconView,
                    R.drawable.nykaa_placeholder
                )
            }
        }
        return convertedView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        // Every child position returns the same Banks object, matching the single child per group.
        return banksByGroup[groups[groupPosition]]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // The cast throws if the group's title is missing from banksByGroup, because getChild then
        // returns null.
        val bank = getChild(groupPosition, childPosition) as Banks
        var convertedView = convertView
        if (convertedView == null) {
            val inflater =
                context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertedView = inflater.inflate(R.layout.layout_emi_list_item, null)
        }

        // New adapters are built on each call but attached only for non-empty lists. A recycled
        // row can keep an old adapter on an empty list, but the matching Group is hidden then.
        val adapterNoCostEmi = EmiPlansAdapter()
        val adapterStandardEmi = EmiPlansAdapter()

        // No Cost EMI
        val listNoCostEmi = bank.noCostEmiList
        if (listNoCostEmi.isNotEmpty()) {
            convertedView?.findViewById<RecyclerView>(R.id.rvNoCostEmi)?.adapter = adapterNoCostEmi
            adapterNoCostEmi.items = listNoCostEmi
        }
        convertedView?.findViewById<Group>(R.id.noCostEmiGroup)
            ?.setVisible(listNoCostEmi.isNotEmpty())

        // Standard EMI
        val listStandardEmi = bank.standardEmi
        if (listStandardEmi.isNotEmpty()) {
            convertedView?.findViewById<RecyclerView>(R.id.rvStandardEmi)?.adapter =
                adapterStandardEmi
            adapterStandardEmi.items = listStandardEmi
        }
        convertedView?.findViewById<Group>(R.id.standardEmiGroup)
            ?.setVisible(listStandardEmi.isNotEmpty())

        // NoCostEMI Disclaimer
        val isNoCostDisclaimerVisible = listNoCostEmi.isNotEmpty() &&
                RemoteConfigs.getEmiConfig()!!.noCostEMIDisclaimer.isNotEmpty()
        // The no-cost disclaimer needs at least one no-cost plan and non-empty disclaimer text in
        // the config.
        convertedView?.findViewById<Group>(R.id.noCostEmiDisclaimerGroup)
            ?.setVisible(isNoCostDisclaimerVisible)
        if (isNoCostDisclaimerVisible) {
            convertedView?.findViewById<TextView>(R.id.noCostDisclaimerText)?.text =
                RemoteConfigs.getEmiConfig()!!.noCostEMIDisclaimer
        }

        // StandardEMI Disclaimer
        val isStandardDisclaimerVisible = listStandardEmi.isNotEmpty() &&
                RemoteConfigs.getEmiConfig()!!.standardEMIDisclaimer.isNotEmpty()
        val bankFee = bank.bankCharge
        // The standard disclaimer also needs a positive bank fee, which replaces every "%s" in the
        // config text. For example, "Fee %s applies" with "99" gives "Fee 99 applies".
        convertedView?.findViewById<Group>(R.id.standardEmiDisclaimerGroup)
            ?.setVisible(isStandardDisclaimerVisible && bankFee?.let { isPositiveAmount(it) } ?: false)
        if (isStandardDisclaimerVisible && bankFee?.let { isPositiveAmount(it) } ?: false) {
            convertedView?.findViewById<TextView>(R.id.standardDisclaimerText)?.text =
                RemoteConfigs.getEmiConfig()!!.standardEMIDisclaimer
                    .replace("%s", bankFee)
        }

        return convertedView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Each group has exactly one child row, which holds both plan lists.
        return 1
    }

    override fun getGroupCount(): Int {
        return groups.size
    }


    companion object {
        fun isPositiveAmount(amount: String): Boolean {
            return try {
                amount.isNotEmpty() && amount.toDouble() > 0
            } catch (e: Exception) {
                false
            }
        }
    }
}
