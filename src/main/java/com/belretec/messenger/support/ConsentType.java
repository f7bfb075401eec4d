/*
 * Groups consent categories into two kinds: STORAGE needs ad and analytics storage, and DMA needs
 * ad user data.
 */
package com.belretec.messenger.support;

public enum ConsentType {
    STORAGE(ConsentCategory.AD_STORAGE, ConsentCategory.ANALYTICS_STORAGE),
    DMA(ConsentCategory.AD_USER_DATA);

    public final ConsentCategory[] requiredTypes;

    ConsentType(ConsentCategory... consentCategories) {
        this.requiredTypes = consentCategories;
    }
}
