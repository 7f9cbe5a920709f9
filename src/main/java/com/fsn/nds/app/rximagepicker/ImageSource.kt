package com.fsn.nds.app.rximagepicker

/** Where ImagePicker.pickFromSource takes the image from. */
enum class ImageSource {
    CAMERA, GALLERY, DOCUMENTS, CHOOSER
}
