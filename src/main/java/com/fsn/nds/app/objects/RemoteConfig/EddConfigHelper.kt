/*
 * Caches PdpConfig's enableNewEddFlow() answer on first use. invalidate() re-reads it and stores
 * false when no PdpConfig exists, so the !! read never sees null.
 */
package com.fsn.nds.app.objects.RemoteConfig

class EddConfigHelper {
    object Helper {
        private var isNewFlowEnabled: Boolean? = null
        fun isNewFlowEnabled(): Boolean {
            if (isNewFlowEnabled == null) {
                invalidate()
            }
            return isNewFlowEnabled !!
        }
        fun invalidate() {
            isNewFlowEnabled = PdpConfig.get()?.enableNewEddFlow() ?: false
        }
    }
}
