/*
 * Lists the input kinds that NewDataInput uses to tag its value, with Other last.
 */
package no.norsatix.tienda.feature.authentication.model

enum class AuthInput {
    Address,
    AddressDoor,
    FirstName,
    LastName,
    Phone,
    PhoneExtra,
    Email,
    Password,
    BirthDate,
    SubscribeNews,
    SubscribeMarketing,
    Other,
}
