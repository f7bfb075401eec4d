package com.belretec.messenger.support

/**
 * What the user does on a recipe's detail screen (portions, buy, ingredient list, instructions,
 * close); the screen's onEvent hands it on as a view event.
 */
interface RecipeDetailEvent : UiEvent
