/*
 * A lite protocol buffer message type with one int and two long fields, which registers its
 * default instance with ProtoLiteBase at class load. The base class drives it through
 * dynamicMethod. That method translates its argument with EnumIndexMap.ordinalMap and returns a
 * new instance, a builder, a schema, the default instance or the shared parser.
 */
package com.belretec.messenger.support;

public final class ProtoMessage6 extends ProtoLiteBase
{
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private int zzc;
    private long zzd;
    private long zze;
    private static volatile MessageParser2 PARSER;
    
    static {
        ProtoLiteBase.register(ProtoMessage6.class, DEFAULT_INSTANCE = new ProtoMessage6());
    }
    
    public static ProtoMessage6 getDefaultInstance() {
        return ProtoMessage6.DEFAULT_INSTANCE;
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        // n is 1-based and indexes ordinalMap at n - 1; a mapped value with no case here throws
        // UnsupportedOperationException.
        switch (EnumIndexMap.ordinalMap[n - 1]) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 7: {
                return null;
            }
            case 6: {
                return (byte) 1;
            }
            case 5: {
                Object parser;
                // Double-checked locking on the volatile PARSER creates the parser only once, even
                // when several threads request it at the same time.
                if ((parser = ProtoMessage6.PARSER) == null) {
                    synchronized (ProtoMessage6.class) {
                        if ((parser = ProtoMessage6.PARSER) == null) {
                            ProtoMessage6.PARSER = (MessageParser2)(parser = new ProtoLiteBase.InstanceParser(ProtoMessage6.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
            case 4: {
                return ProtoMessage6.DEFAULT_INSTANCE;
            }
            case 3: {
                return new SchemaDescriptor(ProtoMessage6.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 2: {
                return new ProtoBuilder(7);
            }
            case 1: {
                return new ProtoMessage6();
            }
        }
    }
}
