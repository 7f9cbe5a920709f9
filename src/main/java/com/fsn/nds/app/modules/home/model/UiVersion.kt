/*
 * Lists four UI versions, each holding its number from 1 to 4 in result.
 */
package com.fsn.nds.app.modules.home.model

enum class UiVersion(val result: Int) {
    Version1(1),
    Version2(2),
    Version3(3),
    Version4(4),
}
