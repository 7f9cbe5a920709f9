package com.fsn.payments.main.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

object CredPayInstallChecker {

    @JvmStatic
    fun isCredPayInstalled(context: Context?): Boolean {
        // A null context, or no activity resolving the intent, yields false.
        context?.let {
            val uri = Uri.Builder().apply {
                scheme("credpay")
                authority("checkout")
            }.build()
            val checkIntent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = uri
                setPackage("com.dreamplug.androidapp")
            }
            checkIntent.resolveActivity(it.packageManager)?.let {
                return true
            }
        }
        return false
    }

}
