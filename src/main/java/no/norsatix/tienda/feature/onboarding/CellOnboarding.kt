/*
 * Shows an onboarding sheet as a row of full-width pages that snaps to each page, with a dot
 * indicator, an optional secondary button, a primary button and an optional close icon.
 * CellOnboardingModal takes the current page from the list state's first visible item index. It
 * uses that index to pick the button text, to decide whether to show the secondary button and to
 * build the events it sends. OnboardingContent draws one page as an image above a heading and
 * markdown body, and it forwards link taps as LinkNavigation. Button taps, the close icon and link
 * taps all leave through the event callback. Swiping between pages sends no event.
 */
package no.norsatix.tienda.feature.onboarding

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.Spacing
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.OnboardingAction
import no.norsatix.tienda.api.model.blocks.OnboardingAlignment
import no.norsatix.tienda.core.common.ui.compose.components.BottomDotIndicator
import no.norsatix.tienda.core.common.ui.compose.components.MarkdownText
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingSheetListItem
import no.norsatix.tienda.core.ui.model.onboarding.OnboardingUi
import org.koin.compose.koinInject

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CellOnboardingModal(
    onboardingSheet: OnboardingUi.Sheet,
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    event: (OnboardingEvents) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    val listItems = onboardingSheet.pagerItems
    val coroutineScope = rememberCoroutineScope()
    // Wrapping firstVisibleItemIndex in derivedStateOf means readers recompose only when the index
    // changes, not on every scrolled pixel. Because each page fills the row's width, this index
    // stays on a page until that page has fully scrolled out of view.
    val listIndex by remember { derivedStateOf { lazyListState.firstVisibleItemIndex } }
    var buttonText: String by remember { mutableStateOf("") }
    var renderButton: Boolean by remember { mutableStateOf(false) }
    // Both values are reassigned from the current page on every recomposition.
    // listItems[listIndex] throws if pagerItems is empty, so the sheet needs at least one item.
    buttonText = listItems[listIndex].buttonText
    renderButton = listItems[listIndex].onboardingButton != null

    // Runs each time the page index changes. For any index but 0 it jumps straight to that item,
    // which lines the item's start up with the viewport.
    LaunchedEffect(listIndex) {
        if (listIndex != 0) {
            lazyListState.scrollToItem(listIndex)
        }
    }

    SystemUiColors(Color.Transparent, TiendaTheme.semanticColors.surface.navigationBar)

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .background(TiendaTheme.semanticColors.background.primary, RectangleShape)
                .systemBarsPadding()
                .padding(
                    top = if (onboardingSheet.alignment == OnboardingAlignment.CENTER) {
                        Spacing.xxxl
                    } else {
                        Spacing.xxxs
                    },
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the pager all the height left over after the bottom column, so the
            // indicator and buttons stay at the bottom. The snap fling behaviour makes a fling
            // settle on an item boundary.
            LazyRow(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = lazyListState,
                flingBehavior = rememberSnapFlingBehavior(lazyListState),
            ) {
                // Each page is as wide as the row, so one page fills the viewport at rest.
                items(listItems) { item ->
                    Box(modifier = Modifier.fillParentMaxWidth()) {
                        OnboardingContent(
                            onboardingSheetItem = item,
                            imageLoader = imageLoader,
                            alignment = onboardingSheet.alignment,
                            onEvent = { event(it) },
                        )
                    }
                }
            }
            Column {
                // The indicator reads the same lazyListState as the row, so the dots follow the
                // scroll.
                BottomDotIndicator(
                    count = listItems.size,
                    listState = lazyListState,
                    modifier = Modifier.padding(top = Spacing.xxs, bottom = Spacing.xs),
                    Spacing.xs,
                    Spacing.xs,
                    true,
                )

                if (renderButton) {
                    // The onClick lambda reads the button again at click time and sends UNKNOWN if
                    // the current page has no button by then.
                    listItems[listIndex].onboardingButton?.let { button ->
                        TiendaSecondaryButton(
                            modifier = Modifier
                                .padding(horizontal = Spacing.xl)
                                .padding(bottom = Spacing.m),
                            text = button.text,
                            onClick = {
                                val action = listItems[listIndex].onboardingButton?.action
                                    ?: OnboardingAction.UNKNOWN
                                event(OnboardingEvents.OnBoardingSecondaryAction(action))
                            },
                        )
                    }
                }

                TiendaPrimaryButton(
                    text = buttonText,
                    onClick = {
                        if (listIndex == listItems.lastIndex) {
                            event(OnboardingEvents.OnboardingCompletedEvent)
                        } else {
                            event(OnboardingEvents.ReachStep(listIndex + 1))
                            // The scroll runs in the composition-bound scope, so it is cancelled
                            // if this composable leaves the composition. Once it lands, listIndex
                            // changes and the LaunchedEffect above scrolls to the same item.
                            coroutineScope.launch {
                                lazyListState.scrollToItem(listIndex + 1)
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = Spacing.xl)
                        .padding(bottom = Spacing.xl)
                        .fillMaxWidth(),
                )
            }
        }

        // The close icon is drawn over the pager at the top end, below the status bar inset.
        // DismissalEvent receives a 1-based page number, so a dismissal on the first page passes
        // 1.
        if (onboardingSheet.isDismissible) {
            IconButton(
                onClick = { event(OnboardingEvents.DismissalEvent(listIndex + 1)) },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .padding(horizontal = Spacing.xs),
            ) {
                // The 48dp icon sits on a half-transparent black circle so it stays visible over
                // any image.
                Icon(
                    painter = painterResource(R.drawable.ico),
                    contentDescription = resourceHelper.getString(R.string.close_modal_content_description),
                    modifier = Modifier
                        .size(48.dp)
                        .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                        .padding(Spacing.xs),
                    tint = TiendaTheme.semanticColors.icon.onOverlay,
                )
            }
        }
    }
}

@Composable
fun OnboardingContent(
    onboardingSheetItem: OnboardingSheetListItem,
    imageLoader: ImageLoader,
    alignment: OnboardingAlignment,
    modifier: Modifier = Modifier,
    tintImage: Boolean = true,
    onEvent: (OnboardingEvents) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = if (alignment == OnboardingAlignment.CENTER) {
            Alignment.CenterHorizontally
        } else {
            Alignment.Start
        },
    ) {
        // This state is remembered for each page, and the text column's layout callback below
        // updates it. Each page therefore follows its own on-screen position.
        var textPositionX by remember { mutableFloatStateOf(0f) }
        // The image is shifted by a quarter of the text column's horizontal position while paging
        val imageOffset = (textPositionX * 0.25f).toInt()
        // LEFT pages draw a cropped full-width image 300dp tall and shift it against the text (by
        // -imageOffset). Other pages draw a 279dp-wide image and shift it with the text (by
        // +imageOffset).
        if (alignment == OnboardingAlignment.LEFT) {
            Image(
                painter = onboardingSheetItem.image.getImage(imageLoader.coilImageLoader),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .clipToBounds()
                    .offset { IntOffset(-imageOffset, 0) },
                contentScale = ContentScale.Crop,
            )
        } else {
            Image(
                painter = onboardingSheetItem.image.getImage(imageLoader.coilImageLoader),
                contentDescription = "",
                modifier = Modifier
                    .width(279.dp)
                    .clipToBounds()
                    .offset { IntOffset(imageOffset, 0) },
                colorFilter = if (tintImage) {
                    ColorFilter.tint(TiendaTheme.semanticColors.illustration.tint)
                } else {
                    null
                },
            )
        }

        // The column scrolls vertically so long text fits within the page. Each layout pass writes
        // the column's x position in root to textPositionX, which recomposes the page with a new
        // image offset.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .onGloballyPositioned {
                    textPositionX = it.positionInRoot().x
                },
        ) {
            // This spacer sets the gap between the image and the heading.
            Spacer(modifier = Modifier.size(Spacing.xxxl))
            // A when expression without else must cover every entry, so OnboardingAlignment has
            // exactly LEFT and CENTER. Adding an entry makes this fail to compile until it is
            // handled here.
            val textAlign = when (alignment) {
                OnboardingAlignment.LEFT -> TextAlign.Left
                OnboardingAlignment.CENTER -> TextAlign.Center
            }
            Text(
                text = onboardingSheetItem.heading,
                modifier = Modifier.padding(horizontal = Spacing.xxl).fillMaxWidth(),
                textAlign = textAlign,
                style = TiendaTheme.typography.heading,
            )
            Spacer(modifier = Modifier.size(Spacing.m))
            // The body text uses the same alignment as the heading. MarkdownText passes the tapped
            // link's text to the trailing lambda, which sends it as LinkNavigation.
            MarkdownText(
                text = onboardingSheetItem.onboardingText,
                textStyle = TiendaTheme.typography.body.copy(textAlign = textAlign),
                Modifier.padding(horizontal = Spacing.xxl).fillMaxWidth(),
            ) { text -> onEvent(OnboardingEvents.LinkNavigation(text)) }
        }
    }
}
