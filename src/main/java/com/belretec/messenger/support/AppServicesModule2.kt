/*
 * Koin module registering one shared instance each of two services.
 */
package com.belretec.messenger.support

import org.koin.core.module.Module
import org.koin.dsl.module

val AppServicesModule: Module = module {
    single { AttachmentDownloadSource() }
    single { UnreadMessagesRepository() }
}
