/*
 * On dispose, removes the key that the entry's current c value holds from the subject's i.
 */
package com.belretec.messenger.support;

public final class RegistrationDisposable implements Disposable {
    public final ps2 subject;
    public final ps2.a entry;

    public RegistrationDisposable(ps2 ps2Var, ps2.a aVar) {
        this.subject = ps2Var;
        this.entry = aVar;
    }

    @Override
    public final void dispose() {
        ps2.a aVar = this.entry;
        ps2 subject = this.subject;
        subject.getClass();
        // Nothing is removed when the c value or its d key is null.
        ps2.a.a_2 value = (ps2.a.a_2) aVar.c.getValue();
        if (value != null) {
            ps2.c key = value.d;
            if (key != null) {
                subject.i.remove(key);
            }
        }
    }
}
