/*
 * Lays out a loyalty row with an optional remote image on the left and centred text on the right.
 * The image sits on a background whose end edge is rounded. RoundedImageBackground builds that
 * edge by drawing a rectangle inset from the end and overlapping it with a narrow oval clipped by
 * OvalCornerShape.
 */
package no.norsatix.tienda.feature.loyalty.ui.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * A row that displays an optional image over a rounded background on the left and a centered text
 * description on the right, with fixed horizontal spacing between them.
 */
@Composable
fun ImageTextRow(
    imageUrl: String?,
    description: String,
) {
    // IntrinsicSize.Max sets the row height to the tallest child's intrinsic height. The image
    // box's fillMaxSize can then stretch the background to match a taller text block.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both this box and the text use weight 1f. They therefore split the width left after the
        // spacer evenly.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxSize(),
        ) {
            RoundedImageBackground(
                modifier = Modifier.fillMaxSize(),
                color = TiendaTheme.semanticColors.b.P,
            )
            // With a null imageUrl only the coloured background is drawn, so the left half still
            // keeps its width and shape.
            imageUrl?.let {
                // The image has a fixed 100dp height inside the padding and is scaled with Fit.
                // Its aspect ratio is kept and it is never cropped.
                AsyncImage(
                    model = it,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SpacingScale.c)
                        .height(100.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }

        Spacer(modifier = Modifier.width(SpacingScale.e))

        // The end padding keeps the centred text away from the row's right edge. There is no
        // matching start padding because the spacer already separates it from the image.
        Text(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(
                        end = SpacingScale.e,
                    ),
            text = description,
            textAlign = TextAlign.Center,
            style = TiendaTheme.typography.r,
        )
    }
}

/**
 * The rectangle stops 10dp short of the end, and a 20dp-wide oval is aligned to the end. The
 * oval's inner half overlaps the rectangle and its outer half forms the rounded edge. For a 200dp
 * width the rectangle covers 0–190dp and the oval 180–200dp.
 */
@Composable
fun RoundedImageBackground(
    modifier: Modifier = Modifier,
    color: Color = TiendaTheme.semanticColors.a.a,
) {
    Box(modifier = modifier) {
        Box(
            modifier =
                Modifier
                    .padding(end = 10.dp)
                    .fillMaxSize()
                    .background(color = color, shape = RectangleShape),
        )
        // Oval at the end edge that rounds off the background's end side
        Box(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .clip(shape = OvalCornerShape())
                    .background(color = color, shape = RectangleShape)
                    .width(20.dp)
                    .align(Alignment.CenterEnd),
        )
    }
}
