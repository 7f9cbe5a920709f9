/*
 * Gives ViewPager2 one NotificationSegmentFragment per channel. Assigning channels refreshes
 * nothing by itself, so the caller must notify the adapter after replacing the list, as the
 * observer does.
 */
package com.fsn.nds.app.modules.notifications.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fsn.nds.app.modules.notifications.fragments.NotificationSegmentFragment
import com.fsn.nds.app.objects.NotificationData

class ChannelPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var channels: List<NotificationData> = emptyList()

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun createFragment(position: Int): Fragment {
        return NotificationSegmentFragment(channels[position])
    }

}
