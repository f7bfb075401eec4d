package com.belretec.messenger.support

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a single value of any type; null is allowed as the initial value.
 */
internal abstract class ObservableProperty(value: Any?) : ReadWriteProperty<Any?, Any?> {
  private var value: Any?

  init {
    this.value = value
  }

  /**
   * This method is called before an attempt to change the [value of the delegated property][ReadWriteProperty.getValue].
   * If the method returns `true` (the default behavior), the property value is changed.
   * Otherwise, the property value remains the old value.
   *
   * @param property the property being changed.
   * @param oldValue the property value before the change.
   * @param newValue the property value to be set.
   */
  open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean = true

  /**
   * This method is called immediately after the [value of the object property][ReadWriteProperty.getValue] has been changed.
   *
   * @param property the property that has been changed.
   * @param oldValue the property value before the change.
   * @param newValue the new value of the property.
   */
  open fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {}

  override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
    return value
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
    // Read first, so both hooks see the same previous value.
    val oldValue = this.value
    // On a veto it returns early: the value is kept and afterChange is skipped.
    if (!beforeChange(property, oldValue, value)) {
      return
    }
    // Stored before afterChange, so reading the property there gives the new value.
    this.value = value
    afterChange(property, oldValue, value)
  }

  override fun toString(): String = "ObservableProperty(value=$value)"
}
