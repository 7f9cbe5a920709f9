/*
 * Lists four brand-book item kinds; declaration order fixes each ordinal.
 */
package com.fsn.nds.app.modules.pdp.brandbook

enum class BrandBookItemType {
    DESIGNER_IMAGE,
    LEARN_MORE,
    READ_MORE,
    CLICKABLE_BRAND_IMAGE
}
