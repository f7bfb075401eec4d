/*
 * Returns the given identifiers unchanged; the boolean argument is accepted but never read.
 */
package no.norsatix.tienda.data.repository.configuration

import no.norsatix.tienda.data.model.FirebaseIdentifiers

internal class SelectIdentifiers {
    suspend operator fun invoke(value: Boolean, identifiers: FirebaseIdentifiers): FirebaseIdentifiers {
        return identifiers
    }
}
