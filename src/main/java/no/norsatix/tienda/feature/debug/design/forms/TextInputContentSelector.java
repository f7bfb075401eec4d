/*
 * Passes a String and a Boolean to one of eight text-change handlers, picked by a fixed index.
 * Indexes 0 to 2 reach the text-area handlers, 3 and 4 reach the ignoring text-input handlers, and
 * 5 onward reach the text-input value-change handlers.
 */
package no.norsatix.tienda.feature.debug.design.forms;

import kotlin.jvm.functions.Function2;

public final class TextInputContentSelector implements Function2 {
    public final int index;

    public TextInputContentSelector(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // The second argument is unboxed with booleanValue(), so a null second argument throws
        // NullPointerException before any handler runs. Any index above 6, or any negative index,
        // reaches the fifth text-input handler.
        switch(this.index){
            case 0: return ComposableSingletons$TextAreaScreenKt$1.ignoreTextChange((String) p1, ((Boolean) p2).booleanValue());
            case 1: return ComposableSingletons$TextAreaScreenKt$2.ignoreTextChange((String) p1, ((Boolean) p2).booleanValue());
            case 2: return ComposableSingletons$TextAreaScreenKt$3.ignoreTextChange((String) p1, ((Boolean) p2).booleanValue());
            case 3: return ComposableSingletons$TextInputScreenKt$1.ignoreTextChange((String) p1, ((Boolean) p2).booleanValue());
            case 4: return ComposableSingletons$TextInputScreenKt$2.ignoreTextChange((String) p1, ((Boolean) p2).booleanValue());
            case 5: return ComposableSingletons$TextInputScreenKt$3.onValueChange((String) p1, ((Boolean) p2).booleanValue());
            case 6: return ComposableSingletons$TextInputScreenKt$4.onValueChange((String) p1, ((Boolean) p2).booleanValue());
            default: return ComposableSingletons$TextInputScreenKt$5.onValueChange((String) p1, ((Boolean) p2).booleanValue());
        }
    }
}
