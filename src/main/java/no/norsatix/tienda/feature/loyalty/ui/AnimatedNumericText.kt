/*
 * Renders a string one character at a time, each in its own AnimatedContent, so characters roll
 * vertically when the value changes. The direction of each roll comes from comparing whole values,
 * so all characters in one update move the same way.
 */
package no.norsatix.tienda.feature.loyalty.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedNumericText(
    count: String,
    modifier: Modifier = Modifier,
) {
    // animateContentSize smooths the width change when the string gains or loses characters.
    Row(modifier.animateContentSize()) {
        // Each character is wrapped together with the full string and its position before it is
        // animated.
        count.mapIndexed { index, char ->
            Digit(
                char,
                count,
                index,
            )
        }.forEach { digit ->
            AnimatedContent(
                targetState = digit,
                transitionSpec = {
                    if (targetState > initialState) {
                        // Increasing
                        slideInVertically { -it } togetherWith slideOutVertically { it }
                    } else {
                        // Decreasing
                        slideInVertically { it } togetherWith slideOutVertically { -it }
                    }
                },
                label = "",
            ) { digit ->
                Text(digit.digitChar.toString(), style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}

// Digits are ordered by the whole number they belong to
private operator fun Digit.compareTo(other: Digit): Int {
    return fullNumber.compareTo(other.fullNumber)
}
