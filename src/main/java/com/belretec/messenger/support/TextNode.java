/*
 * Text leaf of the HTML tree, named #text, which writes its value escaped and writes nothing on
 * closing. clone and duplicate both go through copyNode, which copies via the base class's
 * duplicate.
 */
package com.belretec.messenger.support;

import java.io.IOException;

public class TextNode extends LeafDomNode {
    public TextNode(String str) {
        this.value = str;
    }

    public static boolean endsWithSpace(StringBuilder stringBuilder) {
        // Returns false for an empty builder, so charAt is never called with index -1.
        return stringBuilder.length() != 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ' ';
    }

    public TextNode copyNode() {
        return (TextNode) super.duplicate();
    }

    @Override
    public Object clone() {
        return copyNode();
    }

    @Override
    public DomNode duplicate() {
        return copyNode();
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    @Override
    public void appendOpening(StringBuilder stringBuilder, int i, HtmlDocument.OutputSettings settings) throws IOException {
        boolean prettyPrint = settings.prettyPrint;
        // the first non-blank text of a block element starts on its own indented line
        if (prettyPrint && this.siblingIndex == 0) {
            DomNode parentNode = this.parent;
            if (parentNode instanceof HtmlElement && ((HtmlElement) parentNode).tag.formatAsBlock && !StringHelper.isBlank(coreValue())) {
                DomNode.indent(stringBuilder, i, settings);
            }
        }
        // Whitespace is normalized only when pretty-printing and the parent does not preserve it.
        // The last flag is set only when the parent is the document itself, and it is also limited
        // to pretty-printing.
        boolean normalizeWhitespace = prettyPrint && !HtmlElement.preservesWhitespace(this.parent);
        boolean parentIsDocument = prettyPrint && (this.parent instanceof HtmlDocument);
        EntityEscaper.escape(stringBuilder, coreValue(), settings, false, normalizeWhitespace, parentIsDocument);
    }

    @Override
    public void appendClosing(StringBuilder stringBuilder, int i, HtmlDocument.OutputSettings settings) {
    }

    @Override
    public final String toString() {
        return render();
    }
}
