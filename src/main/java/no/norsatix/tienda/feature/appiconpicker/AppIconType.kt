/*
 * Lists the six launcher icon choices; setAppIcon maps each one to one activity component.
 */
package no.norsatix.tienda.feature.appiconpicker

enum class AppIconType {
    DEFAULT,
    PRIDE_1,
    PRIDE_2,
    PRIDE_3,
    PRIDE_4,
    PRIDE_5
}
