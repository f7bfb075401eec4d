/*
 * Forwards a Navigation argument together with a stored callback to one of five block-list or
 * header targets chosen by the tag. Every target gets the same two values, so the tag alone
 * decides which navigation handler reacts.
 */
package no.norsatix.tienda.core.ui.block.compose;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.app.navigation.model.Navigation;

public final class NavigationFunction1 implements Function1 {
    public final Function1 $callback;
    public final int $tag;

    public NavigationFunction1(int i, Function1 function1) {
        this.$tag = i;
        this.$callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$tag;
        // Cast before the switch, so a non-Navigation argument fails whatever the tag, while null
        // passes the cast.
        Navigation navigation = (Navigation) obj;
        switch (i) {
            case 0:
                return BlockListKt$blockList$1$10.invoke$lambda$35$lambda$34$lambda$33$lambda$29$lambda$28(this.$callback, navigation);
            case 1:
                return BlockListKt$blockList$1$11.invoke$lambda$35$lambda$34$lambda$33$lambda$27$lambda$26(this.$callback, navigation);
            case 2:
                return BlockListKt$blockList$1$12.invoke$lambda$35$lambda$34$lambda$33$lambda$25$lambda$24(this.$callback, navigation);
            case 3:
                return BlockListKt$blockList$1$5.invoke$lambda$35$lambda$34$lambda$31$lambda$18(this.$callback, navigation);
            // Tag 4 and any higher or negative tag reach the header handler.
            default:
                return HeaderBlockDelegateKt$HeaderBlock$2$1.invoke$lambda$2$lambda$1(this.$callback, navigation);
        }
    }
}
