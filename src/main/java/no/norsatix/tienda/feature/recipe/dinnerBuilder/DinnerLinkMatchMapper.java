/*
 * A stateless function that casts a regex MatchResult and returns what
 * DinnerMapperKt.normalizeLink returns for it.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class DinnerLinkMatchMapper implements Function1 {
    public final Object invoke(Object obj) {
        return DinnerMapperKt.normalizeLink((MatchResult) obj);
    }
}
