package no.norsatix.tienda.app

import android.content.Context
import android.os.Bundle
import androidx.compose.ui.platform.LocalContext
import com.belretec.messenger.support.BackStackEntrySource
import com.belretec.messenger.support.BackStackEntryStream
import com.belretec.messenger.support.ComposableLambdas
import com.belretec.messenger.support.ComposeKoinScopes
import com.belretec.messenger.support.Composer
import com.belretec.messenger.support.ComposerCompanion
import com.belretec.messenger.support.ComposerGroups
import com.belretec.messenger.support.ComposerImpl
import com.belretec.messenger.support.Effects
import com.belretec.messenger.support.EmptyLists
import com.belretec.messenger.support.IntStates
import com.belretec.messenger.support.MutableIntState
import com.belretec.messenger.support.MutableState
import com.belretec.messenger.support.NavControllerFactory
import com.belretec.messenger.support.NavControllerRestorer
import com.belretec.messenger.support.NavControllerSavers
import com.belretec.messenger.support.NavEntries
import com.belretec.messenger.support.NavEntryDefaults
import com.belretec.messenger.support.NavHostController
import com.belretec.messenger.support.Navigator
import com.belretec.messenger.support.SaveableStates
import com.belretec.messenger.support.ScreenEnvironments
import com.belretec.messenger.support.SheetNavigator
import com.belretec.messenger.support.SheetValue
import com.belretec.messenger.support.SnackbarState
import com.belretec.messenger.support.SnapshotStates
import com.belretec.messenger.support.StateSaver
import com.belretec.messenger.support.SystemTheme
import com.belretec.messenger.support.ViewModelExtras
import com.belretec.messenger.support.ViewModelResolver
import com.belretec.messenger.support.ViewModelStoreOwnerLocal
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkMode
import no.norsatix.tienda.feature.webview.WebviewPushViewModel

/**
 * Composable content lambda for MainActivity.onCreate().
 * Sets up the nav controller with its bottom sheet navigator, the launched effects and the theme.
 */
internal class MainActivityOnCreateContent(
    private val activity: MainActivity,
    private val savedInstanceState: Bundle?,
) : Function2<Composer, Int, Unit> {

    /**
     * Runs on every recomposition; each remembered slot is read and written in a fixed order, so
     * adding, removing or reordering a step shifts every later slot and breaks restored state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val empty = ComposerCompanion.empty
        val composerImpl = composer as ComposerImpl
        // Bits 0–1 of changed hold the parameter state; 2 means nothing changed, so when the
        // composer allows skipping the whole body is bypassed and the previous output stays.
        if ((changed and 3) == 2 && composerImpl.canSkip()) {
            composerImpl.skipToGroupEnd()
            return
        }

        // The view model lookup sits in its own group so its remembered reads stay apart from the
        // slots that follow.
        composerImpl.startReplaceableGroup(-1614864554)
        // A missing store owner is a setup error, so it throws instead of falling back to a
        // default.
        val storeOwner =
            ViewModelStoreOwnerLocal.current(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = ViewModelExtras.defaultExtras(storeOwner, composerImpl)
        val koinScope = ComposeKoinScopes.currentScope(composerImpl)
        val resolvedViewModel =
            ViewModelResolver.resolveViewModel(
                WebviewPushViewModel::class,
                storeOwner.viewModelStore,
                null,
                extras,
                null,
                koinScope,
                null,
            )
        composerImpl.endGroup(false)
        val webviewPushViewModel = resolvedViewModel as WebviewPushViewModel

        composerImpl.startReplaceGroup(1891441462)
        // The empty sentinel means nothing was stored yet; only then is a new value created, so
        // the flag keeps its value across recompositions.
        var flagValue = composerImpl.rememberedValue()
        if (flagValue === empty) {
            flagValue = SnapshotStates.mutableStateOf(false)
            composerImpl.updateRememberedValue(flagValue)
        }
        val flagState = flagValue as MutableState<Boolean>
        composerImpl.endGroup(false)

        // The bottom bar starts as an empty list and the snackbar text as null until their flows
        // emit.
        val bottomBarState =
            SnapshotStates.collectAsState(activity.viewModel.bottomBar, EmptyLists.empty, null, composerImpl, 48, 2)
        val bonusSnackBarTextState =
            SnapshotStates.collectAsState(activity.viewModel.bonusSnackBarText, null, null, composerImpl, 48, 2)
        val environment = ScreenEnvironments.rememberEnvironment(composerImpl)

        // Nav controller, restored from saved state when available
        val navigators = arrayOf<Navigator>()
        composerImpl.startReplaceGroup(1218297258)
        // The navigator array is empty here, so the loop below adds nothing; the sheet navigator
        // is added separately after the sheet state exists.
        val navigatorsCopy = navigators.copyOf()
        val context = composerImpl.consume(LocalContext) as Context
        val inputs: Array<out Any?> = navigatorsCopy.copyOf()
        val restorer = NavControllerRestorer(context, 2)
        val saver = StateSaver(16, NavControllerSavers.save, restorer)
        // A new context forces a new factory; otherwise the stored factory is reused so
        // rememberSaveable sees a stable creator.
        val contextChanged = composerImpl.changedInstance(context)
        var factory = composerImpl.rememberedValue()
        if (contextChanged || factory === empty) {
            factory = NavControllerFactory(context, 2)
            composerImpl.updateRememberedValue(factory)
        }
        // Restores the controller from the saved instance state through the saver when one exists,
        // else builds it with the factory.
        val navController =
            SaveableStates.rememberSaveable(inputs, saver, null, factory as Function0<Any?>, composerImpl, 0, 4)
                as NavHostController
        for (navigator in navigatorsCopy) {
            navController.navigatorProvider.addNavigator(navigator)
        }
        composerImpl.endGroup(false)

        val restartAppState =
            SnapshotStates.collectAsState(activity.viewModel.restartApp, null, null, composerImpl, 48, 2)

        // Bottom sheet navigator
        composerImpl.startReplaceGroup(1891460924)
        // The sheet accepts every value change; storing the lambda once keeps its identity stable,
        // so the sheet state is not recreated.
        var confirmValueChange = composerImpl.rememberedValue()
        if (confirmValueChange === empty) {
            confirmValueChange = { _: SheetValue -> true }
            composerImpl.updateRememberedValue(confirmValueChange)
        }
        val confirmValueChangeFunction = confirmValueChange as Function1<SheetValue, Boolean>
        composerImpl.endGroup(false)
        val sheetState = androidx.compose.material.a.c(confirmValueChangeFunction, true, composerImpl, 3462, 2)
        composerImpl.startReplaceGroup(1891462945)
        // The sheet navigator is created once per composition and wraps the first sheet state it
        // sees.
        var sheetNavigatorValue = composerImpl.rememberedValue()
        if (sheetNavigatorValue === empty) {
            sheetNavigatorValue = SheetNavigator(sheetState)
            composerImpl.updateRememberedValue(sheetNavigatorValue)
        }
        val sheetNavigator = sheetNavigatorValue as SheetNavigator
        composerImpl.endGroup(false)
        // Adding the sheet navigator on every recomposition relies on the provider accepting the
        // same navigator again.
        navController.navigatorProvider.addNavigator(sheetNavigator)

        composerImpl.startReplaceGroup(-26043849)
        val entrySource = BackStackEntrySource(navController.currentBackStackEntryFlow, null)
        val entryState =
            SnapshotStates.collectAsState(BackStackEntryStream(entrySource), null, null, composerImpl, 48, 2)
        composerImpl.endGroup(false)
        // Before the back stack emits, a default entry stands in so the effects and content below
        // never get null.
        val currentEntry = entryState.value ?: NavEntries.create(NavEntryDefaults.instance)

        composerImpl.startReplaceGroup(1891473940)
        var snackbarValue = composerImpl.rememberedValue()
        if (snackbarValue === empty) {
            snackbarValue = SnackbarState()
            composerImpl.updateRememberedValue(snackbarValue)
        }
        val snackbarState = snackbarValue as SnackbarState
        // The int state shares the snackbar group; it starts at 0 and survives recompositions.
        var intStateValue = ComposerGroups.nextGroupRememberedValue(1891476689, composerImpl, false)
        if (intStateValue === empty) {
            intStateValue = IntStates.mutableIntStateOf(0)
            composerImpl.updateRememberedValue(intStateValue)
        }
        val intState = intStateValue as MutableIntState
        composerImpl.endGroup(false)

        val bonusSnackBarText = bonusSnackBarTextState.value
        composerImpl.startReplaceGroup(1891480563)
        // The snackbar block is rebuilt when the entry or the text state changes, while the effect
        // restarts only when the text value changes.
        val snackBarKeysChanged =
            composerImpl.changedInstance(currentEntry) or composerImpl.changed(bonusSnackBarTextState)
        var snackBarEffect = composerImpl.rememberedValue()
        if (snackBarKeysChanged || snackBarEffect === empty) {
            snackBarEffect =
                `MainActivity$onCreate$1$1$1`(currentEntry, intState, bonusSnackBarTextState, snackbarState, null)
            composerImpl.updateRememberedValue(snackBarEffect)
        }
        val snackBarEffectBlock = snackBarEffect as Function2<Any?, Any?, Any?>
        composerImpl.endGroup(false)
        // Keyed on the text value, so an equal text does not show the snackbar again.
        Effects.launchedEffect(composerImpl, bonusSnackBarText, snackBarEffectBlock)

        val bottomBarDestinations = bottomBarState.value
        composerImpl.startReplaceGroup(1891503081)
        // Any change to these five inputs rebuilds the block so it never captures a stale
        // controller, entry or view model.
        val bottomBarKeysChanged =
            composerImpl.changed(bottomBarState) or
                composerImpl.changedInstance(activity) or
                composerImpl.changedInstance(navController) or
                composerImpl.changedInstance(currentEntry) or
                composerImpl.changedInstance(webviewPushViewModel)
        var bottomBarEffect = composerImpl.rememberedValue()
        if (bottomBarKeysChanged || bottomBarEffect === empty) {
            bottomBarEffect =
                `MainActivity$onCreate$1$2$1`(
                    bottomBarState,
                    activity,
                    navController,
                    currentEntry,
                    webviewPushViewModel,
                    null,
                )
            composerImpl.updateRememberedValue(bottomBarEffect)
        }
        val bottomBarEffectBlock = bottomBarEffect as Function2<Any?, Any?, Any?>
        composerImpl.endGroup(false)
        // Restarts whenever the bottom bar destination list changes.
        Effects.launchedEffect(composerImpl, bottomBarDestinations, bottomBarEffectBlock)

        composerImpl.startReplaceGroup(1891523369)
        val savedStateKeysChanged =
            composerImpl.changedInstance(savedInstanceState) or composerImpl.changedInstance(activity)
        var savedStateEffect = composerImpl.rememberedValue()
        if (savedStateKeysChanged || savedStateEffect === empty) {
            savedStateEffect = `MainActivity$onCreate$1$3$1`(savedInstanceState, activity, null)
            composerImpl.updateRememberedValue(savedStateEffect)
        }
        val savedStateEffectBlock = savedStateEffect as Function2<Any?, Any?, Any?>
        composerImpl.endGroup(false)
        // Keyed on the bundle, so it runs once per activity creation, with null on a fresh start.
        Effects.launchedEffect(composerImpl, savedInstanceState, savedStateEffectBlock)

        val restartApp = restartAppState.value
        composerImpl.startReplaceGroup(1891531272)
        val restartKeysChanged = composerImpl.changed(restartAppState) or composerImpl.changedInstance(activity)
        var restartEffect = composerImpl.rememberedValue()
        if (restartKeysChanged || restartEffect === empty) {
            restartEffect = `MainActivity$onCreate$1$4$1`(activity, restartAppState, null)
            composerImpl.updateRememberedValue(restartEffect)
        }
        val restartEffectBlock = restartEffect as Function2<Any?, Any?, Any?>
        composerImpl.endGroup(false)
        // Restarts each time the restart value changes.
        Effects.launchedEffect(composerImpl, restartApp, restartEffectBlock)

        composerImpl.startReplaceGroup(1891536001)
        val navControllerKeysChanged =
            composerImpl.changedInstance(navController) or composerImpl.changedInstance(activity)
        var navControllerEffect = composerImpl.rememberedValue()
        if (navControllerKeysChanged || navControllerEffect === empty) {
            navControllerEffect = `MainActivity$onCreate$1$5$1`(navController, activity, flagState, null)
            composerImpl.updateRememberedValue(navControllerEffect)
        }
        val navControllerEffectBlock = navControllerEffect as Function2<Any?, Any?, Any?>
        composerImpl.endGroup(false)
        // Keyed on Unit, so it starts once and is cancelled only when this content leaves
        // composition.
        Effects.launchedEffect(composerImpl, Unit, navControllerEffectBlock)

        val darkMode = SnapshotStates.collectStateFlowAsState(activity.viewModel.darkMode, composerImpl).value
        composerImpl.startReplaceGroup(1891571152)
        // SYSTEM follows the device theme and is read again on each recomposition.
        val darkTheme =
            when (darkMode) {
                DarkMode.DARK -> true
                DarkMode.LIGHT -> false
                DarkMode.SYSTEM -> SystemTheme.isSystemInDarkTheme(composerImpl)
            }
        composerImpl.endGroup(false)

        TiendaTheme(
            darkTheme,
            ComposableLambdas.rememberComposableLambda(
                -1533449438,
                `MainActivity$onCreate$1$6`(
                    sheetNavigator,
                    flagState,
                    navController,
                    currentEntry,
                    bottomBarState,
                    snackbarState,
                    environment,
                ),
                composerImpl,
            ),
            composerImpl,
            48,
            0,
        )
    }
}
