/*
 * Runs a text transformation and checks that its offset mapping stays in bounds in both
 * directions. Any mapped offset outside the target text makes it throw IllegalStateException, with
 * a message naming the input offset, the mapped offset and the text length. The mapping it returns
 * is wrapped in a CheckedOffsetMapping that carries both text lengths.
 */
package com.belretec.messenger.support;

public abstract class VisualTransformations {
    /**
     * A shared identity mapping wrapped with zero for both lengths.
     */
    public static final CheckedOffsetMapping identityMapping = new CheckedOffsetMapping(OffsetMappings.identity, 0, 0);

    public static final void validateOriginalToTransformed(int transformedOffset, int transformedLength, int offset) {
        // The valid range is inclusive at both ends, [0, transformedLength], because an offset can
        // sit just past the last character.
        if (transformedOffset < 0 || transformedOffset > transformedLength) {
            String message = MessageEnds.appendValueAndSuffix(MessageParts.startWith(offset, transformedOffset, "OffsetMapping.originalToTransformed returned invalid mapping: ", " -> ", " is not in range of transformed text [0, "), transformedLength, ']');
            throw new IllegalStateException(message.toString());
        }
    }

    public static final void validateTransformedToOriginal(int originalOffset, int originalLength, int offset) {
        // This is the same inclusive check in the reverse direction, against the original text's
        // length.
        if (originalOffset < 0 || originalOffset > originalLength) {
            String message = MessageEnds.appendValueAndSuffix(MessageParts.startWith(offset, originalOffset, "OffsetMapping.transformedToOriginal returned invalid mapping: ", " -> ", " is not in range of original text [0, "), originalLength, ']');
            throw new IllegalStateException(message.toString());
        }
    }

    // Checks the mapping of the first 100 offsets and the end offset in both directions.
    public static final TransformedTextResult filterWithValidation(TextTransformation transformation, StyledText text) {
        TransformedTextResult filtered = transformation.filter(text);
        int length = text.text.length();
        int length2 = filtered.text.text.length();
        OffsetMapper mapping = filtered.mapping;
        // Only the first 100 offsets are sampled to bound the cost. For a 250-character text,
        // offsets 0 to 99 are checked, followed by offset 250.
        int min = Math.min(length, 100);
        for (int i = 0; i < min; i++) {
            validateOriginalToTransformed(mapping.originalToTransformed(i), length2, i);
        }
        // The end offset is checked separately because the sampled loop never reaches it for texts
        // longer than 100 characters.
        validateOriginalToTransformed(mapping.originalToTransformed(length), length2, length);
        int min2 = Math.min(length2, 100);
        for (int i2 = 0; i2 < min2; i2++) {
            validateTransformedToOriginal(mapping.transformedToOriginal(i2), length, i2);
        }
        validateTransformedToOriginal(mapping.transformedToOriginal(length2), length, length2);
        // The result keeps the filtered text and wraps the unchanged mapping together with both
        // lengths.
        return new TransformedTextResult(filtered.text, new CheckedOffsetMapping(filtered.mapping, text.text.length(), filtered.text.text.length()));
    }
}
