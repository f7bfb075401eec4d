/*
 * Builds an AttachmentDownloader for the container. invoke ignores the parameters and resolves a
 * Context, an AttachmentsDirectory and CoroutineDispatchers from the scope, passing null for both
 * extra lookup arguments and casting each result.
 */
package com.belretec.messenger.support

import android.content.Context
import com.belretec.messenger.chat.data.download.AttachmentDownloader

class AttachmentDownloaderDefinition(arity: Int) : BaseLambda(arity),
    Function2<InjectionScope, InjectionParameters, AttachmentDownloader> {

    override fun invoke(scope: InjectionScope, parameters: InjectionParameters): AttachmentDownloader {
        val factory = KoinModules.factory
        return AttachmentDownloader(
            scope.get(factory.typeOf(Context::class.java), null, null) as Context,
            scope.get(factory.typeOf(AttachmentsDirectory::class.java), null, null) as AttachmentsDirectory,
            scope.get(factory.typeOf(CoroutineDispatchers::class.java), null, null) as CoroutineDispatchers
        )
    }

    companion object {
        /**
         * One shared definition, whose arity of 2 matches invoke's two arguments.
         */
        @JvmField
        val instance = AttachmentDownloaderDefinition(2)
    }
}
