package com.zalsavel.creativetownshipdevelopers.utils

import android.app.ProgressDialog
import android.content.Context

object Constant {

    /**
     * A progress dialog with the given message; the caller shows and dismisses it.
     */
    fun getProgressDialog(context: Context, message: String): ProgressDialog {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(message)
        return progressDialog
    }

    /**
     * Drops the trailing comma of a comma-separated id list, e.g. "4,9," gives "4,9".
     */
    fun removeTrailingComma(str: String): String {
        return str.removeSuffix(",")
    }
}
