/*
 * Declares an empty class flagged with the delicate coroutines opt-in annotation.
 */
package com.fsn.nds.app.modules.pdp.edd.viewmodel

import kotlinx.coroutines.DelicateCoroutinesApi

@DelicateCoroutinesApi
class EddViewModelMarker
