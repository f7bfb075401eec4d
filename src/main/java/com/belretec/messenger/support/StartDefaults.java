package com.belretec.messenger.support;

public interface StartDefaults extends NavDestinationArgs, NavGraph {

   NavDestinationArgs getDefaultStartDirection();

   Object getDefaultStartArgs();

   NavTransitions getDefaultTransitions();

}
