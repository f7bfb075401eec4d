/*
 * Turns a Parcelable into a route string of the form "className@encodedBytes" and back. serialize
 * writes the value into a Parcel, marshals it and encodes the bytes with ByteEncoder. deserialize
 * splits the string, resolves a class, fetches its CREATOR reflectively and rebuilds the object
 * from the unmarshalled bytes.
 */
package com.belretec.messenger.support

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import java.lang.reflect.Modifier

/**
 * Simple Parcelable [NavTypeSerializer]
 */
class ParcelableNavTypeSerializer(val targetClass: Class<out Parcelable>) : NavTypeSerializer {
    override fun deserialize(routeStr: String): Any {
        val decoded = routeStr.split("@")

        // Exactly one "@" is accepted: "a.B@xyz" splits into two parts, while an extra "@"
        // anywhere gives three and fails.
        if (decoded.size != 2) {
            throw IllegalArgumentException("Impossible to get Parcelable from $routeStr")
        }

        val (apiClassName, encodedParcelable) = decoded

        val actualApiString = getValueAbstract(targetClass, apiClassName)

        val creator = creatorOf(actualApiString)

        val serializedBundle = ByteEncoder.decode(encodedParcelable)

        val parcel = Parcel.obtain()

        parcel.unmarshall(serializedBundle, 0, serializedBundle.size)
        // Unmarshall leaves the position at the end, so it is rewound before createFromParcel
        // reads.
        parcel.setDataPosition(0)

        val parcelable = creator.createFromParcel(parcel)!!
        parcel.recycle()
        return parcelable
    }

    private fun getValueAbstract(navTypeValue: Class<out Any?>, route: String): Class<*> {
        val routeFinalClassRaw = targetClass
        // A final concrete target class is used as is, and the name in the route is ignored.
        return if (!routeFinalClassRaw.isInterface && Modifier.isFinal(routeFinalClassRaw.modifiers)) {
            navTypeValue
        } else {
            // An unknown name makes Class.forName throw ClassNotFoundException.
            Class.forName(route)
        }
    }

    override fun serialize(value: Any): String {
        val value1 = value as Parcelable
        // Stores the runtime class name, so a subclass of the target type is rebuilt as that
        // subclass.
        val className = value1::class.java.name

        val parcel = Parcel.obtain()
        value1.writeToParcel(parcel, 0)
        val serializedValue = parcel.marshall()
        parcel.recycle()

        return className + "@" + ByteEncoder.encode(serializedValue)
    }

    companion object {
        @JvmStatic
        fun creatorOf(c: Class<*>): Parcelable.Creator<*> = try {
            c.getField("CREATOR").get(null) as Parcelable.Creator<*>
        } catch (e: Exception) {
            throw BadParcelableException(e)
        } catch (e: Throwable) {
            throw BadParcelableException(e.message)
        }
    }
}
