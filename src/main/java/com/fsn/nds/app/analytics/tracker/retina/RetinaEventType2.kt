/*
 * Lists four event kinds, whose lower-case names make name yield strings like "click".
 */
package com.fsn.nds.app.analytics.tracker.retina

enum class RetinaEventType2 {
    load,
    click,
    system,
    impression
}
