/*
 * Builds, once at class load, the serializer and parser entries that link the AES-GCM-SIV key type
 * URL to its parameters and key classes.
 */
package com.belretec.messenger.support;

public abstract class AesGcmSivKeys {
   public static final ParametersParserEntry keyTemplate;
   public static final KeyParserEntry keyTemplateFactory;
   public static final KeySerializerEntry keyFactory;
   public static final ParametersSerializerEntry primitiveKeyManager;

   static {
      // Created once and shared by both parser entries, so they register under the same URL value.
      BytesValue typeUrl = AsciiBytes.fromPrintableAscii("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
      primitiveKeyManager = new ParametersSerializerEntry(AesGcmSivParameters2.class);
      keyTemplate = new ParametersParserEntry(typeUrl);
      keyFactory = new KeySerializerEntry(AesGcmSivKeyValue.class);
      MultiplexedAdapter adapter = new MultiplexedAdapter(5);
      keyTemplateFactory = new KeyParserEntry(typeUrl, adapter);
   }
}
