package com.fsn.nds.infrastructure.viewmodel.factory

import androidx.lifecycle.ViewModelProvider

/**
 * Builds view models through their no-argument constructor; subclasses handle the classes that
 * need more and pass the rest here.
 */
open class BaseViewModelFactory : ViewModelProvider.NewInstanceFactory()
