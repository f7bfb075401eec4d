/*
 * Declares one shared ModeSpec, built with argument 1, as defaultSpec.
 */
package com.belretec.messenger.support;

public interface Constants2 {

    ModeSpec defaultSpec = new ModeSpec(1);
}
