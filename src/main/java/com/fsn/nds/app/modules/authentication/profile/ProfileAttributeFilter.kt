/*
 * Turns the configured profile page attributes into the list of pages to show. It first disables
 * interest and brand entries whose personalization field has no options. It then keeps the enabled
 * entries, sorts them by order and drops later duplicates by id.
 */
package com.fsn.nds.app.modules.authentication.profile

import androidx.appcompat.app.AppCompatActivity
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.personalization.model.PersonalizationField
import com.fsn.nds.app.objects.RemoteConfig.ProfilePageAttributes

internal class ProfileAttributeFilter(val activity: AppCompatActivity) {
    fun filterAttributes(
        allAttributes: List<ProfilePageAttributes>
    ): ArrayList<ProfilePageAttributes> {
        val userProfile = AuthViewModelProvider().getPersonalizationViewModel(activity)
        // Each branch keeps an entry enabled only when its options are present, else disables it. The
        // items passed in are changed in place.
        allAttributes.forEach { attr ->
            when (attr.id) {
                "interest" -> {
                    attr.enabled = (attr.enabled && attr.entity?.isNotEmpty() == true
                        && (userProfile.interestField?.value as PersonalizationField?)?.input?.options?.isNotEmpty() == true
                    )
                }
                "brand" -> {
                    attr.enabled = (attr.enabled && (userProfile.brandField?.value as PersonalizationField?)?.input?.options?.isNotEmpty() == true)
                }
            }
        }
        // Sorting before distinctBy keeps the lowest-order entry for each id: "name" at order 5
        // and again at order 2 keeps the one at 2. The sort is stable, so entries with equal order
        // keep their input order.
        return allAttributes
            .filter { it.enabled }
            .sortedWith(OrderComparator())
            .distinctBy { it.id }
            .let {
                ArrayList(it)
            }
    }
}
