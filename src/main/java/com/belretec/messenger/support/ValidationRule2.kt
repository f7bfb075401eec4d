/*
 * Models form-field validation rules that can be passed through an Android Parcel, with one data
 * class for each rule kind holding its type, error message and any limit, pattern or MIME list.
 * The base class writes its type name before the message and rebuilds itself from both. Each
 * subclass overrides writeToParcel to write only its own fields and has a CREATOR that reads them
 * back in the same order. A parcel written by a subclass carries no type name, so it must be read
 * with that same subclass's CREATOR.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

open class ValidationRule2(
    open val type: ValidationRuleType,
    open val errorMessage: String
) : Parcelable {

    /**
     * Only the message is parcelled, because the OPTIONAL type is fixed by the class itself.
     */
    data class OptionalRule(override val errorMessage: String) : ValidationRule2(ValidationRuleType.OPTIONAL, errorMessage) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(errorMessage)
        }

        /**
         * Each subclass replaces the data-class toString with a shorter name without the Rule
         * suffix, for example Optional(errorMessage=...).
         */
        override fun toString() = "Optional(errorMessage=$errorMessage)"

        companion object {
            @Suppress("Unused")
            @JvmField
            val CREATOR: Parcelable.Creator<OptionalRule> = object : Parcelable.Creator<OptionalRule> {
                // The !! throws if the parcel holds null where the message is expected.
                override fun createFromParcel(parcel: Parcel) = OptionalRule(errorMessage = parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<OptionalRule>(size)

            }
        }
    }

    data class RequiredRule(override val errorMessage: String) : ValidationRule2(ValidationRuleType.REQUIRED, errorMessage) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(errorMessage)
        }

        override fun toString() = "Required(errorMessage=$errorMessage)"

        companion object {
            @Suppress("Unused")
            @JvmField
            val CREATOR: Parcelable.Creator<RequiredRule> = object : Parcelable.Creator<RequiredRule> {
                override fun createFromParcel(parcel: Parcel) = RequiredRule(errorMessage = parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<RequiredRule>(size)

            }
        }
    }

    data class RegexRule(
        override val errorMessage: String,
        val value: String,
    ) : ValidationRule2(ValidationRuleType.REGEX, errorMessage) {
        /**
         * The pattern is compiled whenever the rule is built, unparcelling included, so a
         * malformed pattern throws at that point. Because regex is declared outside the
         * constructor, it plays no part in equals, hashCode or copy.
         */
        val regex = value.toRegex()

        /**
         * The source string value is written rather than the compiled regex, and createFromParcel
         * compiles it again.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(errorMessage)
                writeString(value)
            }
        }

        override fun toString() = "Regex(errorMessage=$errorMessage, value=$value)"

        companion object {
            @Suppress("Unused")
            @JvmField
            val CREATOR: Parcelable.Creator<RegexRule> = object : Parcelable.Creator<RegexRule> {
                override fun createFromParcel(parcel: Parcel) = RegexRule(
                    errorMessage = parcel.readString()!!,
                    value = parcel.readString()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<RegexRule>(size)
            }
        }
    }

    data class MaxSingleFileSizeRule(
        override val errorMessage: String,
        val limit: Long,
    ) : ValidationRule2(ValidationRuleType.MAX_SINGLE_FILE_SIZE, errorMessage) {
        /**
         * The three size rules share this layout. For example, MaxSingleFileSizeRule("Too big",
         * 1048576) writes the string and then the long, and createFromParcel reads them back in
         * that order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(errorMessage)
                writeLong(limit)
            }
        }

        override fun toString() = "MaxSingleFileSize(errorMessage=$errorMessage, limit=$limit)"

        companion object {
            @Suppress("Unused")
            @JvmField
            val CREATOR: Parcelable.Creator<MaxSingleFileSizeRule> = object : Parcelable.Creator<MaxSingleFileSizeRule> {
                override fun createFromParcel(parcel: Parcel) = MaxSingleFileSizeRule(
                    errorMessage = parcel.readString()!!,
                    limit = parcel.readLong(),
                )

                override fun newArray(size: Int) = arrayOfNulls<MaxSingleFileSizeRule>(size)
            }
        }
    }

    data class MaxTotalFileSizeRule(
        override val errorMessage: String,
        val limit: Long,
    ) : ValidationRule2(ValidationRuleType.MAX_TOTAL_FILE_SIZE, errorMessage) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(errorMessage)
                writeLong(limit)
            }
        }

        override fun toString() = "MaxTotalFileSize(errorMessage=$errorMessage, limit=$limit)"

        companion object {
            @Suppress("Unused")
            @JvmField
            val CREATOR: Parcelable.Creator<MaxTotalFileSizeRule> = object : Parcelable.Creator<MaxTotalFileSizeRule> {
                override fun createFromParcel(parcel: Parcel) = MaxTotalFileSizeRule(
                    errorMessage = parcel.readString()!!,
                    limit = parcel.readLong(),
                )

                override fun newArray(size: Int) = arrayOfNulls<MaxTotalFileSizeRule>(size)
            }
        }
    }

    data class MimeTypesRule(
        override val errorMessage: String,
        val validMimeTypes: List<String>,
    ) : ValidationRule2(ValidationRuleType.MIME_TYPES, errorMessage) {

        /**
         * writeStringList and createStringArrayList form a pair, so element order is kept and an
         * empty list comes back as an empty list.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(errorMessage)
                writeStringList(validMimeTypes)
            }
        }

        override fun toString() = "MimeTypes(errorMessage=$errorMessage, validMimeTypes=$validMimeTypes)"

        companion object {
            @Suppress("Unused")
            @JvmField
            val CREATOR: Parcelable.Creator<MimeTypesRule> = object : Parcelable.Creator<MimeTypesRule> {
                override fun createFromParcel(parcel: Parcel) = MimeTypesRule(
                    errorMessage = parcel.readString()!!,
                    validMimeTypes = parcel.createStringArrayList()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<MimeTypesRule>(size)
            }
        }
    }

    /**
     * Uses the same message-plus-Long layout as the file-size rules, so in a parcel only the
     * CREATOR used tells them apart.
     */
    data class MaxTextSizeRule(
        override val errorMessage: String,
        val limit: Long,
    ) : ValidationRule2(ValidationRuleType.MAX_TEXT_SIZE, errorMessage) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(errorMessage)
                writeLong(limit)
            }
        }

        override fun toString() = "MaxTextSize(errorMessage=$errorMessage, limit=$limit)"

        companion object {
            @Suppress("Unused")
            @JvmField
            val CREATOR: Parcelable.Creator<MaxTextSizeRule> = object : Parcelable.Creator<MaxTextSizeRule> {
                override fun createFromParcel(parcel: Parcel) = MaxTextSizeRule(
                    errorMessage = parcel.readString()!!,
                    limit = parcel.readLong(),
                )

                override fun newArray(size: Int) = arrayOfNulls<MaxTextSizeRule>(size)
            }
        }
    }

    /**
     * This layout puts the type name first and the message second. Every subclass overrides it, so
     * it is used only for plain ValidationRule2 instances.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(type.name)
            writeString(errorMessage)
        }
    }

    /**
     * Returns zero for every rule and cannot be overridden, since no rule writes file descriptors.
     */
    final override fun describeContents() = 0

    companion object {
        @Suppress("Unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationRule2> = object : Parcelable.Creator<ValidationRule2> {
            // Reads the type name first, matching the order writeToParcel used. valueOf throws
            // IllegalArgumentException for a name not found in ValidationRuleType, and the result
            // is always the base class, never a subclass.
            override fun createFromParcel(parcel: Parcel) = ValidationRule2(ValidationRuleType.valueOf(parcel.readString()!!), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ValidationRule2>(size)
        }
    }
}
