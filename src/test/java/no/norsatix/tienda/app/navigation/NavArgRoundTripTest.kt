/*
 * Checks the app's navigation arguments and graph under Robolectric. Two tests take a value
 * through both halves of its life in a nav type. It is written with serializeValue and read back
 * with parseValue after Uri.decode, then put into a SavedStateHandle or Bundle and read back out.
 * The third test builds the real MainActivityContent on a plain ComponentActivity and keeps the
 * NavHostController it creates. It then matches every destination object found by scanning
 * compiled classes on the class path against the nodes of that graph and its nested graphs.
 */
package no.norsatix.tienda.app.navigation

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.rememberNavHostEngine
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.utils.startDestination
import no.norsatix.tienda.AppRun
import no.norsatix.tienda.AppRunApplication
import no.norsatix.tienda.app.MainActivityContent
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import org.objectweb.asm.ClassReader
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import androidx.lifecycle.SavedStateHandle
import android.os.Bundle
import com.belretec.messenger.support.RemoveItemsScrollResultNavType
import com.belretec.messenger.support.sectionListingParamNavType
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.belretec.messenger.support.toArgsBundle
import no.norsatix.tienda.app.navigation.model.SectionListingParam
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsScrollResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * A Parcelable route argument survives the trip a destination makes with it: written into the route
 * (what invoke(args) builds), parsed back the way navigation hands it to the nav type, and read from
 * the SavedStateHandle through the Bundle argsFrom reads.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NavArgRoundTripTest {

    /**
     * The title holds & and /, so the route encoding must escape characters that would otherwise
     * split a path segment or a query.
     */
    private val param = SectionListingParam(title = "Fruit & veg / week 3", purpose = "campaign", sectionId = "12", collectionId = "7")

    @Test
    fun parcelableArgumentSurvivesRouteAndSavedState() {
        // serializeValue yields the encoded text that is placed into the route.
        val segment = sectionListingParamNavType.serializeValue(param)
        // The route segment is decoded before it reaches parseValue, so the test decodes it too.
        assertEquals(param, sectionListingParamNavType.parseValue(Uri.decode(segment)))

        val handle = SavedStateHandle()
        sectionListingParamNavType.put(handle, "param", param)
        // toArgsBundle turns the handle into the Bundle that argsFrom reads, and safeGet reads the
        // value back under the same key.
        assertEquals(param, sectionListingParamNavType.safeGet(handle.toArgsBundle(), "param"))
    }

    @Test
    fun serializableArgumentSurvivesRouteAndBundle() {
        // The nav type is built around RemoveItemsScrollResult's kotlinx serializer.
        val navType = RemoveItemsScrollResultNavType(DefaultKtxSerializableNavTypeSerializer(RemoveItemsScrollResult.serializer()))
        val result = RemoveItemsScrollResult(firstDeletedId = 42, orderCancelled = false)
        // The same route trip: encode, decode as navigation does, then parse.
        assertEquals(result, navType.parseValue(Uri.decode(navType.serializeValue(result))))

        val bundle = Bundle()
        navType.put(bundle, "result", result)
        assertEquals(result, navType.get(bundle, "result"))
    }

    /**
     * Every destination object the app declares (found on the class path) is found by its route in the graph the
     * app's nav host builds from NavGraphs.root (with its nested debug graph), and no two share a route.
     */
    @Test
    @Config(application = AppRunApplication::class)
    fun everyDestinationIsReachableByItsRoute() {
        // Stopped in finally, so a failing assertion still ends the run.
        val run = AppRun()
        try {
            // lateinit because the controller only exists once composition has run; reading it
            // before that throws.
            lateinit var nav: NavHostController
            Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
                // The bottom-sheet navigator that MainActivityContent takes; the sheet starts
                // hidden and skips the half-expanded state.
                val sheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
                val sheets = remember { BottomSheetNavigator(sheet) }
                nav = rememberNavController(sheets)
                TiendaTheme(false) {
                    // MainActivityContent yields a composable that the trailing () invokes,
                    // starting at NavGraphs.root's start destination.
                    MainActivityContent(sheets, mutableStateOf(false), nav, NavGraphs.root.startDestination,
                        mutableStateOf(emptyList()), remember { SnackbarHostState() }, rememberNavHostEngine())()
                }
            }
            // One second of main looper time lets composition run and the nav host set its graph
            // before nav is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Flattens a graph into itself plus every nested graph, depth first, so each level can
            // be searched below.
            fun NavGraph.graphs(): List<NavGraph> = listOf(this) + filterIsInstance<NavGraph>().flatMap { it.graphs() }
            val graphs = nav.graph.graphs()
            val routes = declaredDestinations().map { it.route }
            // Guards against the class-path scan finding almost nothing, which would let the next
            // two checks pass on an empty list.
            assertTrue(routes.size > 100)
            // false keeps findNode from searching parent graphs, and the == check accepts only a
            // node whose route is exactly r. The failure message lists the routes that were not
            // found.
            assertEquals("not found in the graph", emptyList<String>(), routes.filter { r -> graphs.none { it.findNode(r, false)?.route == r } })
            // Counts the destination nodes across all graphs. NavGraph keys its nodes by route id,
            // so two destinations sharing a route leave one node and the count falls below
            // routes.size.
            assertEquals("routes shared", routes.size, graphs.sumOf { g -> g.count { it !is NavGraph } })
        } finally { run.stop() }
    }

    /**
     * Scans each class-path directory (jar files are skipped) and reads every .class header with
     * ASM without loading the class. It keeps classes that directly implement an interface named
     * like com/ramcosta/composedestinations/spec/…DestinationSpec. Each kept class is loaded and
     * its static INSTANCE field read, which only Kotlin objects have. runCatching and mapNotNull
     * drop classes that fail to load or lack the field, and also instances that are not a
     * TypedDestinationSpec.
     */
    private fun declaredDestinations(): List<TypedDestinationSpec<*>> =
        System.getProperty("java.class.path").split(File.pathSeparator).map(::File).filter { it.isDirectory }.flatMap { dir ->
            dir.walk().filter { it.name.endsWith(".class") }.map { ClassReader(it.readBytes()) }
                .filter { c -> c.interfaces.any { it.matches(Regex("com/ramcosta/composedestinations/spec/\\w*DestinationSpec")) } }
                .map { it.className.replace('/', '.') }.toList()
        }.distinct().mapNotNull { runCatching { Class.forName(it).getField("INSTANCE").get(null) }.getOrNull() as? TypedDestinationSpec<*> }
}
