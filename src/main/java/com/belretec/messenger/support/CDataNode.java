/*
 * Prints the node's whole text inside CDATA markers. The head writes the opening marker and the
 * text, and the tail writes the closing marker, so both must run in that order.
 */
package com.belretec.messenger.support;

import java.io.IOException;

import org.jsoup.UncheckedIOException;

public class CDataNode extends TextNode {
    @Override
    public final TextNode copyNode() {
        // All three copy methods call the superclass copyNode and cast the result back to
        // CDataNode.
        return (CDataNode) super.copyNode();
    }

    @Override
    public final Object clone() {
        return (CDataNode) super.copyNode();
    }

    public CDataNode(String str) {
        super(str);
    }

    @Override
    public final String nodeName() {
        return "#cdata";
    }

    @Override
    public final void outerHtmlHead(StringBuilder sb, int i, Document.OutputSettings outputSettings) throws IOException {
        ((Appendable) sb).append((CharSequence) "<![CDATA[").append((CharSequence) getWholeText());
    }

    @Override
    public final void outerHtmlTail(StringBuilder sb, int i, Document.OutputSettings outputSettings) {
        // Unlike the head, the tail declares no IOException, so it rethrows any such failure as an
        // unchecked exception.
        try {
            ((Appendable) sb).append((CharSequence) "]]>");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final Node shallowCopyNode() {
        return (CDataNode) super.copyNode();
    }
}
