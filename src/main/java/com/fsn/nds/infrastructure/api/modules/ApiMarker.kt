/*
 * Empty interface; implementing classes gain no members or behavior from it.
 */
package com.fsn.nds.infrastructure.api.modules

interface ApiMarker {
}
