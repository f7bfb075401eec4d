/*
 * Immutable navigation arguments carrying a single product id; equals, hashCode and toString
 * depend on that id alone.
 */
package com.belretec.messenger.support;

public final class ShoplistAddToScreenDestinationNavArgs {
    public final int productId;

    public ShoplistAddToScreenDestinationNavArgs(int productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShoplistAddToScreenDestinationNavArgs)) {
            return false;
        }
        ShoplistAddToScreenDestinationNavArgs shoplistAddToScreenDestinationNavArgs = (ShoplistAddToScreenDestinationNavArgs) obj;
        return this.productId == shoplistAddToScreenDestinationNavArgs.productId;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, consistent with equals comparing only productId.
        return this.productId;
    }

    @Override
    public String toString() {
        return "ShoplistAddToScreenDestinationNavArgs(productId=" + this.productId + ")";
    }
}
