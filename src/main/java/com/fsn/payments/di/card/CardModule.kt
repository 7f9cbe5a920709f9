package com.fsn.payments.di.card

import dagger.h
import dagger.hilt.e

/**
 * The object body is empty, so it declares nothing of its own.
 */
@h
@e
object CardModule
