/*
 * Stand-in for the shop backend's account API: login, sign-up, logout, contact update,
 * preferences, interactions, verification email, delivery addresses with the doorstep-delivery
 * wizard, reserved slots, saved payment cards and gift cards, and the profile's account rows with
 * the account pages they resolve to. Part of the stand-in ShopServer.
 */
package no.norsatix.tienda.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import no.norsatix.tienda.api.model.blocks.BlockActionDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.LinkListItemDto
import no.norsatix.tienda.app.navigation.model.ResolveDto
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath
import no.norsatix.tienda.api.model.delivery.DeliveryAddressChangeDto
import no.norsatix.tienda.api.model.delivery.DeliveryAddressDto
import no.norsatix.tienda.api.model.error.AuthErrorResponseDto
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.doorstep.DeliveryAddressChangeResponseDto
import no.norsatix.tienda.api.model.doorstep.DoorstepDeliveryDataDto
import no.norsatix.tienda.api.model.user.AddressDto
import no.norsatix.tienda.api.model.user.AddressValidateResultDto
import no.norsatix.tienda.api.model.user.ChangePasswordDto
import no.norsatix.tienda.api.model.user.ChangePasswordResponseDto
import no.norsatix.tienda.api.model.user.ConfirmPasswordDto
import no.norsatix.tienda.api.model.user.LogoutDto
import no.norsatix.tienda.api.model.delivery.CoordinatesDto
import no.norsatix.tienda.api.model.user.NotifyMeDto
import no.norsatix.tienda.api.model.user.RequestPasswordDto
import no.norsatix.tienda.api.model.user.ValidatePasswordDto
import no.norsatix.tienda.api.model.user.SessionResponseDto
import no.norsatix.tienda.api.model.user.UserDto
import no.norsatix.tienda.api.model.user.UserLoginRequestDto
import no.norsatix.tienda.api.model.user.UserPreferencesDto

/** Addresses the shop's address search knows, by search id. */
internal val knownAddresses = mapOf(
    "A-0155-1" to Triple("Storgata 1", "0155", "Oslo"),
    "A-5003-7" to Triple("Bryggen 7", "5003", "Bergen"),
    "A-7011-3" to Triple("Munkegata 3", "7011", "Trondheim"),
    "A-9950-2" to Triple("Strandgata 2", "9950", "Vardo"),
)

/** Where the known addresses lie (latitude, longitude), by street. */
private val knownPositions = mapOf(
    "Storgata 1" to (59.9139 to 10.7522), "Bryggen 7" to (60.3975 to 5.3240),
    "Munkegata 3" to (63.4305 to 10.3951), "Strandgata 2" to (70.3705 to 31.1107),
)

/** Zip codes the shop delivers to. */
internal fun inDeliveryArea(zip: String) = zip.first() in "0157"


internal fun Account.toDto() = UserDto(
    userId = hashedId, firstName = firstName, lastName = lastName, email = email,
    mobileNumber = mobile, birthDate = birthDate, addressId = addressId, country = "no", isEmailVerified = true, create = false,
    isAlphaTester = tester,
)

private fun Address.toDto(primary: Boolean) = DeliveryAddressDto(
    id = id.toString(), extra = extra, streetAndNumber = street, zipCode = zip, city = city, instructions = instructions,
    isPrimary = primary, isUnattendedDeliveryAvailable = inDeliveryArea(zip), hasFinishedUnattendedDeliveryWizard = wizardFinished,
    prefersUnattendedDelivery = doorstep, isUnattendedDeliveryEnabled = doorstepEnabled, userHasAcceptedUnattendedDeliveryTerms = termsAccepted,
    isComplete = true, coordinates = knownPositions[street]?.let { CoordinatesDto(it.first, it.second) },
)

private fun Address.doorstepDto() = DoorstepDeliveryDataDto(
    addressFull = "$street, $zip $city", userInstructions = instructions, isDeliveryAvailable = doorstepEnabled,
    isTermsAccepted = termsAccepted, isDoorstepDeliveryEnabled = doorstep, isDeliveryWizardFinished = wizardFinished,
)

/** The shop's account pages under /account/, by path segment: the page kind each resolves to and its row title. */
private val accountPages = linkedMapOf(
    "contact" to (DeeplinkPath.ACCOUNT_DETAIL to "Contact details"),
    "preferences" to (DeeplinkPath.ACCOUNT_PREFERENCES to "Preferences"),
    "reminders" to (DeeplinkPath.NOTIFICATIONS to "Reminders"),
    "password" to (DeeplinkPath.PASSWORD_CHANGE to "Change password"),
    "app-icon" to (DeeplinkPath.APP_ICON_PICKER to "App icon"),
)

/** The profile's account rows (a link list, its fields set only by decoding), for a logged-in [account]. */
internal fun ShopServer.accountRows(account: Account?): List<BlockItemDto> = if (account == null) emptyList() else listOf(
    json.decodeFromJsonElement<BlockItemDto>(buildJsonObject {
        put("component", "link-list"); put("id", "profile-account"); put("title", "Account")
        put("links", JsonArray(accountPages.map { (seg, page) ->
            json.encodeToJsonElement(LinkListItemDto(page.second, target = BlockActionDto("$base/account/$seg/", title = page.second)))
        }))
    }))

/** What the account page at path segments [seg] resolves to, or null when it is no account page; /signup/lead/ is a lead's sign-up with the link [url]'s query values. */
internal fun resolveAccount(seg: List<String>, url: String = ""): ResolveDto? {
    if (seg == listOf("signup", "lead")) {
        val q = url.substringAfter('?', "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        return ResolveDto.AuthenticationDto(DeeplinkPath.LEAD_SIGN_UP, ResolveDto.LeadsSignUpDto(q["first_name"], q["email"], q["zip"]))
    }
    return accountPages[seg.getOrNull(1)]?.takeIf { seg[0] == "account" }?.let { ResolveDto.PageDto(it.first) }
}

internal fun ShopServer.primaryAddress(): Address? = state.addresses.values.firstOrNull()

internal fun ShopServer.registerAccountRoutes() {
    route("POST", "/api/v1/user/login") { c ->
        val req = body<UserLoginRequestDto>(c)
        val account = state.accounts[req.username.trim().lowercase()]
        if (account == null || account.password != req.password) {
            return@route wrapperError(400, "Wrong e-mail or password")
        }
        val session = state.newSession(account.email)
        ok(SessionResponseDto(sessionId = session, user = account.toDto())).addHeader("Set-Cookie", "sessionid=$session; Path=/")
    }
    route("POST", "/api/v1/user/signup") { c ->
        val user = body<UserDto>(c)
        val email = user.email?.trim()?.lowercase()
        val emailError = when {
            email.isNullOrEmpty() || '@' !in email -> "Enter a valid e-mail address"
            state.accounts.containsKey(email) -> "An account with this e-mail already exists"
            else -> null
        }
        val passwordError = if ((user.password?.length ?: 0) < 6) "The password must have at least 6 characters" else null
        if (emailError != null || passwordError != null) {
            return@route ok(AuthErrorResponseDto(AuthErrorResponseDto.ErrorsDto(
                passwordError = passwordError?.let { listOf(AuthErrorResponseDto.ErrorDto(it)) },
                emailError = emailError?.let { listOf(AuthErrorResponseDto.ErrorDto(it)) },
            )), 400)
        }
        val account = Account(user.firstName ?: "", user.lastName ?: "", email!!, user.password!!, user.mobileNumber, user.birthDate, user.addressId)
        state.accounts[email] = account
        knownAddresses[user.addressId]?.let { (street, zip, city) ->
            val id = state.nextAddress++
            state.addresses[id] = Address(id, street, zip, city, user.addressExtra)
        }
        val session = state.newSession(email)
        ok(SessionResponseDto(sessionId = session, user = account.toDto())).addHeader("Set-Cookie", "sessionid=$session; Path=/")
    }
    route("POST", "/api/v1/user/logout") { c ->
        c.sessionId?.let { state.sessions.remove(it) }
        ok(LogoutDto(isAuthenticated = false, sessionId = state.newSession(null)))
    }
    route("POST", "/api/v1/user/update-contact") { c ->
        val account = state.account(c.sessionId) ?: return@route ok(AuthErrorResponseDto(), 401)
        val u = body<UserDto>(c)
        u.firstName?.let { account.firstName = it }
        u.lastName?.let { account.lastName = it }
        u.mobileNumber?.let { account.mobile = it }
        u.birthDate?.let { account.birthDate = it }
        ok(account.toDto())
    }
    route("GET", "/api/v1/user/preferences") { c ->
        val prefs = state.account(c.sessionId)?.preferences ?: state.guestPreferences
        ok(UserPreferencesDto(prefs["exempt_from_product_substitution"] ?: false, prefs["exempt_from_product_sampling"] ?: false))
    }
    route("POST", "/api/v1/user/password-change") { c ->
        val account = state.account(c.sessionId) ?: return@route error(401, "Not logged in")
        val change = body<ChangePasswordDto>(c)
        fun fieldError(field: String, message: String) = ok(ErrorApiResponseDto(fieldErrors = mapOf(field to AuthErrorResponseDto.ErrorDto(message))), 400)
        if (change.oldPassword != account.password) return@route fieldError("old_password", "The old password is wrong")
        if (change.newPassword.length < 6) return@route fieldError("new_password", "The password must have at least 6 characters")
        account.password = change.newPassword
        c.sessionId?.let { state.sessions.remove(it) }
        ok(ChangePasswordResponseDto(state.newSession(account.email)))
    }
    route("POST", "/api/v1/user/password-reset") { c ->
        val account = state.accounts[body<RequestPasswordDto>(c).email.trim().lowercase()]
        if (account != null) {
            val token = java.util.UUID.randomUUID().toString()
            state.resetTokens[account.hashedId] = token
            state.sentEmails += "${account.email}: $base/password-reset/${account.hashedId}/$token/"
        }
        ok(true) // the same answer whether or not the address has an account
    }
    route("POST", "/api/v1/user/password-reset/validate-token") { c ->
        val v = body<ValidatePasswordDto>(c)
        if (state.resetTokens[v.uid] != v.token) error(400, "The link has expired") else ok(true)
    }
    route("POST", "/api/v1/user/password-reset/confirm") { c ->
        val v = body<ConfirmPasswordDto>(c)
        if (state.resetTokens[v.uid] != v.token) return@route error(400, "The link has expired")
        if (v.password.length < 6) return@route error(400, "The password must have at least 6 characters")
        state.accounts.values.first { it.hashedId == v.uid }.password = v.password
        state.resetTokens.remove(v.uid)
        ok(true)
    }

    // Address search and delivery area
    route("GET", "/api/v1/geodata/address-search") { c ->
        val q = (c.query("query") ?: "").lowercase().trim()
        ok(knownAddresses.filter { (_, a) -> q.isNotEmpty() && "${a.first} ${a.second} ${a.third}".lowercase().contains(q) }
            .map { (id, a) -> AddressDto(id, a.first, "${a.second} ${a.third}", true) })
    }
    route("GET", "/api/v1/geodata/check-delivery-availability-for-address-id") { c ->
        val id = c.query("address-id") ?: ""
        val a = knownAddresses[id] ?: return@route wrapperError(404, "Unknown address")
        ok(AddressValidateResultDto(id, inDeliveryArea(a.second)))
    }
    route("POST", "/api/v1/leads/create") { c ->
        val lead = body<NotifyMeDto>(c)
        if (knownAddresses[lead.addressId] == null) return@route error(400, "Unknown address")
        state.leads += lead.email to lead.addressId
        noContent()
    }
    route("POST", "/api/v1/user/preferences") { c ->
        val prefs = state.account(c.sessionId)?.preferences ?: state.guestPreferences
        val p = body<UserPreferencesDto>(c)
        p.exemptFromProductSubstitution?.let { prefs["exempt_from_product_substitution"] = it }
        p.exemptFromProductSampling?.let { prefs["exempt_from_product_sampling"] = it }
        ok(UserPreferencesDto(prefs["exempt_from_product_substitution"] ?: false, prefs["exempt_from_product_sampling"] ?: false))
    }
    route("POST", "/api/v1/user/update-interaction") { c ->
        state.interactions[c.query("interaction") ?: throw IllegalArgumentException("interaction is required")] = c.query("value") ?: "false"
        noContent()
    }

    // Delivery addresses and the doorstep wizard
    route("GET", "/api/v1/user/addresses") { ok(state.addresses.values.mapIndexed { i, a -> a.toDto(i == 0) }) }
    route("POST", "/api/v1/user/addresses") { c ->
        val change = body<DeliveryAddressChangeDto>(c)
        val (street, zip, city) = knownAddresses[change.searchAddressId] ?: return@route error(400, "Unknown address")
        val id = state.nextAddress++
        val a = Address(id, street, zip, city, change.extra, instructions = change.instructions)
        if (change.isPrimary == true) {
            val rest = state.addresses.values.toList(); state.addresses.clear(); state.addresses[id] = a; rest.forEach { state.addresses[it.id] = it }
        } else state.addresses[id] = a
        ok(a.toDto(primaryAddress() === a))
    }
    route("GET", "/api/v1/user/addresses/address") { c ->
        // without an id: the primary address (as the wizard routes below)
        val id = c.query("user-delivery-address-id")
        val a = (if (id == null) primaryAddress() else state.addresses[id.toIntOrNull()]) ?: return@route notFound("address")
        ok(a.toDto(primaryAddress() === a))
    }
    route("POST", "/api/v1/user/addresses/address") { c ->
        val change = body<DeliveryAddressChangeDto>(c)
        val a = state.addresses[change.deliveryAddressId?.toIntOrNull()] ?: return@route notFound("address")
        change.extra?.let { a.extra = it }
        change.instructions?.let { a.instructions = it }
        knownAddresses[change.searchAddressId]?.let { (s, z, ci) -> a.street = s; a.zip = z; a.city = ci }
        ok(DeliveryAddressChangeResponseDto("ok"))
    }
    route("DELETE", "/api/v1/user/addresses/address/{id}") { c ->
        if (state.addresses.remove(c.intParam(0)) == null) notFound("address") else noContent()
    }
    route("GET", "/api/v1/user/addresses/unattended-delivery-wizard-data") { c ->
        val a = state.addresses[c.query("user-delivery-address-id")?.toIntOrNull()] ?: primaryAddress() ?: return@route error(404, "Address not found")
        ok(a.doorstepDto())
    }
    route("POST", "/api/v1/user/addresses/unattended-delivery-wizard/{step}") { c ->
        val a = state.addresses[c.query("user-delivery-address-id")?.toIntOrNull()] ?: primaryAddress() ?: return@route error(404, "Address not found")
        val d = body<DoorstepDeliveryDataDto>(c)
        when (c.param(0)) {
            "set-is-unattended-delivery-enabled" -> a.doorstepEnabled = d.isDeliveryAvailable ?: return@route error(400, "is_unattended_delivery_enabled is required")
            "set-unattended-delivery-preference" -> a.doorstep = d.isDoorstepDeliveryEnabled ?: return@route error(400, "is_unattended_delivery_preferred is required")
            "set-instructions" -> a.instructions = d.userInstructions
            "set-accept-terms" -> a.termsAccepted = d.isTermsAccepted ?: return@route error(400, "user_accepted_terms is required")
            "set-has-finished-unattended-delivery-wizard" -> a.wizardFinished = d.isDeliveryWizardFinished ?: true
            else -> return@route error(404, "No such wizard step")
        }
        ok("ok")
    }
}
