/*
 * Shows a bottom sheet that explains why camera or gallery access is needed, with a cancel button
 * and a button that opens this app's system settings page. The hosting activity supplies text
 * styles and colors through SearchErrorStyleProvider, which onAttach stores in host and the
 * Compose content reads. The permission type comes from the ARG_PERMISSION_TYPE argument and is
 * read in onViewCreated. That method also opens the sheet fully expanded, and the show listener
 * turns dragging off.
 */
package com.fsn.imagesearch

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class PermissionEducationBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument key whose value must be a PermissionType, stored as a Serializable.
         */
        const val ARG_PERMISSION_TYPE = "permission_type"

        /**
         * Passed as the show listener's kind, so the permission education branch is used.
         */
        private const val defaultIndex = 0
    }

    enum class PermissionType { CAMERA, GALLERY }

    /**
     * Stays null until onViewCreated reads the argument; the content shows the camera text while
     * it is null.
     */
    var permissionType: PermissionType? = null
    lateinit var host: SearchErrorStyleProvider
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context does not implement the provider, host stays uninitialized and the first
        // read of it in the content throws.
        if (context is SearchErrorStyleProvider) {
            host = context
        }
    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog so the dialog is built with the
        // PermissionDialog theme.
        setStyle(STYLE_NORMAL, R.style.PermissionDialog)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds for the
        // superclass dialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(this, defaultIndex))
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { PermissionBottomSheetContent() }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // From API 33 the typed overload returns null for a missing argument; the older branch
        // casts to a non-null type, so a missing argument throws there.
        permissionType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_PERMISSION_TYPE, PermissionType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(ARG_PERMISSION_TYPE) as PermissionType
        }

        // The fragment's view sits inside the sheet container, so its parent carries the
        // BottomSheetBehavior.
        BottomSheetBehavior.from(view.parent as View).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // Once the sheet has been expanded, hiding it goes straight to hidden instead of
            // stopping at collapsed.
            skipCollapsed = true
        }
    }

    @Composable
    private fun PermissionBottomSheetContent() {
        // Reading host here throws if onAttach did not assign it.
        val styleProvider : SearchErrorStyleProvider = host

        val title = when (permissionType) {
            PermissionType.CAMERA, null -> "Camera access required"
            PermissionType.GALLERY -> "Gallery access required"
        }
        val message = when (permissionType) {
            PermissionType.CAMERA, null ->
                "${Build.MANUFACTURER} ${Build.MODEL} requires camera permission to support this feature.\nEnable access in Settings to continue."
            PermissionType.GALLERY ->
                "${Build.MANUFACTURER} ${Build.MODEL} requires gallery access to support this feature.\nEnable access in Settings to continue."
        }

        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Text styles come from the host's style provider.
            Text(
                text = title,
                style = styleProvider.titleStyle(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center

            )
            Text(
                text = message,
                style = styleProvider.messageStyle(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))

            // Both buttons take weight 1f, so they share the row width left after the 8dp spacer
            // equally.
            Row(modifier = Modifier.fillMaxWidth()) {
                OutlinedButton(
                    modifier = Modifier.weight(1f),
                    onClick = { dismiss() },
                    border = BorderStroke(1.dp, styleProvider.borderColor())
                ) { Text("CANCEL") }

                Spacer(Modifier.width(8.dp))

                Button(
                    modifier = Modifier.weight(1f),
                    onClick = { openAppSettings(); dismiss() },
                    colors = ButtonDefaults.buttonColors(contentColor = styleProvider.buttonTextColor())
                ) { Text("GO TO SETTINGS") }
            }
        }
    }

    private fun openAppSettings() {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // Builds a package: scheme URI from this app's package name, so the app's own
                // details page opens.
                data = Uri.fromParts("package", requireContext().packageName, null)
            }
        )
    }


}
