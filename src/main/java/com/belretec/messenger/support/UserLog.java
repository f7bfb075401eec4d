/*
 * Pairs a session file store with a log store that starts as the shared DEFAULT_LOG. The
 * two-argument constructor switches to a queued file log named "userlog" when given a non-null
 * name.
 */
package com.belretec.messenger.support;

public class UserLog {
    public static final EmptyLogStore DEFAULT_LOG = new EmptyLogStore(4);
    public final SessionFileStore fileManager;
    public LogStore logger;

    public UserLog(SessionFileStore fileStore) {
        this.fileManager = fileStore;
        this.logger = DEFAULT_LOG;
    }

    public UserLog(SessionFileStore fileStore, String str) {
        this(fileStore);
        this.logger.close();
        this.logger = DEFAULT_LOG;
        if (str != null) {
            this.logger = new QueuedFileLogStore(fileStore.sessionFile(str, "userlog"));
        }
    }
}
