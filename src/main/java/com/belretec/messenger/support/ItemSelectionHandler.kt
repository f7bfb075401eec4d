/*
 * Turns any stored-file selection into a call to the owner's download callback with the owner's
 * message id and attachment.
 */
package com.belretec.messenger.support

class ItemSelectionHandler(
    val owner: SentFileItem,
) : (StoredFile) -> Unit {

     override fun invoke(it: StoredFile) {
      
                // The selected file is unused, and the casts throw unless owner.message is a
                // SendAttachmentMessage.
                owner
                    .onDownloadClick.invoke(
                        (owner.message as ChatMessage.SendAttachmentMessage).id,
                        (owner.message as ChatMessage.SendAttachmentMessage).attachment
                    )
            
    }

}
