/*
 * Holds four settings: an enabled flag, a listener, a limit and a policy. The nested Builder
 * repeats the same fields with the same defaults.
 */
package com.belretec.messenger.support;

public final class ConfigBuilder {
    /**
     * Neither constructor sets this, so enabled starts as false.
     */
    public boolean enabled;
    public ListenerHolder.Listener listener;
    public int limit;
    public Policy policy;

    public ConfigBuilder() {
        this.policy = RetryPolicies.defaultPolicy;
        this.limit = Defaults.Runtime.defaultLimit();
        this.listener = Holders.defaultListener;
    }

    public static final class Builder {
        public boolean enabled;
        public ListenerHolder.Listener listener;
        public int limit;
        public Policy policy;

        public Builder() {
            this.policy = RetryPolicies.defaultPolicy;
            this.limit = Defaults.Runtime.defaultLimit();
            this.listener = Holders.defaultListener;
        }
    }
}
