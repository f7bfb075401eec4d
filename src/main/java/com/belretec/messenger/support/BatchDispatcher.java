/*
 * Holds a pending options request, guarded by a lock, together with the control target and
 * executor it was built with. dispatchAll copies every option of that request into the caller's
 * builder under the lock, with ALWAYS_OVERRIDE priority.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.Executor;

public final class BatchDispatcher {

    public UpdateCompleter callback;

    public final ControlTarget config;
    public final Executor executor;

    public boolean isPending = false;
    public boolean isDirty = false;

    /**
     * Guards request, so a copy in dispatchAll sees one consistent set of options.
     */
    public final Object lock = new Object();
    public OptionsConfig.Builder request = new OptionsConfig.Builder();

    public BatchDispatcher(@NonNull ControlTarget config, @NonNull Executor executor) {
        this.config = config;
        this.executor = executor;
    }

    public final void dispatchAll(OptionsConfig.Builder builder) {
        synchronized (lock) {
            MutableOptionBundle options = request.options;
            OptionPriority priority = OptionPriority.ALWAYS_OVERRIDE;
            for (OptionKey key : (Set<OptionKey>) options.listKeys()) {
                Object value = options.retrieve(key);
                builder.options.insert(key, priority, value);
            }
        }
    }
}
