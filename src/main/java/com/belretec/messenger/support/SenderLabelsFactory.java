/*
 * A no-argument function with one shared instance that builds a LabelledTypeFactory for
 * WsEventDto.DeliverMessage.Sender, passing the string "from". The "agent" label and Agent subtype
 * go into new lists; User and System are then registered through c() with their labels, and b()
 * receives a NamedDelegate for "type".
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import com.belretec.messenger.network.entity.event.WsEventDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SenderLabelsFactory extends Lambda implements Function0 {
    public static final SenderLabelsFactory SENDER_LABEL_FACTORY = new SenderLabelsFactory(0);

    public SenderLabelsFactory(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List labels = Collections.emptyList();
        List subtypes = Collections.emptyList();
        // A duplicate "agent" label throws IllegalArgumentException before anything is built.
        if (labels.contains("agent")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        // Collections.emptyList() rejects additions, so both lists are copied into ArrayLists
        // first; labels and subtypes stay index-aligned, with "agent" paired with Agent.
        ArrayList newLabels = new ArrayList<>(labels);
        newLabels.add("agent");
        ArrayList newSubtypes = new ArrayList<>(subtypes);
        newSubtypes.add(WsEventDto.DeliverMessage.Sender.Agent.class);
        return new LabelledTypeFactory(WsEventDto.DeliverMessage.Sender.class, "from", newLabels, newSubtypes, null)
                .c(WsEventDto.DeliverMessage.Sender.User.class, "user")
                .c(WsEventDto.DeliverMessage.Sender.System.class, "system").b(new NamedDelegate("type"));
    }
}
