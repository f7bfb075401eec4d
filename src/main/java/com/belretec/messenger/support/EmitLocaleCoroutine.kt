/*
 * Publishes a component's language entry items, paired with its key, through that component's
 * registered emitter.
 */
package com.belretec.messenger.support

suspend fun emitLocale(
	host: LocaleOwner,
	component: String,
	componentKey: String,
	message: Map<String, LanguageEntry>,
) {
	val result = host.emitters[component]
	// Components without an emitter are ignored.
	if (result != null) {
		val response = (entryFor(componentKey, message) as LanguageEntry).items
		result.emit(componentKey to response)
	}
}
