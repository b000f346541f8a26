/*
 * Shows a loading dialog through view binding and copies an optional title and message into the
 * layout when the dialog is created.
 */
package com.brisavio.turbovpn.hotspotshield.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import com.brisavio.turbovpn.hotspotshield.databinding.DialogLoadingBinding

class LoadingDialog(context: Context): Dialog(context) {
    var title: String? = null
    var message: String? = null

    private lateinit var binding: DialogLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        // A null field leaves the layout's own text. Values assigned after the first show are not
        // applied, because onCreate runs once.
        if (title != null) binding.tvTitleLoading.text = title
        if (message != null) binding.tvMessageLoading.text = message
    }

    companion object {
        fun newInstance(context: Context, title: String, message: String): LoadingDialog {
            val dialog = LoadingDialog(context)
            dialog.title = title
            dialog.message = message
            return dialog
        }
    }
}
