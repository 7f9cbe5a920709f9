/*
 * Orders profile page attributes by ascending order value, used to sort the filtered page list.
 */
package com.fsn.nds.app.modules.authentication.profile

import com.fsn.nds.app.objects.RemoteConfig.ProfilePageAttributes

class OrderComparator : Comparator<ProfilePageAttributes> {
    override fun compare(o1: ProfilePageAttributes, o2: ProfilePageAttributes): Int {
        return compareValues(o1.order, o2.order)
    }
}
