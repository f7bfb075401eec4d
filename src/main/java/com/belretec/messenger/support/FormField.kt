/*
 * Turns form field definitions into Android parcels and back. The base class holds a field type, a
 * key, an optional placeholder and label, and a list of validation rules. Each subclass fixes the
 * type and adds its own data. Each writeToParcel writes values in a fixed order, and the CREATOR
 * in the same class must read them back in that same order, so the two always change together. The
 * rule list is framed by its count, followed by one parcelable per rule.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

/**
 * Open so that the typed subclasses below can fix type and override the other properties; a plain
 * instance keeps whatever type it was given or read.
 */
open class FormField(
  val type: FieldType2,
  open val key: String,
  open val placeholder: String?,
  open val label: String?,
  open val validations: List<ValidationRule2>
) : Parcelable {

  /**
   * True when at least one rule is a RequiredRule; an empty list gives false, and only the class
   * of each rule is checked.
   */
  fun hasRequiredValidation() = validations.any { it is ValidationRule2.RequiredRule }

  /**
   * Final, so every subclass reports 0, meaning none of these parcels carries file descriptors.
   */
  final override fun describeContents(): Int = 0

  /**
   * Order: type by enum name, key, placeholder, label, rule count, then each rule; writeString
   * accepts null, so a missing placeholder or label is kept as null.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(type.name)
    out.writeString(key)
    out.writeString(placeholder)
    out.writeString(label)
    // The count tells the reader how many parcelables follow; two rules write 2 and then two
    // entries.
    out.writeInt(validations.size)
    validations.forEach { out.writeParcelable(it, flags) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FormField> = object : Parcelable.Creator<FormField> {
      override fun createFromParcel(parcel: Parcel): FormField {
        // valueOf maps the written enum name back, and it throws if the name is not a FieldType2
        // constant; the !! throws if the string is null.
        val type = FieldType2.valueOf(parcel.readString()!!)
        // key was written non-null, so !! expects a parcel laid out by the writer above.
        val key = parcel.readString()!!
        val placeholder = parcel.readString()
        val label = parcel.readString()
        val size = parcel.readInt()
        // Reads exactly size rules in order, so a size of 0 yields an empty list; the cast throws
        // if a slot reads as null.
        val validations = List(size) {
          parcel.readParcelable<ValidationRule2>(FormField::class.java.classLoader) as ValidationRule2
        }

        // The result is always a plain FormField, never one of the subclasses, whatever type was
        // read.
        return FormField(
          type,
          key = key,
          placeholder = placeholder,
          label = label,
          validations = validations
        )
      }

      override fun newArray(size: Int): Array<FormField?> = arrayOfNulls(size)
    }
  }

  // The subclasses leave the field type out of the parcel; each has its own CREATOR.
  data class TextField(
    override val key: String,
    override val placeholder: String?,
    override val label: String?,
    override val validations: List<ValidationRule2>
  ) : FormField(FieldType2.TEXT_FIELD, key, placeholder, label, validations) {

    /**
     * Same layout as the base writer minus the type; TextField.CREATOR reads it back and sets
     * TEXT_FIELD itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(key)
      out.writeString(placeholder)
      out.writeString(label)
      out.writeInt(validations.size)
      validations.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<TextField> = object : Parcelable.Creator<TextField> {
        override fun createFromParcel(parcel: Parcel): TextField {
          val key = parcel.readString()!!
          val placeholder = parcel.readString()
          val label = parcel.readString()
          val size = parcel.readInt()
          val validations = List(size) {
            // Each subclass passes its own class loader so that the concrete rule classes can be
            // found.
            parcel.readParcelable<ValidationRule2>(TextField::class.java.classLoader) as ValidationRule2
          }

          return TextField(key, placeholder, label, validations)
        }

        override fun newArray(size: Int): Array<TextField?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Its parcel layout matches TextField exactly, so the CREATOR used to read a parcel decides
   * whether it comes back as EMAIL or TEXT_FIELD.
   */
  data class EmailField(
    override val key: String,
    override val placeholder: String?,
    override val label: String?,
    override val validations: List<ValidationRule2>
  ) : FormField(FieldType2.EMAIL, key, placeholder, label, validations) {

    /**
     * Replaces the generated data class text so that the name reads Email.
     */
    override fun toString(): String =
      "Email(key=$key, placeholder=$placeholder, label=$label, validations=$validations)"

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(key)
      out.writeString(placeholder)
      out.writeString(label)
      out.writeInt(validations.size)
      validations.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<EmailField> = object : Parcelable.Creator<EmailField> {
        override fun createFromParcel(parcel: Parcel): EmailField {
          val key = parcel.readString()!!
          val placeholder = parcel.readString()
          val label = parcel.readString()
          val size = parcel.readInt()
          val validations = List(size) {
            parcel.readParcelable<ValidationRule2>(EmailField::class.java.classLoader) as ValidationRule2
          }

          return EmailField(key, placeholder, label, validations)
        }

        override fun newArray(size: Int): Array<EmailField?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Same layout as EmailField, with type TEXT_AREA.
   */
  data class TextAreaField(
    override val key: String,
    override val placeholder: String?,
    override val label: String?,
    override val validations: List<ValidationRule2>
  ) : FormField(FieldType2.TEXT_AREA, key, placeholder, label, validations) {

    override fun toString(): String =
      "TextArea(key=$key, placeholder=$placeholder, label=$label, validations=$validations)"

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(key)
      out.writeString(placeholder)
      out.writeString(label)
      out.writeInt(validations.size)
      validations.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<TextAreaField> = object : Parcelable.Creator<TextAreaField> {
        override fun createFromParcel(parcel: Parcel): TextAreaField {
          val key = parcel.readString()!!
          val placeholder = parcel.readString()
          val label = parcel.readString()
          val size = parcel.readInt()
          val validations = List(size) {
            parcel.readParcelable<ValidationRule2>(TextAreaField::class.java.classLoader) as ValidationRule2
          }

          return TextAreaField(key, placeholder, label, validations)
        }

        override fun newArray(size: Int): Array<TextAreaField?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Adds a list of option strings, parcelled after the rules.
   */
  data class SelectField(
    override val key: String,
    override val placeholder: String?,
    override val label: String?,
    override val validations: List<ValidationRule2>,
    val options: List<String>
  ) : FormField(FieldType2.SELECT, key, placeholder, label, validations) {

    override fun toString(): String =
      "Select(key=$key, placeholder=$placeholder, label=$label, validations=$validations, options=$options)"

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(key)
      out.writeString(placeholder)
      out.writeString(label)
      out.writeInt(validations.size)
      validations.forEach { out.writeParcelable(it, flags) }
      // Options go last, so the reader must take them only after all the rules.
      out.writeStringList(options)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SelectField> = object : Parcelable.Creator<SelectField> {
        override fun createFromParcel(parcel: Parcel): SelectField {
          val key = parcel.readString()!!
          val placeholder = parcel.readString()
          val label = parcel.readString()
          val size = parcel.readInt()
          val validations = List(size) {
            parcel.readParcelable<ValidationRule2>(SelectField::class.java.classLoader) as ValidationRule2
          }

          // createStringArrayList reads the list written by writeStringList; the !! expects it to
          // be present.
          val options = parcel.createStringArrayList()!!
          return SelectField(key, placeholder, label, validations, options)
        }

        override fun newArray(size: Int): Array<SelectField?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Adds three optional texts, which are parcelled after the rules.
   */
  data class FilesField(
    override val key: String,
    override val placeholder: String?,
    override val label: String?,
    override val validations: List<ValidationRule2>,
    val description: String?,
    val uploadFailedWarning: String?,
    val addFileLabel: String?
  ) : FormField(FieldType2.FILES, key, placeholder, label, validations) {

    override fun toString(): String =
      "Files(key=$key, placeholder=$placeholder, label=$label, validations=$validations, " +
        "description=$description, uploadFailedWarning=$uploadFailedWarning, addFileLabel=$addFileLabel)"

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(key)
      out.writeString(placeholder)
      out.writeString(label)
      out.writeInt(validations.size)
      validations.forEach { out.writeParcelable(it, flags) }
      // All three extras are strings, so writing them in a different order than the reader expects
      // would swap their values with no error.
      out.writeString(description)
      out.writeString(uploadFailedWarning)
      out.writeString(addFileLabel)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<FilesField> = object : Parcelable.Creator<FilesField> {
        override fun createFromParcel(parcel: Parcel): FilesField {
          val key = parcel.readString()!!
          val placeholder = parcel.readString()
          val label = parcel.readString()
          val size = parcel.readInt()
          val validations = List(size) {
            parcel.readParcelable<ValidationRule2>(FilesField::class.java.classLoader) as ValidationRule2
          }

          // Read in the same order as written: description, uploadFailedWarning, addFileLabel;
          // each may be null.
          val description = parcel.readString()
          val uploadFailedWarning = parcel.readString()
          val addFileLabel = parcel.readString()
          return FilesField(
            key,
            placeholder,
            label,
            validations,
            description,
            uploadFailedWarning,
            addFileLabel
          )
        }

        override fun newArray(size: Int): Array<FilesField?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * A file given for a files field: picked on the device ([uri]), then uploaded ([url], [checksum]) as
   * [status] tells; [uploadKey] names its upload.
   */
  data class File(
    val id: String,
    val name: String,
    val size: Long,
    val uri: String?,
    val url: String?,
    val checksum: String?,
    val uploadKey: String?,
    val status: UploadStatus
  )
}
