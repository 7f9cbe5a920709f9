package com.fsn.nds.app.modules.pdp.edd.viewmodel

import kotlinx.coroutines.f1

/**
 * Declares no members; everything it carries comes from the annotation.
 */
@f1
class EddViewModelMarker
