/*
 * Applies a peer's new settings to a multiplexed connection. It merges them with the current peer
 * settings, records the result, queues an onSettings notification and acknowledges the settings
 * through the writer. Locks are taken writer first, then connection. Afterwards, outside those
 * locks, each stream's writeWindow is shifted by the change in initial window size.
 */
package com.belretec.messenger.support

import java.io.IOException

public class SettingsApplier(
    public val owner: MultiplexedConnection.Reader,
    public val initialSettings: Settings,
) : Lambda(0), Function0<Any?> {

    override fun invoke(): Any? {
        val connection = this.owner.connection
        val newSettings = this.initialSettings
        val data = Data<Settings>()
        val settingsChange: Long
        val streamsToNotify: Array<DataStream>?

        synchronized(connection.writer) {
            synchronized(connection) {
                val oldSettings = connection.peerSettings
                val mergedSettings = Settings().apply {
                    merge(oldSettings)
                    merge(newSettings)
                }
                data.value = mergedSettings

                // For example, an old initial window of 65535 and a merged one of 131070 give a
                // settingsChange of 65535, which is added to every stream; a smaller merged value
                // gives a negative change.
                settingsChange = mergedSettings.initialWindowSize().toLong() - oldSettings.initialWindowSize()
                streamsToNotify =
                    if (settingsChange != 0L && !connection.streams.isEmpty()) {
                        // toTypedArray copies the streams while the lock is held, so the later
                        // loop works on that snapshot.
                        connection.streams.values.toTypedArray()
                    } else {
                        null
                    }

                connection.peerSettings = data.value

                UtilTaskRunner.execute(
                    connection.listenerQueue,
                    connection.connectionName + " onSettings",
                    0L,
                    SettingsNotifier(connection, data),
                    6,
                )
            }

            try {
                // An IOException while acknowledging fails the whole connection instead of
                // propagating.
                connection.writer.applyAndAckSettings(data.value)
            } catch (e: IOException) {
                connection.failConnection(e)
            }
        }

        // Adjust each open stream's window by the change and wake up waiting writers
        if (streamsToNotify != null) {
            for (stream in streamsToNotify) {
                synchronized(stream) {
                    stream.writeWindow += settingsChange
                    if (settingsChange > 0L) {
                        (stream as Object).notifyAll()
                    }
                }
            }
        }
        return Unit
    }
}
