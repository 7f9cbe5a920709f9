/*
 * Subclass of ToolbarFragmentContainerActivity with no added members; it inherits everything
 * unchanged.
 */
package com.fsn.nds.app.routes.containers

class ToolbarFragmentContainerActivity2 : ToolbarFragmentContainerActivity()
