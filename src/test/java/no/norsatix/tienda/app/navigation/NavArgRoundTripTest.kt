package no.norsatix.tienda.app.navigation

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import android.os.Bundle
import com.belretec.messenger.support.RemoveItemsScrollResultNavType
import com.belretec.messenger.support.sectionListingParamNavType
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.belretec.messenger.support.toArgsBundle
import no.norsatix.tienda.app.navigation.model.SectionListingParam
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsScrollResult
import org.junit.Assert.assertEquals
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

    private val param = SectionListingParam(title = "Fruit & veg / week 3", purpose = "campaign", sectionId = "12", collectionId = "7")

    @Test
    fun parcelableArgumentSurvivesRouteAndSavedState() {
        val segment = sectionListingParamNavType.serializeValue(param)
        assertEquals(param, sectionListingParamNavType.parseValue(Uri.decode(segment)))

        val handle = SavedStateHandle()
        sectionListingParamNavType.put(handle, "param", param)
        assertEquals(param, sectionListingParamNavType.safeGet(handle.toArgsBundle(), "param"))
    }

    @Test
    fun serializableArgumentSurvivesRouteAndBundle() {
        val navType = RemoveItemsScrollResultNavType(DefaultKtxSerializableNavTypeSerializer(RemoveItemsScrollResult.serializer()))
        val result = RemoveItemsScrollResult(firstDeletedId = 42, orderCancelled = false)
        assertEquals(result, navType.parseValue(Uri.decode(navType.serializeValue(result))))

        val bundle = Bundle()
        navType.put(bundle, "result", result)
        assertEquals(result, navType.get(bundle, "result"))
    }
}
