/*
 * Interface with no members, so implementing it adds no methods to a class.
 */
package no.norsatix.tienda.core.ui.model.blocks;

public interface BlockModel {}
