/*
 * Protobuf-lite message with seven string fields that start empty, plus a bit field. Its dispatch
 * method answers the library's numbered requests: a new instance, a selector object, message info,
 * the default instance, a lazily built parser, and a byte value of 1.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class SettingsMessage5 extends GeneratedMessageLite {
   private static final SettingsMessage5 DEFAULT_INSTANCE;
   private static volatile MessageSchema PARSER;
   private int bitField;
   private String textField1 = "";
   private String textField2 = "";
   private String textField3 = "";
   private String textField4 = "";
   private String textField5 = "";
   private String textField6 = "";
   private String textField7 = "";

   static {
      // Registered once at class load, so the library can find the default instance by class.
      SettingsMessage5 instance = new SettingsMessage5();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(SettingsMessage5.class, instance);
   }

   public static SettingsMessage5 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dispatch(int index) {
      // The request number is mapped through an ordinal table first, so cases 1 to 6 are table
      // entries, not raw request numbers.
      switch (EnumOrdinalMap.ordinalMap[index - 1]) {
         case 1:
            return new SettingsMessage5();
         case 2:
            return new ProtoEnumSelector(12);
         case 3:
            Object[] fieldInfo = new Object[]{"", "", "", "", "", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            // Double-checked locking: the volatile PARSER is read, then read again under the class
            // lock, so only one DefaultParser is ever assigned.
            MessageSchema parser = PARSER;
            if (parser == null) {
               synchronized (SettingsMessage5.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
         case 6:
            return (byte)1;
         default:
            // throw null raises NullPointerException for any unmapped request.
            throw null;
      }
   }
}
