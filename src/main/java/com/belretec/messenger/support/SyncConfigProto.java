/*
 * Lite protobuf message with one int field and a presence bit field. Class initialization creates
 * the single default instance and registers it with ProtoMessageBase. dynamicMethod maps methodId
 * through ProtoTypeTable to build instances and builders, describe the schema, return the default
 * instance or a shared parser, or answer a flag.
 */
package com.belretec.messenger.support;

public final class SyncConfigProto extends ProtoMessageBase {

	private static final SyncConfigProto defaultInstance;
	private int bitField0;
	private int value;
	private static volatile ProtoParser parser;

	static {
		SyncConfigProto defaultInstance2 = new SyncConfigProto();
		defaultInstance = defaultInstance2;
		ProtoMessageBase.registerDefaultInstance( SyncConfigProto.class, defaultInstance2 );
	}

	public static SyncConfigProto getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public final Object dynamicMethod( int methodId, ProtoMessageBase argument ) {
		// methodId is 1-based, so methodId 1 reads table slot 0.
		switch ( ProtoTypeTable.methodIndex[methodId - 1] ) {
			case 1:
				return new SyncConfigProto();
			case 2:
				return new MessageBuilder( 23 );
			case 3:
				Object[] objects = {"", "", ComponentFactory.valueVerifier};
				SyncConfigProto instance = defaultInstance;
				return new ProtoMessageInfo( instance, "", objects );
			case 4:
				return defaultInstance;
			case 5:
				// lazily created parser, double-checked under the class lock
				ProtoParser parser = SyncConfigProto.parser;
				if ( parser == null ) {
					// The volatile field lets readers outside the lock see a fully built parser,
					// and the second read inside the lock keeps concurrent callers from each
					// creating one.
					synchronized ( SyncConfigProto.class ) {
						parser = SyncConfigProto.parser;
						if ( parser == null ) {
							parser = new ProtoMessageBase.DefaultInstanceParser( defaultInstance );
							SyncConfigProto.parser = parser;
						}
					}
				}
				return parser;
			case 6:
				return (byte) 1;
			case 7:
				return null;
			// Any table value outside 1 to 7 throws.
			default:
				throw new UnsupportedOperationException();
		}
	}
}
