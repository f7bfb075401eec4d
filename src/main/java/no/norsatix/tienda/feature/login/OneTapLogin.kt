/*
 * Runs a one-tap password sign-in and a password save through Google Identity clients from
 * Compose. Calling open() on the shared state sets opened, which starts the effect that begins
 * sign-in. The returned pending intent goes out through an activity-result launcher. Every outcome
 * then reports a credential or a close reason and closes the state, so it can be opened again.
 * Saving works the same way: the pending intent from savePassword is launched, and its result code
 * becomes a boolean.
 */
package no.norsatix.tienda.feature.login

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import timber.log.Timber

@Composable
internal fun OneTapSignInWithGoogle(
    state: OneTapSignInState,
    onLoginSuccess: (credential: SignInCredential) -> Unit,
    onDialogDismissed: (closeResult: CloseResult) -> Unit
) {
    // With no hosting Activity the composable returns before it registers the launcher or the
    // effect, so sign-in never starts.
    val context = LocalActivity.current ?: return
    // The launcher survives recomposition. Each branch of its callback ends in state.close(), so
    // opened and allready are reset whatever the outcome.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) { result ->
            try {
                // User has approved the credential.
                if (result.resultCode == Activity.RESULT_OK) {
                    val oneTapClient = Identity.getSignInClient(context)
                    // This throws ApiException when the intent holds no usable credential. The
                    // catch below turns that into a close reason.
                    val credential = oneTapClient.getSignInCredentialFromIntent(result.data)
                    onLoginSuccess(credential)
                    state.close()
                }
                // User has cancelled the one tap dialog
                else {
                    onDialogDismissed(CloseResult.Cancelled)
                    state.close()
                }
            } catch (e: ApiException) {
                Timber.e(e, "Failed to login with OneTap")

                // Only network errors and cancellation are told apart. Every other status code is
                // reported as Unknown.
                when (e.statusCode) {
                    CommonStatusCodes.NETWORK_ERROR -> {
                        onDialogDismissed(CloseResult.NetworkError)
                        state.close()
                    }

                    CommonStatusCodes.CANCELED -> {
                        onDialogDismissed(CloseResult.Cancelled)
                        state.close()
                    }

                    else -> {
                        onDialogDismissed(CloseResult.Unknown)
                        state.close()
                    }
                }
            }
        }

    // Keyed on opened, so the effect runs again whenever open() or close() changes it. allready
    // stops a second request while one for the same opening is still pending, for example when the
    // composable re-enters composition with opened still true.
    LaunchedEffect(state.opened) {
        if (state.opened && !state.allready) {
            state.allready = true
            // Failures that happen before any dialog is shown come back through this callback
            // instead of the launcher, and they also close the state.
            signIn(context,
                { intentSenderRequest ->  launcher.launch(intentSenderRequest)},
                { closeResult ->
                    onDialogDismissed(closeResult)
                    state.close()
                })
        }
    }



}

@Composable
fun SavePassword(
    email: String,
    password: String,
    onResult: (success: Boolean) -> Unit
) {
    val context = LocalActivity.current ?: return
    val credentialsClient = Identity.getCredentialSavingClient(context)
    val credential = SavePasswordRequest.builder()
        .setSignInPassword(SignInPassword(email, password))
        .build()

    val launchSaveCredentialsResult =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            // Only RESULT_OK counts as success. Any other code, including the user dismissing the
            // prompt, gives false.
            if (it.resultCode == Activity.RESULT_OK) {
                onResult(true)
            } else {
                onResult(false)
            }
        }

    // The save runs in an effect keyed on the credentials, so it starts once per email and
    // password rather than on every recomposition.
    LaunchedEffect(email, password) {
        // If the save request fails, the launcher is never used and false is reported at once.
        credentialsClient.savePassword(credential)
            .addOnFailureListener { exception ->
                Timber.e(exception, "Failed to save password")
                onResult(false)
            }
            .addOnSuccessListener { result ->
                launchSaveCredentialsResult.launch(
                    IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                )
            }
    }

}

@Composable
fun rememberOneTapSignInState(): OneTapSignInState {
    // One state object is kept per call site for the life of the composition. It is not saved
    // across configuration changes.
    return remember { OneTapSignInState() }
}

private fun signIn(
    context: Activity,
    launchActivityResult: (IntentSenderRequest) -> Unit,
    onError: (closeResult: CloseResult) -> Unit,
) {
    val oneTapClient = Identity.getSignInClient(context)
    // Only password credentials are requested. Auto-select lets a single saved credential come
    // back without the user choosing it.
    val signInRequest = BeginSignInRequest.builder()
        .setPasswordRequestOptions(
            BeginSignInRequest.PasswordRequestOptions.builder()
                .setSupported(true)
                .build()
        )
        .setAutoSelectEnabled(true)
        .build()

    oneTapClient.beginSignIn(signInRequest)
        .addOnSuccessListener { result ->
            try {
                // If launching throws, the exception is caught here and reported as Error instead
                // of being passed on.
                launchActivityResult(
                    IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                )
            } catch (e: Exception) {
                onError(CloseResult.Error)
                Timber.e(e, "Failed to login with OneTap")

            }
        }

        .addOnFailureListener { e ->
            // Sign-in could not begin; report it as not registered.
            onError(CloseResult.NotRegistered)
            Timber.e(e, "Failed to login with OneTap")
        }
}
