/*
 * Each call builds a fresh factory keyed on "type" for the delivered-message payload base class,
 * with one label registered per payload subtype. The label list and the class list grow in step,
 * so the label at index n pairs with the class at index n.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import com.belretec.messenger.network.entity.event.WsEventDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class EventTypeLookupFactory extends Lambda implements Function0 {
    public static final EventTypeLookupFactory INSTANCE = new EventTypeLookupFactory(0);

    public EventTypeLookupFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        List list = Collections.emptyList();
        List list2 = Collections.emptyList();
        // The label list is empty at this point, so adding "attachment" first always passes this
        // uniqueness check.
        if (list.contains("attachment")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList arrayList = new ArrayList(list);
        arrayList.add("attachment");
        ArrayList arrayList2 = new ArrayList(list2);
        arrayList2.add(WsEventDto.DeliverMessage.Payload.Attachment.class);
        // Each withLabel adds one subtype under its label, for example CustomerSatisfactionRequest
        // under "csat-request" and ChatMenuResponse under "chat-menu-option-chosen". Eleven labels
        // follow "attachment", twelve in all, and the "type" key delegate is attached last.
        return new LabelledTypeFactory(WsEventDto.DeliverMessage.Payload.class, "type", arrayList, arrayList2, null).withLabel(WsEventDto.DeliverMessage.Payload.Text.class, "text").withLabel(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionRequest.class, "csat-request").withLabel(WsEventDto.DeliverMessage.Payload.CustomerSatisfactionResponse.class, "csat-response").withLabel(WsEventDto.DeliverMessage.Payload.ContactFormRequest.class, "contact-form-request").withLabel(WsEventDto.DeliverMessage.Payload.ContactFormResponse.class, "contact-form-response").withLabel(WsEventDto.DeliverMessage.Payload.ChatMenuRequest.class, "chat-menu-request").withLabel(WsEventDto.DeliverMessage.Payload.ChatMenuResponse.class, "chat-menu-option-chosen").withLabel(WsEventDto.DeliverMessage.Payload.ChatInputRequest.class, "chat-input-request").withLabel(WsEventDto.DeliverMessage.Payload.ChatInputResponse.class, "chat-input-response").withLabel(WsEventDto.DeliverMessage.Payload.FormRequest.class, "form-request").withLabel(WsEventDto.DeliverMessage.Payload.FormResponse.class, "form-response").withDelegate(new LabelTypeKey("type"));
    }
}
