/*
 * Check that passes when the owner reports holding the key from the condition data at the stored
 * index.
 */
package com.belretec.messenger.support;

public final class SwitchCaseCheck implements Check {
    public final ConstraintOwner owner;
    public final ConditionData data;
    public final int index;

    public SwitchCaseCheck(ConstraintOwner constraintOwner, ConditionData conditionData, int index) {
        this.owner = constraintOwner;
        this.data = conditionData;
        this.index = index;
    }

    @Override
    public final boolean check() {
        // data.key must be a ConditionKey.Key, or the cast throws ClassCastException.
        ConditionKey.Key key = (ConditionKey.Key) this.data.key;
        OwnerCompanion companion = ConstraintOwner.Companion;
        return this.owner.hasKey(key, this.index);
    }
}
