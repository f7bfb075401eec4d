/*
 * Abstract base for a JSON writer. It keeps a stack of frames and shared tokens, fills one with a
 * string value or a name, and hands it to the subclass's writeToken.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public abstract class StackedJsonWriter {

    public JsonWriterFactory writer;
    public ObjectState objectState;
    public NullStateToken nullState;
    public JsonReaderBase reader;
    public ArrayStateToken arrayState;
    public ArrayList stack;
    public JsonTokenBase currentState;
    public String pendingName;
    public NumberSink numberWriter;
    public StringSink stringWriter;

    /**
     * Only peeks: it returns the top frame without removing it, or null when the stack is empty.
     */
    public final JsonStackFrame popValue() {
        JsonStackFrame frame;
        ArrayList arrayList = this.stack;
        if (arrayList.size() > 0) {
            frame = (JsonStackFrame) arrayList.get(arrayList.size() - 1);
        } else {
            frame = null;
        }
        return frame;
    }

    public abstract boolean writeToken(JsonTokenBase token);

    public final boolean writeStringValue(String value) {
        // When the shared nullState token is the current state, a new NullStateToken carries the
        // value, so the current state is not reset. Otherwise the shared token is reset and
        // reused.
        if (this.currentState == this.nullState) {
            NamedToken token = new NullStateToken();
            token.setValue(value);
            return writeToken(token);
        } else {
            NamedToken token = this.nullState;
            token.reset();
            token.setValue(value);
            return writeToken(token);
        }
    }

    public final void writeNameValue(String name) {
        // Same reuse rule as writeStringValue, applied to arrayState. The result of writeToken is
        // discarded here.
        if (this.currentState == this.arrayState) {
            NamedToken token = new ArrayStateToken();
            token.setValue(name);
            writeToken(token);
        } else {
            NamedToken token = this.arrayState;
            token.reset();
            token.setValue(name);
            writeToken(token);
        }
    }

}
