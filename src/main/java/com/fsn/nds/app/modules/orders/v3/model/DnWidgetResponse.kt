package com.fsn.nds.app.modules.orders.v3.model

/**
 * A DN widget slot of the order confirmation page: the widget type id the page config names and
 * the inventory identifier that renders it.
 */
class DnWidget(val dnWidgetTypeId: String, val identifier: String)

class DnWidgetStateHolder(private val widgetIds: List<String>) {
    /**
     * The config names the inventories directly, so each id is its own identifier.
     */
    fun mapToDnWidget(): List<DnWidget> = widgetIds.map { DnWidget(it, it) }
}

class DnWidgetResponse(val dnWidgetStateHolder: DnWidgetStateHolder?)
