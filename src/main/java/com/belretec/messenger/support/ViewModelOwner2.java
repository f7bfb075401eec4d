/*
 * Supplies the default creation extras and the default provider factory for building view models.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.ViewModelProvider.Factory;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface ViewModelOwner2 {
    CreationExtras getDefaultViewModelCreationExtras();

    Factory getDefaultViewModelProviderFactory();
}
