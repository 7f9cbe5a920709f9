/*
 * Supplies a ViewPager2 with one RouteFragment per RouteData entry, passing each page its entry
 * and index in the fragment's arguments.
 */
package com.fsn.nds.app.modules.home.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fsn.nds.app.modules.home.fragments.RouteFragment
import com.fsn.nds.app.objects.RouteData

class RouteFragmentAdapter(activity: FragmentActivity, val data: List<RouteData>) :
    FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        val fragment = RouteFragment()
        val bundle = Bundle()
        // The page reads its data under the keys "offer" and "position".
        bundle.putSerializable("offer", data[position])
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * The page count follows data.
     */
    override fun getItemCount() = data.size
}
