package com.belretec.messenger.support;

import java.util.List;

public final class ExecutionBuilder extends YT.e.d.a.a_2 {
    public YT.e.d.a.b execution;
    public List threads;
    public List exceptions;
    public Boolean background;
    public YT.e.d.a.c signal;
    public List appProcessDetails;
    public int uiOrientation;
    public byte initFlags;

    /**
     * Both execution and uiOrientation must be set, with bit 1 of initFlags marking that
     * uiOrientation was set.
     */
    public final Gm build() {
        if (this.initFlags == 1) {
            YT.e.d.a.b bVar = this.execution;
            if (bVar != null) {
                return new Gm(bVar, this.threads, this.exceptions, this.background, this.signal, this.appProcessDetails, this.uiOrientation);
            }
        }
        // The message lists every missing property, for example "Missing required properties:
        // execution uiOrientation".
        StringBuilder sb3 = new StringBuilder();
        if (this.execution == null) {
            sb3.append(" execution");
        }
        if ((1 & this.initFlags) == 0) {
            sb3.append(" uiOrientation");
        }
        throw new IllegalStateException(ComposerUpdater.p("Missing required properties:", sb3));
    }
}
