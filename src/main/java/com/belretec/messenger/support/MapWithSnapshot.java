package com.belretec.messenger.support;

import java.util.Map;

public interface MapWithSnapshot extends Map, MutableIteratorMarker {

   Object getSnapshot();
}
