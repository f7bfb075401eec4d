/*
 * Holds a message's default instance, info string and object table, and decodes a flags integer
 * from the start of the info string. getSyntax() then reads two bits of that integer.
 */
package com.belretec.messenger.support;

import com.google.protobuf.MessageLite;

public final class MessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(MessageLite defaultInstance, String info, Object[] objArr) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objArr;
        int charAt = info.charAt(0);
        // Flags are encoded as a varint of 13-bit chunks in chars at or above 0xD800
        if (charAt >= 55296) {
            int i = charAt & 8191;
            int i2 = 13;
            int i3 = 1;
            while (true) {
                int i4 = i3 + 1;
                char charAt2 = info.charAt(i3);
                if (charAt2 < 55296) {
                    charAt = i | (charAt2 << i2);
                    break;
                }
                i |= (charAt2 & 8191) << i2;
                i2 += 13;
                i3 = i4;
            }
        }
        this.flags = charAt;
    }

    public final MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String getInfo() {
        return this.info;
    }

    public final int getSyntax() {
        int i = this.flags;
        // Bit 1 set gives 1; otherwise bit 4 set gives 3; otherwise the result is 2. For example,
        // flags 5 give 1 and flags 4 give 3.
        return (i & 1) != 0 ? 1 : (i & 4) == 4 ? 3 : 2;
    }
}
