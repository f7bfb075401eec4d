/*
 * Empty subclass that makes StringsKt__StringsKt's members reachable as e.
 */
package kotlin.text;

public class e extends StringsKt__StringsKt {
}
