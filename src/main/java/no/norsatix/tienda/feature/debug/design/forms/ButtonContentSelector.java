/*
 * Runs one of fourteen button-click handlers, picked by an index set in the constructor, and
 * returns that handler's result. No argument is involved.
 */
package no.norsatix.tienda.feature.debug.design.forms;

import kotlin.jvm.functions.Function0;

public final class ButtonContentSelector implements Function0 {
    public final int index;

    public ButtonContentSelector(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {

        // Indexes 0 to 5 reach the six handlers of the first holder. Indexes 6 to 12 reach the
        // second holder, which also has onDisabledClick at 12. Any other value, such as 13 or -1,
        // falls to ignoreClick.
        switch(this.index){
            case 0: return ButtonScreenKt$buttonContent$1.onPrimaryClick();
            case 1: return ButtonScreenKt$buttonContent$1.onSecondaryClick();
            case 2: return ButtonScreenKt$buttonContent$1.onTertiaryClick();
            case 3: return ButtonScreenKt$buttonContent$1.onCriticalClick();
            case 4: return ButtonScreenKt$buttonContent$1.onCriticalSecondaryClick();
            case 5: return ButtonScreenKt$buttonContent$1.onLoadingClick();
            case 6: return ButtonScreenKt$buttonContent$2.onPrimaryClick();
            case 7: return ButtonScreenKt$buttonContent$2.onSecondaryClick();
            case 8: return ButtonScreenKt$buttonContent$2.onTertiaryClick();
            case 9: return ButtonScreenKt$buttonContent$2.onCriticalClick();
            case 10: return ButtonScreenKt$buttonContent$2.onCriticalSecondaryClick();
            case 11: return ButtonScreenKt$buttonContent$2.onLoadingClick();
            case 12: return ButtonScreenKt$buttonContent$2.onDisabledClick();
            default:return ComposableSingletons$ButtonScreenKt$1.ignoreClick();
        }
    }
}
