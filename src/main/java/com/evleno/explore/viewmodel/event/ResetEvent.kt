package com.evleno.explore.viewmodel.event

/**
 * Event to signal that all post / tag data needs to be refreshed
 */
class ResetEvent
