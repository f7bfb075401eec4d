/*
 * Immutable holder of three pagination counters (total item count, current page and total pages)
 * that Moshi builds from JSON through a generated adapter, with value-based equality, hashing,
 * copying and a readable string form.
 */
package com.belretec.knowledgebase.model.elevio;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

@JsonClass(generateAdapter = true)
public final class PageInfo {

    public final int totalCount;
    public final int currentPage;
    public final int totalPages;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PageInfo(totalCount=");
        sb.append(this.totalCount);
        sb.append(", currentPage=");
        sb.append(this.currentPage);
        sb.append(", totalPages=");
        return sb.append(this.totalPages).append(')').toString();
    }

    public PageInfo(@Json(name = "totalCount") int totalCount, @Json(name = "currentPage") int currentPage, @Json(name = "totalPages") int totalPages) {
        this.totalCount = totalCount;
        this.currentPage = currentPage;
        this.totalPages = totalPages;
    }

    /**
     * Returns a new instance rather than altering this one, since all three fields are final.
     */
    @NotNull
    public final PageInfo copy(@Json(name = "totalCount") int totalCount, @Json(name = "currentPage") int currentPage, @Json(name = "totalPages") int totalPages) {
        return new PageInfo(totalCount, currentPage, totalPages);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also yields false for null, so equals never throws.
        if (!(obj instanceof PageInfo)) {
            return false;
        }
        PageInfo pageInfo = (PageInfo) obj;
        if (this.totalCount != pageInfo.totalCount) {
            return false;
        }
        if (this.currentPage != pageInfo.currentPage) {
            return false;
        }
        return this.totalPages == pageInfo.totalPages;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31: totalCount 10, currentPage 2
        // and totalPages 5 give (2 + 310) * 31 + 5 = 9677.
        int i = this.totalCount * 31;
        int i2 = (this.currentPage + i) * 31;
        return this.totalPages + i2;
    }
}
