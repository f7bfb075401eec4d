/*
 * Holds twenty-one ContentFunction values in one object. Each is built once by ComposableLambda2
 * from an integer key, the flag false and the INSTANCE of a numbered
 * ComposableSingletonsTypographyScreenKt class. Because they are fields of an object, every read
 * returns the same value.
 */
package no.norsatix.tienda.feature.debug.design.styling

import com.belretec.messenger.support.ComposableLambda2
import com.belretec.messenger.support.ContentFunction

/**
 * As a Kotlin object, all fields are set together the first time any one of them is read, in
 * declaration order. Being internal, they are visible only inside this module.
 */
object ComposableSingletonsTypographyScreenKt {
    /**
     * The suffix of the wrapped class does not follow the field number. For example, lambda_2
     * wraps Kt12 and lambda_10 wraps Kt2, so check the pairing here before relying on a field.
     */
    internal val lambda_1: ContentFunction = ComposableLambda2(1053183300, false, ComposableSingletonsTypographyScreenKt1.INSTANCE)
    internal val lambda_2: ContentFunction = ComposableLambda2(-1812514831, false, ComposableSingletonsTypographyScreenKt12.INSTANCE)
    internal val lambda_3: ContentFunction = ComposableLambda2(1431587738, false, ComposableSingletonsTypographyScreenKt15.INSTANCE)
    internal val lambda_4: ContentFunction = ComposableLambda2(-1262213511, false, ComposableSingletonsTypographyScreenKt16.INSTANCE)
    internal val lambda_5: ContentFunction = ComposableLambda2(338952536, false, ComposableSingletonsTypographyScreenKt17.INSTANCE)
    internal val lambda_6: ContentFunction = ComposableLambda2(1940118583, false, ComposableSingletonsTypographyScreenKt18.INSTANCE)
    internal val lambda_7: ContentFunction = ComposableLambda2(-753682666, false, ComposableSingletonsTypographyScreenKt19.INSTANCE)
    internal val lambda_8: ContentFunction = ComposableLambda2(847483381, false, ComposableSingletonsTypographyScreenKt20.INSTANCE)
    internal val lambda_9: ContentFunction = ComposableLambda2(-1846317868, false, ComposableSingletonsTypographyScreenKt21.INSTANCE)
    /**
     * From lambda_10 to lambda_19 the wrapped classes run in order from Kt2 through Kt11.
     */
    internal val lambda_10: ContentFunction = ComposableLambda2(-245151821, false, ComposableSingletonsTypographyScreenKt2.INSTANCE)
    internal val lambda_11: ContentFunction = ComposableLambda2(1356014226, false, ComposableSingletonsTypographyScreenKt3.INSTANCE)
    internal val lambda_12: ContentFunction = ComposableLambda2(-1128240418, false, ComposableSingletonsTypographyScreenKt4.INSTANCE)
    internal val lambda_13: ContentFunction = ComposableLambda2(472925629, false, ComposableSingletonsTypographyScreenKt5.INSTANCE)
    internal val lambda_14: ContentFunction = ComposableLambda2(2074091676, false, ComposableSingletonsTypographyScreenKt6.INSTANCE)
    internal val lambda_15: ContentFunction = ComposableLambda2(-619709573, false, ComposableSingletonsTypographyScreenKt7.INSTANCE)
    internal val lambda_16: ContentFunction = ComposableLambda2(981456474, false, ComposableSingletonsTypographyScreenKt8.INSTANCE)
    internal val lambda_17: ContentFunction = ComposableLambda2(-1712344775, false, ComposableSingletonsTypographyScreenKt9.INSTANCE)
    internal val lambda_18: ContentFunction = ComposableLambda2(-111178728, false, ComposableSingletonsTypographyScreenKt10.INSTANCE)
    internal val lambda_19: ContentFunction = ComposableLambda2(1489987319, false, ComposableSingletonsTypographyScreenKt11.INSTANCE)
    /**
     * The last two fields take the classes that were skipped earlier: lambda_20 wraps Kt13 and
     * lambda_21 wraps Kt14.
     */
    internal val lambda_20: ContentFunction = ComposableLambda2(-1203813930, false, ComposableSingletonsTypographyScreenKt13.INSTANCE)
    internal val lambda_21: ContentFunction = ComposableLambda2(397352117, false, ComposableSingletonsTypographyScreenKt14.INSTANCE)
}
