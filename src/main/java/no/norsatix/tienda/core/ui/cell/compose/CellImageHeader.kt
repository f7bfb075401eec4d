/*
 * Renders a header cell from an ImageHeader item as a column. The column holds an optional
 * full-width banner image, a headline title, and a description in which text enclosed in double
 * asterisks is bold. The image is resolved through an ImageLoader that comes from Koin unless the
 * caller passes one.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.belretec.messenger.support.Spacing

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.getImage
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader

import org.koin.compose.koinInject

@Composable
public fun ImageHeader(
    item: ImageHeader,
    modifier: Modifier = Modifier,
    image: ImageLoader = koinInject<ImageLoader>(),
) {
    Column(modifier = modifier.padding(bottom = Spacing.medium)) {
        // With no image the column starts with the title; an image that is present is cropped to
        // fill the width at a fixed 197dp height.
        if (item.image != null) {
            val painter = item.image.getImage(image)
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(197.dp),
                contentScale = ContentScale.Crop,
            )
        }
        Text(
            text = item.title,
            modifier = Modifier.padding(
                start = Spacing.xLarge,
                top = Spacing.xLarge,
                end = Spacing.xLarge,
                bottom = Spacing.medium,
            ),
            style = TiendaTheme.typography.headline,
        )

        // A blank description is skipped entirely, so nothing is drawn below the title.
        if (item.description.isNotBlank()) {
            // Text wrapped in ** ... ** is shown in bold
            val annotated = buildAnnotatedString {
                // The lazy .*? stops at the first closing pair, so "**x** and **y**" gives two
                // bold runs; since . excludes line breaks, a pair split across lines stays
                // literal, as does an unmatched **.
                val regex = Regex("\\*\\*(.*?)\\*\\*")
                var lastIndex = 0
                regex.findAll(item.description).forEach { matchResult ->
                    val boldText = matchResult.groupValues[1]
                    // Example: for "a **b** c" the match spans 2..6, so "a " is appended plain,
                    // "b" in bold, and lastIndex becomes 7.
                    append(item.description.substring(lastIndex, matchResult.range.first))
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(boldText)
                    }
                    lastIndex = matchResult.range.last + 1
                }
                // Appends the tail after the last match, here " c"; with no matches lastIndex
                // stays 0 and the whole description is copied unchanged.
                if (lastIndex < item.description.length) {
                    append(item.description.substring(lastIndex))
                }
            }
            Text(
                text = annotated,
                modifier = Modifier.padding(start = Spacing.xLarge, end = Spacing.xLarge),
                style = TiendaTheme.typography.body,
            )
        }
    }
}
