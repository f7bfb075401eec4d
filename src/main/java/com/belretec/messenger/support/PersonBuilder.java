/*
 * Mutable builder whose build copies its six fields into a new PersonInfo; each call returns a
 * separate instance, and unset fields stay null or false.
 */
package com.belretec.messenger.support;

import androidx.core.graphics.drawable.IconCompat;

public class PersonBuilder {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean isBot;
    public boolean isImportant;

    public final PersonInfo build() {
        PersonInfo person = new PersonInfo();
        person.name = this.name;
        person.icon = this.icon;
        person.uri = this.uri;
        person.key = this.key;
        person.isBot = this.isBot;
        person.isImportant = this.isImportant;
        return person;
    }
}
