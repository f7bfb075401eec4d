/*
 * Turns profile results from ProfileUseCase into UI models for the profile screen. On creation it
 * hands the use case to handleUseCase with mapDataResult as the mapper. It also listens on the
 * shared app event flow, where a NeedRefresh from the webview triggers retry. For a Ui profile,
 * mapping appends a log-out row when the user is logged in and always a version footer. Logout and
 * retry run as coroutines in viewModelScope.
 */
package no.norsatix.tienda.feature.profile

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.getAccessibilityAnnouncementString
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.user.LoginState
import no.norsatix.tienda.data.repository.user.ProfileUseCase
import no.norsatix.tienda.feature.profile.model.ProfileDisplayModel
import no.norsatix.tienda.feature.profile.ui.LogOutUi
import no.norsatix.tienda.feature.profile.ui.VersionUi

class ProfileViewModel(
	appEventFlow: MutableSharedFlow<Any>,
	val profileUseCase: ProfileUseCase,
	private val resourceHelper: ResourceHelper,
	private val configurationRepository: ConfigurationRepository,
	private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<ProfileDisplayModel>() {
	/**
	 * Read from the current user state on each access, so it reflects login changes between calls.
	 */
	val user: LoginState get() = profileUseCase.configRepo.userState.value

	val showCloseButton: Boolean
		get() = configurationRepository.isFeatureEnabled(FeatureIdentifier.Experiment.ForYouTab)

	init {
		appEventFlow.filterIsInstance<AppEvent.NeedRefresh>()
			.onEach {
				// Only refreshes coming from the webview trigger a retry; other NeedRefresh values
				// are ignored.
				if (it.value == RefreshFrontPageValue.FROM_WEBVIEW) {
					retry()
				}
			}
			.launchIn(viewModelScope)

		viewModelScope.launch {
			handleUseCase(profileUseCase) { it.mapDataResult() }
		}
	}

	// Appends the log-out button (when logged in) and the version footer to the profile list
	private fun addLogOut(items: MutableList<GenericListItem>) = items.apply {
		// The log-out row is added only while logged in; the version row below is added in both
		// cases, so the list grows by one or two items.
		if (user.isLoggedIn) LogOutUi(title = resourceHelper.getString(R.string.profile_logout_button))
			.let(items::add)
		VersionUi(
			resourceHelper.getString(
				R.string.profile_footer_version,
				"5.17.0 (524)"
			)
		)
			.let(items::add)
	}

	fun DataResult<ProfileDisplayModel>.mapDataResult(): UiModel<ProfileDisplayModel> =
		when (this) {
			is DataResult.Error -> UiModel.Failed(
				message = description,
				dataError = exception
			)
			is DataResult.Success -> {
				// A Logout profile passes through unchanged and gets no extra rows.
				when (val profile = data) {
					is ProfileDisplayModel.Logout -> UiModel.Success(profile)
					is ProfileDisplayModel.Ui -> {
						// Copies the list first so the appended rows don't change
						// profile.ui.listItems; for example, 3 items while logged in become 5.
						val list = profile.ui.listItems.toMutableList().let(::addLogOut)
						// The announcement is built from the original items, so it leaves out the
						// appended log-out and version rows.
						UiModel.Success(
							profile.copy(ui = profile.ui.copy(listItems = list)),
							profile.ui.listItems.getAccessibilityAnnouncementString()
						)
					}
				}
			}
			DataResult.Loading -> UiModel.Loading()
		}

	fun logout() {
		viewModelScope.launch { profileUseCase.logout() }
	}

	/**
	 * This screen does nothing with UI events.
	 */
	override fun onEvent(event: UiEvent) = Unit

	override fun retry() {
		viewModelScope.launch { profileUseCase.retry() }
	}
}
