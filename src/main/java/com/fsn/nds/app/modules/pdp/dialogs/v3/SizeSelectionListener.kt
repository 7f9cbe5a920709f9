/*
 * Reacts to a size being picked in the sheet. It shows the variant in the footer, shows or hides
 * the measurement text, and fires first-selection analytics once. It then stores the position in
 * the shared ProductViewModel. The product given to the constructor supplies measurement units and
 * columns, while the variant supplies the per-size values.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v3

import android.view.View
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.NdsAnalytics
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.pdp.SizeMeasurementFormatter
import com.fsn.nds.app.modules.pdp.adapter.SelectionListener
import com.fsn.nds.app.modules.pdp.model.SizeMeasurementData
import com.fsn.nds.app.objects.MeasurementUnits
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.infrastructure.RemoteConfigManager

class SizeSelectionListener(private val sheet: SelectSizeBottomSheet, private val product: Product?) :
    SelectionListener<Product> {

    override fun onItemSelected(position: Int, item: Product) {
        val sizeVariant = item

        // The footer now shows the chosen variant instead of the parent product set in
        // onViewCreated.
        sheet.binding.footerView.setProduct(sizeVariant, "", true)

        // With no product, only the footer, analytics and view model updates run.
        product?.let { productData: Product ->
            val isMeasurementUnitsPresent: Boolean =
                sheet.arguments?.getParcelable<Product>("SelectSizeBottomSheetRevamp.product")?.measurementUnits?.isNotEmpty()
                    ?: false
            // Measurements need the argument product to list units and this product to have a
            // non-null first unit; otherwise the measurements layout is hidden.
            if (isMeasurementUnitsPresent && productData.measurementUnits[0] != null) {
                if (sheet.isSizeMeasurementLabelEnabled()) {
                    if (sheet.selectedMeasurementUnits == null) {
                        sheet.selectedMeasurementUnits = productData.measurementUnits[0]
                    } else {
                        // Keep the chosen unit only if the product passed in the arguments still offers it
                        val found = sheet.arguments?.getParcelable<Product>("SelectSizeBottomSheetRevamp.product")
                            ?.measurementUnits?.any { measurementUnit: MeasurementUnits ->
                                measurementUnit.id == sheet.selectedMeasurementUnits?.id
                            } ?: false

                        if (!found) {
                            sheet.selectedMeasurementUnits = productData.measurementUnits[0]
                        }
                    }

                    val context = sheet.context
                    val sizeMeasurementDataList = getSizeMeasurementDataList(productData, sizeVariant)
                    if (sheet.sizeChartRevampConfig == null) {
                        val pdpConfig = RemoteConfigManager.getCachedConfig(
                            PdpConfig::class.java,
                            "pdpConfig"
                        ) as PdpConfig?

                        sheet.sizeChartRevampConfig = pdpConfig?.sizeChartRevamp
                    }
                    // A missing config passes -1 as the attribute count to the formatter.
                    val measurementText =
                        SizeMeasurementFormatter.buildSizeMeasurementText(
                            context,
                            ArrayList<SizeMeasurementData?>(sizeMeasurementDataList),
                            sheet.sizeChartRevampConfig?.attributesCount ?: -1,
                            sheet.selectedMeasurementUnits
                        )
                    // return@let leaves only this measurement block; the analytics and the view
                    // model update below still run.
                    if (measurementText.isEmpty()) {
                        sheet.binding.layoutSizeMeasurementsRevamp.layoutMeasurementsRevamp.visibility = View.GONE
                        return@let
                    }

                    sheet.binding.layoutSizeMeasurementsRevamp.valueText.text = measurementText
                    sheet.binding.layoutSizeMeasurementsRevamp.layoutMeasurementsRevamp.visibility = View.VISIBLE
                    sheet.binding.layoutSizeMeasurementsRevamp.scrollView.visibility = if (sheet.isSizeMeasurementLabelEnabled()) View.VISIBLE else View.GONE
                } else {
                    // When the label is off, only the scroll view visibility changes; the
                    // measurements layout keeps its current visibility.
                    sheet.binding.layoutSizeMeasurementsRevamp.scrollView.visibility = if (sheet.isSizeMeasurementLabelEnabled()) View.VISIBLE else View.GONE
                }
            } else {
                sheet.binding.layoutSizeMeasurementsRevamp.layoutMeasurementsRevamp.visibility = View.GONE
            }
        }

        // Only the first selection per sheet is tracked; Mixpanel also needs a known source page
        // other than the product detail page.
        if (sheet.isFirstBind) {
            sheet.isFirstBind = false
            NdsAnalytics.trackSizeSelect(sizeVariant)
            if (sheet.sourcePage != null && sheet.sourcePage != EventTracker.PageType.ProductDetailPage) {
                MixpanelEvents.trackProductSizeSheetClicked(
                    sizeVariant,
                    sheet.sourcePage,
                    sheet.arguments?.getSerializable("SelectSizeBottomSheetRevamp.previousPageMeta") as PageTrackingData.PageState?,
                    sheet.isFromPlpZoomView
                )
            }
        }
        (sheet.productViewModel).setSelectedSizePosition(position, sizeVariant)

    }

    override fun onSelectionCleared() {

    }


    /**
     * Builds one entry per measurement column of the parent product, in column order, each paired
     * with the variant's values for that column id or null. For columns chest and length with a
     * variant map holding only chest, the result is chest with its values, then length with null.
     */
    private fun getSizeMeasurementDataList(product: Product, sizeVariant: Product): List<SizeMeasurementData> {
        val dataList = mutableListOf<SizeMeasurementData>()
        val sizeDataMap = sizeVariant.sizeDataMap

        product.measurementColumns.forEach { column ->
            val sizeDataValues = sizeDataMap[column.id]
            dataList.add(
                SizeMeasurementData(
                    column,
                    sizeDataValues,
                )
            )
        }
        return dataList
    }

}
