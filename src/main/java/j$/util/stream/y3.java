/*
 * Spliterator of double elements built on B3, which drives traversal through the overridden hooks
 * below. Split-off parts become new y3 instances that refer back to this one, and boxed Consumer
 * traversal goes through shared helpers.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

/**
 * Double-valued variant; accept() stores each element in f and e() passes it on.
 */
final class y3 extends B3 implements j$.util.U, DoubleConsumer {

    /**
     * Wraps a split-off part in a new y3 that gets this instance as its E3 tracker; the cast needs
     * a j$.util.U, or it throws ClassCastException.
     */
    @Override
    protected final Spliterator c(Spliterator spliterator) {
        j$.util.U doubleSpliterator = (j$.util.U) spliterator;
        return new y3(doubleSpliterator, this);
    }

    @Override
    protected final void e(Object consumer) {
        ((DoubleConsumer) consumer).accept(f);
    }

    /**
     * Only the latest element is kept; each accept overwrites it.
     */
    double f;
    @Override
    public final void accept(double value) {
        this.f = value;
    }

    /**
     * Gives B3 an f3 sized by the argument.
     */
    @Override
    protected final i3 h(int size) {
        return new f3(size);
    }

    public final DoubleConsumer andThen(DoubleConsumer consumer) {
        return j$.com.android.tools.r8.a.d(this, consumer);
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        j$.util.b.a(this, consumer);
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        return j$.util.b.f(this, consumer);
    }

    public y3(Spliterator spliterator, long targetOffset, long targetSize) {
        super(spliterator, targetOffset, targetSize);
    }

    /**
     * Constructor used by c() for split parts.
     */
    public y3(Spliterator spliterator, E3 tracker) {
        super(spliterator, tracker);
    }
}
