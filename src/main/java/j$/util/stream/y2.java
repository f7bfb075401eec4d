package j$.util.stream;

import j$.util.Spliterator;

import java.util.concurrent.CountedCompleter;
import java.util.function.IntFunction;

/**
 * Task that collects the elements of a pipeline into a node. At the root the
 * result is cut to the range starting at offset l with m elements, or to all
 * elements from l on when m is negative.
 */
final class y2 extends c {
    private final b j;
    private final IntFunction k;
    private final long l, m;
    private long n;

    private volatile boolean o;

    y2(b helper,
       b pipelineHelper,
       Spliterator spliterator,
       IntFunction generator,
       long offset, long size) {
        super(pipelineHelper, spliterator);
        this.j = helper;
        this.k = generator;
        this.l = offset;
        this.m = size;
    }

    y2(y2 parent, Spliterator spliterator) {
        super(parent, spliterator);
        this.j = parent.j;
        this.k = parent.k;
        this.l = parent.l;
        this.m = parent.m;
    }

    @Override
    protected final e e(Spliterator spliterator) {
        return new y2(this, spliterator);
    }

    @Override
    protected final Object j() {
        return x0.L(j.I());
    }

    @Override
    protected final void h() {
        i = true;
        // A task that already finished replaces its result
        if (o)
            f(x0.L(j.I()));
    }

    @Override
    public final void onCompletion(CountedCompleter caller) {
        // Only a task that was split has a left child; a leaf's result comes from a() instead.
        if (this.d != null) {
            // Combine the results of both children
            this.n = ((y2) this.d).n + ((y2) e_3).n;
            J0 result;
            // A cancelled task yields an empty node and reports zero elements, so parents skip it
            // when counting.
            if (i) {
                this.n = 0L;
                result = x0.L(j.I());
            } else if (this.n == 0L) {
                result = x0.L(j.I());
            } else if (((y2) this.d).n == 0L) {
                result = (J0) ((y2) e_3).c();
            } else {
                result = x0.I(j.I(), (J0) ((y2) this.d).c(), (J0) ((y2) e_3).c());
            }
            if (d()) {
                // With m set the end is offset plus size, capped by the real count; for example
                // l=2, m=3 over 10 elements keeps indices 2 to 4. With m negative everything from
                // l on is kept.
                long end = m >= 0L ? Math.min(result.count(), l + m) : n;
                result = result.h(l, end, k);
            }
            f(result);
            // Marks the result as complete so k() can return n without walking the children.
            o = true;
        }

        // Count the elements up to this task, adding left siblings on the way up;
        // i() is called once the slice is full
        if (m >= 0L && !d()) {
            long target = l + m;
            // A finished task knows its own count; otherwise the subtree is counted, stopping once
            // target is reached.
            long count = o ? n : k(target);
            for (y2 parent = (y2) getCompleter(), node = this;
                 parent != null && count < target;
                 node = parent, parent = (y2) parent.getCompleter()) {
                // Only when coming up from a right child do the elements of the left sibling come
                // before this task.
                if (node == parent.e_3) {
                    y2 leftSibling = (y2) parent.d;
                    if (leftSibling != null)
                        count += leftSibling.k(target);
                }
            }
            // Enough elements precede and include this task, so tasks further right are not
            // needed.
            if (count >= target)
                i();
        }

        super.onCompletion(caller);
    }

    @Override
    protected final Object a() {
        J0 result;
        if (d()) {
            // A size is passed to the builder only when the pipeline reports SIZED; -1 means
            // unknown.
            long sizeIfKnown = c3.SIZED.v(this.j.c) ? this.j.G(b) : -1L;
            B0 builder = this.j.N(sizeIfKnown, k);
            o2 sink = this.j.R(a.K(), builder);
            a.B(b, a.W(sink));
            result = builder.a_5();
        } else {
            B0 builder = this.j.N(-1L, k);
            // With offset zero the leaf copies through the sink chain; with any other offset it
            // uses V, whose handling is defined in the helper.
            if (l == 0L) {
                o2 sink = this.j.R(a.K(), builder);
                a.B(b, a.W(sink));
            } else {
                a.V(b, builder);
            }
            result = builder.a_5();
            n = result.count();
            o = true;
            // The spliterator has been fully traversed
            b = null;
        }
        return result;
    }

    /**
     * Counts the collected elements of this subtree; the right subtree is only
     * counted while the left one has fewer than size elements.
     *
     * @param size the number of elements that is enough
     * @return number of elements counted
     */
    private long k(final long size) {
        if (o) {
            // n is the number of traversed elements
            return n;
        }

        y2 leftSubTree = (y2) d;
        y2 rightSubTree = (y2) e_3;
        // A task with a missing child was not split, so its own n is the whole count.
        if (leftSubTree == null || rightSubTree == null) {
            return n;
        }

        long leftCount = leftSubTree.k(size);
        // The right subtree is skipped once the left side alone reaches size, which bounds the
        // walk.
        return leftCount >= size ? leftCount : leftCount + rightSubTree.k(size);
    }
}
