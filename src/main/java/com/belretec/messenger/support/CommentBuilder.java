/*
 * Accumulates the text of a comment token, typed 4, and renders it wrapped in comment delimiters.
 * If only one chunk ever arrives, it stays in pendingText and is never copied. A second append
 * moves the pending chunk into the buffer first, which keeps the text in order.
 */
package com.belretec.messenger.support;

public final class CommentBuilder extends ParserToken {
    public final StringBuilder buffer = new StringBuilder();

    public String pendingText;

    public CommentBuilder() {
        this.type = 4;
    }

    @Override
    public final ParserToken reset() {
        ParserToken.clearBuilder(this.buffer);
        this.pendingText = null;
        return this;
    }

    public final void appendChar(char c) {
        String str = this.pendingText;
        StringBuilder sb = this.buffer;
        if (str != null) {
            sb.append(str);
            this.pendingText = null;
        }
        sb.append(c);
    }

    public final void appendString(String str) {
        String str2 = this.pendingText;
        StringBuilder sb = this.buffer;
        if (str2 != null) {
            sb.append(str2);
            this.pendingText = null;
        }
        // a lone first chunk is kept aside instead of being copied into the buffer
        if (sb.length() == 0) {
            // For example, after appendString("a") and then appendString("b"), "a" first waits in
            // pendingText. The second call copies it into the buffer and appends "b", giving "ab".
            this.pendingText = str;
        } else {
            sb.append(str);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("<!--");
        String str = this.pendingText;
        // pendingText is only ever set while the buffer is empty, so using it alone loses nothing.
        return TextConcat.appendBoth(str == null ? this.buffer.toString() : str, "-->", builder);
    }
}
