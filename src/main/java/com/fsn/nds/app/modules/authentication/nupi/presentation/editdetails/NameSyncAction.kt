/*
 * Zero-argument action with two unrelated bodies chosen by kind. Kind 0 copies the full name,
 * gender and date-of-birth field texts into the view model's profile details and then calls
 * onDone. Kind 1 holds five values from kotlin.reflect internals and returns the result of a call
 * built from them. The fields are typed Any? so both constructors can share them, and invoke casts
 * them back for each kind.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

internal class NameSyncAction : Function0<Any?> {
    /**
     * Identifies which lambda this copy implements; the field meanings vary by [kind].
     */
    private val kind: Int
    private val fullNameField: Any?
    private val genderField: Any?
    private val dobField: Any?
    private val viewModel: Any?
    private val onDone: Any?

    constructor(
        fullNameField: NfInputTextFieldState,
        viewModel: NupiSignupViewModel,
        onDone: () -> Unit,
        genderField: NfInputTextFieldState,
        dobField: NfInputTextFieldState,
    ) {
        kind = 0
        this.fullNameField = fullNameField
        this.viewModel = viewModel
        this.onDone = onDone
        this.genderField = genderField
        this.dobField = dobField
    }

    /**
     * The fields take these values whatever their names say: fullNameField holds the resolver,
     * genderField the descriptor, dobField the Java type, viewModel the attributes and onDone the
     * type constructor.
     */
    constructor(
        resolver: kotlin.reflect.jvm.internal.impl.load.java.lazy.types.c,
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.n1,
        javaType: kotlin.reflect.jvm.internal.impl.load.java.structure.j,
        attributes: kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2,
        typeConstructor: kotlin.reflect.jvm.internal.impl.types.l1,
    ) {
        kind = 1
        fullNameField = resolver
        genderField = descriptor
        dobField = javaType
        this.viewModel = attributes
        onDone = typeConstructor
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fullName = fullNameField as NfInputTextFieldState
                val signupViewModel = viewModel as NupiSignupViewModel
                // When the name text is blank and the profile already has a checked, non-null full
                // name, the action returns without writing anything and without calling onDone.
                // For example, text "  " with isNameChecked true and a fullName present ends here.
                if (fullName.text.isEmpty() || fullName.text.isBlank()) {
                    // an empty name is accepted when the profile already has a confirmed name
                    if (signupViewModel.getProfileDetails()?.isNameChecked?.value == true &&
                        signupViewModel.getProfileDetails()?.fullName != null
                    ) {
                        return Unit
                    }
                }
                // Otherwise the profile is read once. Each field is overwritten only if it is
                // already non-null, so a null gender or dob stays null even when its input has
                // text. A null profile skips all writes, but onDone still runs.
                val f1 = signupViewModel.getProfileDetails()
                if (f1 != null) {
                    val gender = genderField as NfInputTextFieldState
                    val dob = dobField as NfInputTextFieldState
                    if (f1.fullName != null) {
                        f1.fullName = fullName.text
                    }
                    if (f1.gender != null) {
                        f1.gender = gender.text
                    }
                    if (f1.dob != null) {
                        f1.dob = dob.text
                    }
                }
                (onDone as () -> Unit)()
                return Unit
            }
            else -> {
                val eraser = (fullNameField as kotlin.reflect.jvm.internal.impl.load.java.lazy.types.c).c_3
                val descriptor = genderField as kotlin.reflect.jvm.internal.impl.descriptors.n1
                val flag = (dobField as kotlin.reflect.jvm.internal.impl.load.java.structure.j).t()
                val attributes = viewModel as kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2
                val classifier = (onDone as kotlin.reflect.jvm.internal.impl.types.l1).c()
                // defaultType is null whenever c() returns null, and it is then passed on as null.
                val defaultType = classifier?.n()
                return eraser.a(
                    descriptor,
                    flag,
                    kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2.a(attributes, null, null, defaultType, 15)
                )
            }
        }
    }
}
