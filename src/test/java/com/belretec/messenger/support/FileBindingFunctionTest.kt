package com.belretec.messenger.support

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import no.norsatix.tienda.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** A file attached to the contact form binds its row: name, size/type, error and delete button. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FileBindingFunctionTest {
    @Test
    fun bindsFormFileRow() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light,
        )
        val view = LayoutInflater.from(context).inflate(R.layout.dixa_form_file, null)

        val binding = FileBindingFunction.BINDER.invoke(view)

        assertSame(view, binding.root)
        assertSame(view.findViewById(R.id.file_name), binding.fileNameLabel)
        assertSame(view.findViewById(R.id.file_type), binding.fileInfoLabel)
        assertSame(view.findViewById(R.id.error_label), binding.errorLabel)
        assertSame(view.findViewById(R.id.delete_button), binding.deleteButton)
    }
}
