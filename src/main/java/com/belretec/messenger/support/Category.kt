/*
 * Category record whose id, unless passed, comes from AppUtils.randomUuid() for each instance;
 * parent lets categories nest.
 */
package com.belretec.messenger.support

class Category(
    val name: String = "Unknown",
    val label: String? = null,
    override val id: String = AppUtils.randomUuid(),
    // Accepted but not kept by this class.
    description: String? = null,
    val icon: String? = null,
    val url: String? = null,
    val code: String? = null,
    val tag: String? = null,
    val parent: Category? = null,
) : Identifiable
