package no.norsatix.tienda.feature

import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Calendar

/** A guest goes through the sign-up steps (address, contact, name, birth date, password); the shop holds the new account and the app greets the user logged in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SignUpJobTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aGuestGoesThroughTheSignUpSteps() {
        val activity = run.start(run.app.shop.base + "/signup/")
        upToTheBirthDate(run, activity)
        // the shop validated each step's fields; the birth date step comes next
        assertTrue(texts(activity).toString(), "4/5" in texts(activity) && "When were you born?" in texts(activity))
        type(activity, 0, "17051990")
        type(activity, 0, "170519901") // a ninth digit is not taken: the date stays 17/05/1990
        click(activity, "Continue")
        run.settle(activity)
        assertTrue(texts(activity).toString(), "5/5" in texts(activity))
        type(activity, 0, "hemmelig1")
        clickLast(activity, "Continue")
        run.settle(activity)
        val account = run.app.shop.state.accounts["ola@example.com"]!!
        assertEquals(listOf("Ola", "Hansen", "hemmelig1", "41234567", "A-0155-1"),
            listOf(account.firstName, account.lastName, account.password, account.mobile, account.addressId))
        assertTrue(account.birthDate.toString(), account.birthDate!!.startsWith("1990-05-17"))
        // the app greets the new, logged-in user (the profile tab carries the first name)
        assertTrue(texts(activity).toString(), "Your account is ready." in texts(activity) && "Ola" in texts(activity))
    }
}

/** The sign-up's age gate: a guest who turns 18 tomorrow is told they are too young, and the sign-up stops there. (its own class: a second app start in one JVM finds the first start's Koin) */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppRunApplication::class)
class SignUpTooYoungTest {
    private val run = AppRun()

    @After fun stop() = run.stop()

    @Test fun aGuestTurning18TomorrowIsTooYoung() {
        val activity = run.start(run.app.shop.base + "/signup/")
        upToTheBirthDate(run, activity)
        assertTrue(texts(activity).toString(), "4/5" in texts(activity) && "When were you born?" in texts(activity))
        // born 18 years ago tomorrow: still 17 today
        val birth = Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DAY_OF_MONTH, 1) }
        type(activity, 0, SimpleDateFormat("ddMMyyyy").format(birth.time))
        click(activity, "Continue")
        run.settle(activity)
        // the age gate stops the sign-up: the too-young page, not the password step
        val shown = texts(activity)
        assertTrue(shown.toString(), "Sorry, Ola" in shown && "5/5" !in shown)
        assertFalse(run.app.shop.state.accounts.containsKey("ola@example.com"))
    }
}

/** The sign-up's first three steps (address, contact details, name), as Ola Hansen of Storgata 1 fills them in. */
private fun upToTheBirthDate(run: AppRun, activity: MainActivity) {
    run.settle(activity)
    // step 1: the shop's address search, then a delivered-to address
    type(activity, 0, "Storgata")
    run.settle(activity)
    clickLast(activity, "Storgata 1, 0155 OSLO")
    run.settle(activity)
    click(activity, "Continue")
    run.settle(activity)
    assertTrue(texts(activity).toString(), "2/5" in texts(activity) && "Contact details" in texts(activity))
    type(activity, 0, "41234567")
    type(activity, 1, "ola@example.com")
    click(activity, "Continue")
    run.settle(activity)
    assertTrue(texts(activity).toString(), "3/5" in texts(activity) && "What is your name?" in texts(activity))
    type(activity, 0, "Ola")
    type(activity, 1, "Hansen")
    click(activity, "Continue")
    run.settle(activity)
}
