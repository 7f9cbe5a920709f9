/*
 * Lifecycle-aware repository type: a DefaultLifecycleObserver that adds no members of its own.
 */
package com.fsn.nds.app.modules.plp.bulk.repository

import androidx.lifecycle.DefaultLifecycleObserver

interface CustomProductListRepository : DefaultLifecycleObserver
