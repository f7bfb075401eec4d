/*
 * Maps each item change to a progress state, keeping a running weight per entry id in the shared
 * mutable map.
 */
package com.belretec.messenger.support

    class ItemHighlightMapper(val weights: MutableMap<String, Float>, val state: NavigationState, val itemFactory: (ItemChange) -> ItemContent, val subtitleFactory: (ItemChange) -> SubtitleContent, val trailingFactory: (ItemChange) -> Marker2, val selectionFlow: ConsentStateFlow, val isDisabled: ConsentSource) : Function1<ItemEvent, ProgressState> {



        override fun invoke(it: ItemEvent): ProgressState {
            val change = it as ItemChange
            val selected = selectionFlow.value as List<*>
            // Changes whose source entry is not in the current selection get the empty item merged
            // with the empty subtitle.
            return if (selected.contains(change.from)) {
                // An entry seen for the first time starts at weight 0
                val existingWeight = weights[(change.from as RouteEntry).id] ?: 0F.also { weights[(change.from as RouteEntry).id] = it }
                // A move between different ids adds 1, or -1 when navigation is backward or
                // isDisabled holds. The total is stored under the destination id; for example,
                // weight 2 moving backward to a new id stores 1 there.
                val movedInOrOut = if ((change.to as RouteEntry).id != (change.from as RouteEntry).id) {
                    if (state.isBackward.value as Boolean || isDisabled.value as Boolean) -1F else 1F
                } else 0F
                val finalWeight = existingWeight + movedInOrOut
                weights[(change.to as RouteEntry).id] = finalWeight
                ProgressState(
                    item = itemFactory(change),
                    subtitle = subtitleFactory(change),
                    weight = finalWeight,
                    trailingIcon = trailingFactory(change),
                )
            } else ItemContent.Empty.merge(SubtitleContent.Empty)
        }
    }
