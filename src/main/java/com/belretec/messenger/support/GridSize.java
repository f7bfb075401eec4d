/*
 * A protobuf-lite message that stores a row count and a column count, with getters that never
 * return 0. The runtime calls dynamicMethod with a method code that is first mapped through
 * GridSizeMethodMap.ORDER. Depending on the mapped code, it returns a new message, a
 * ProtoEnumSelector, the schema info, the shared default, a lazily built parser or the byte 1.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class GridSize extends GeneratedMessageLite {
    /**
     * Shared default, registered in the static block so the runtime can look it up by class.
     */
    private static final GridSize DEFAULT_INSTANCE;
    /**
     * Volatile, so that the double-checked locking in case 5 publishes a fully built parser.
     */
    private static volatile MessageSchema parser;
    private int bitField;
    private int rowCount;
    private int columnCount;

    static {
        GridSize instance = new GridSize();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(GridSize.class, instance);
    }

    public static GridSize getDefaultInstance() {
        return GridSize.DEFAULT_INSTANCE;
    }

    @Override  // com.belretec.messenger.support.GeneratedMessage
    public final Object dynamicMethod(int method) {
        // Method codes are translated through a lookup table before dispatch.
        switch(GridSizeMethodMap.ORDER[method - 1]) {
            case 1: {
                return new GridSize();
            }
            case 2: {
                return new ProtoEnumSelector(0x4);
            }
            case 3: {
                return new RawMessageInfo(GridSize.DEFAULT_INSTANCE, "", new Object[]{"", "", EnumDescriptor.DEFAULT, "", EnumDescriptor.DEFAULT});
            }
            case 4: {
                return GridSize.DEFAULT_INSTANCE;
            }
            case 5: {
                // A fast unsynchronized read comes first, then a recheck under the class lock, so
                // concurrent first callers build only one Factory.
                MessageSchema result = GridSize.parser;
                if(result == null) {
                    synchronized(GridSize.class) {
                        result = GridSize.parser;
                        if(result == null) {
                            result = new GeneratedMessageLite.Factory(GridSize.DEFAULT_INSTANCE);
                            GridSize.parser = result;
                        }
                    }
                }
                return result;
            }
            case 6: {
                return (byte) 1;
            }
            default: {
                // Any other mapped code ends in a NullPointerException, because throw null throws
                // one.
                throw null;
            }
        }
    }

    public final int getRowCountOrOne() {
        // The stored number passes through StringFormatter2.fromNumber, and a result of 0 becomes
        // 1, so callers always get at least one row.
        int value = StringFormatter2.fromNumber(this.rowCount);
        return value == 0 ? 1 : value;
    }

    public final int getColumnCountOrOne() {
        // Same rule as for rows: a zero result from fromNumber becomes 1.
        int value = StringFormatter2.fromNumber(this.columnCount);
        return value == 0 ? 1 : value;
    }
}
