/*
 * Spliterator of int elements built on B3, which drives traversal through the overridden hooks
 * below. Split-off parts become new z3 instances that refer back to this one, and boxed Consumer
 * traversal goes through shared helpers.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * Int-valued variant; accept() stores each element in f and e() passes it on.
 */
final class z3 extends B3 implements j$.util.X, IntConsumer {

    /**
     * Wraps a split-off part in a new z3 that gets this instance as its E3 tracker; the cast needs
     * a j$.util.X, or it throws ClassCastException.
     */
    @Override
    protected final Spliterator c(Spliterator spliterator) {
        j$.util.X intSpliterator = (j$.util.X) spliterator;
        return new z3(intSpliterator, this);
    }

    @Override
    protected final void e(Object consumer) {
        ((IntConsumer) consumer).accept(f);
    }

    /**
     * Only the latest element is kept; each accept overwrites it.
     */
    int f;
    @Override
    public final void accept(int value) {
        this.f = value;
    }

    /**
     * Gives B3 a g3 sized by the argument.
     */
    @Override
    protected final i3 h(int size) {
        return new g3(size);
    }

    public final IntConsumer andThen(IntConsumer consumer) {
        return j$.com.android.tools.r8.a.e(this, consumer);
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        j$.util.b.b(this, consumer);
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        return j$.util.b.g(this, consumer);
    }

    public z3(Spliterator spliterator, long targetOffset, long targetSize) {
        super(spliterator, targetOffset, targetSize);
    }

    /**
     * Constructor used by c() for split parts.
     */
    public z3(Spliterator spliterator, E3 tracker) {
        super(spliterator, tracker);
    }
}
