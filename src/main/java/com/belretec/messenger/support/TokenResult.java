/*
 * Immutable token result holding a possibly null token, its expiration timestamp and an int
 * response code, where 0 means no code. equals, hashCode and toString each treat code 0 on its own
 * before using ComposerUpdater helpers or the name mapping.
 */
package com.belretec.messenger.support;

public final class TokenResult extends TokenResultBase {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final int responseCode;

    public TokenResult(String str, long j, int i) {
        this.token = str;
        this.tokenExpirationTimestamp = j;
        this.responseCode = i;
    }

    @Override
    public final int getResponseCode() {
        return this.responseCode;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final long getTokenExpirationTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TokenResultBase)) {
            return false;
        }
        TokenResultBase other = (TokenResultBase) obj;
        // Null-safe token comparison against any TokenResultBase, read through its getters.
        if (this.token == null ? other.getToken() != null : !this.token.equals(other.getToken())) {
            return false;
        }
        if (this.tokenExpirationTimestamp != other.getTokenExpirationTimestamp()) {
            return false;
        }
        int code = this.responseCode;
        // A code of 0 equals only another 0; nonzero codes are compared by
        // ComposerUpdater.intEquals.
        return code == 0 ? other.getResponseCode() == 0 : ComposerUpdater.intEquals(code, other.getResponseCode());
    }

    @Override
    public final int hashCode() {
        int i;
        int hashCode = ((this.token == null ? 0 : this.token.hashCode()) ^ 1000003) * 1000003;
        long j = this.tokenExpirationTimestamp;
        int i2 = (hashCode ^ ((int) (j ^ (j >>> 32)))) * 1000003;
        // Code 0 adds nothing to the hash; other codes are mapped by
        // ComposerUpdater.toZeroBasedIndex before the XOR.
        if (this.responseCode != 0) {
            i = ComposerUpdater.toZeroBasedIndex(this.responseCode);
        } else {
            i = 0;
        }
        return i2 ^ i;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TokenResult{token=");
        builder.append(this.token);
        builder.append(", tokenExpirationTimestamp=");
        builder.append(this.tokenExpirationTimestamp);
        builder.append(", responseCode=");
        int i = this.responseCode;
        // Codes 1, 2 and 3 print as OK, BAD_CONFIG and AUTH_ERROR, while 0 and every other value
        // print as null, so code 2 yields responseCode=BAD_CONFIG.
        builder.append(i != 1 ? i != 2 ? i != 3 ? "null" : "AUTH_ERROR" : "BAD_CONFIG" : "OK");
        builder.append("}");
        return builder.toString();
    }
}
