/*
 * Runs one of three queries against the source held in the host's SourceState, selected by kind: 0
 * for query, 1 for queryAll, anything else for queryFirst. Each query uses the current session id
 * and its own flag list. The result is stored in the shared AtomicReference while holding that
 * reference's monitor, and one thread waiting on it is then woken with notify.
 */
package com.belretec.messenger.support;

import java.util.concurrent.atomic.AtomicReference;

public final class QueryRunnable implements Runnable {
    public final int kind;
    public final AtomicReference result;
    public final QueryHost host;

    public QueryRunnable(QueryHost host, AtomicReference result, int kind) {
        this.kind = kind;
        this.result = result;
        this.host = host;
    }

    /**
     * host.state must be a SourceState, or the cast throws before any query runs.
     */
    private final void runQuery() {
        synchronized (this.result) {
            try {
                AtomicReference result = this.result;
                SourceState state = (SourceState) host.state;
                QueryService source = state.source;
                String id = state.getSession().getId();
                source.getClass();
                result.set(source.query(id, FlagLists.QUERY_FLAGS));
            } finally {
                // Notifying in finally wakes the waiter even when the query throws; the reference
                // then keeps whatever it held before.
                this.result.notify();
            }
        }
    }

    private final void runQueryAll() {
        synchronized (this.result) {
            try {
                AtomicReference result = this.result;
                SourceState state = (SourceState) host.state;
                result.set(state.source.queryAll(state.getSession().getId(), FlagLists.ALL_FLAGS));
            } finally {
                this.result.notify();
            }
        }
    }

    @Override
    public final void run() {
        // Each branch is its own synchronized block, because notify requires holding the monitor
        // of this.result.
        switch (kind) {
            case 0:
                runQuery();
                return;
            case 1:
                runQueryAll();
                return;
            // Any kind other than 0 or 1 runs queryFirst.
            default:
                synchronized (this.result) {
                    try {
                        AtomicReference result = this.result;
                        SourceState state = (SourceState) host.state;
                        result.set(state.source.queryFirst(state.getSession().getId(), FlagLists.FIRST_FLAGS));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }
}
