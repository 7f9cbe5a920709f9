/*
 * An empty internal class with no members or behavior.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation

internal class NupiPresentationPlaceholder
