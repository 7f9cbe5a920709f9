package com.fsn.nds.app.modules.pdp.adapter

/**
This interface doesn't have any abstraction of its own.
 */
interface AdapterMarker
