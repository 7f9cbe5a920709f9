/*
 * Pairs a set of measurement columns with an optional, untyped unit map.
 */
package com.fsn.nds.app.modules.pdp.model

import com.fsn.nds.app.objects.MeasurementColumns

data class SizeMeasurementData(

    val columnData: MeasurementColumns,
    val unitData: HashMap<*, *>?
)
