/*
 * Type adapter whose write override does nothing, so writing through it emits no output.
 */
package com.belretec.messenger.support;

public class ProtoTypeAdapter extends BaseTypeAdapter {
    @Override
    public void write(OutputWriter writer) {}
}
