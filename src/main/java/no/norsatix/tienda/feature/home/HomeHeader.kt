/*
 * Names the three header choices, including none, for the home screen.
 */
package no.norsatix.tienda.feature.home

enum class HomeHeader {
    None,
    SearchBar,
    Profile
}
