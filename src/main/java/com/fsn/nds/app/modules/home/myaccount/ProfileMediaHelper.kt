package com.fsn.nds.app.modules.home.myaccount

import com.fsn.nds.app.utils.activities.NdsBaseActivity

/**
 * Base of the profile activities (AbstractNavHostActivity, so MyProfileActivity). The profile
 * picture flow runs from it: ProfileMediaConsumer starts the crop screen from this activity and
 * toasts on failure.
 */
abstract class ProfileMediaHelper : NdsBaseActivity()
