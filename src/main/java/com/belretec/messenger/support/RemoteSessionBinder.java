/*
 * Contract for a remote session addressed by string scope and key. Getters report identity, status
 * and timing, while the other methods send commands or actions with a Bundle, fetch media items or
 * children, update extras, and unsubscribe or disconnect by key.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface RemoteSessionBinder {

	int getSessionFlags( String key );

	void disconnect( String key );

	void sendCommand( String scope, String key, Bundle bundle );

	String getSessionId();

	void updateExtras( Bundle bundle );

	void unsubscribe( String key );

	String getPackageName();

	Map getChildrenMap( String scope, String key, boolean flag );

	String getToken();

	void sendCustomAction( String scope, String key, Bundle bundle );

	String getErrorMessage();

	List getMediaItems( String scope, String key );

	long getUpdateTimestamp();
}
