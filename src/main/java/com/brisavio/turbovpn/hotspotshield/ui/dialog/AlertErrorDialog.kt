/*
 * Builds a titleless error alert whose icon, title, message and two buttons are set through
 * chained setters and applied to the layout once, in onCreate. Each setter stores a resolved
 * string or a flag in a private field, and onCreate then shows or hides each view from those
 * fields. All setters must therefore run before the dialog is first shown or created. A button
 * appears only when its listener was set.
 */
package com.brisavio.turbovpn.hotspotshield.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import com.brisavio.turbovpn.hotspotshield.R

class AlertErrorDialog(context: Context) : Dialog(context) {

    private var title: String? = null
    private var message: String? = null
    private var isShowIcon = false

    private var positiveText: String? = null
    private var negativeText: String? = null
    private var positiveListener: ((DialogInterface) -> Unit)? = null
    private var negativeListener: ((DialogInterface) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_alert_error)
        if (isShowIcon) {
            findViewById<AppCompatImageView>(R.id.ivIconAlertDialog).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.ivIconAlertDialog).visibility = View.GONE
        }

        // A null title or message hides its TextView instead of leaving the layout's text in
        // place.
        if (title != null) {
            findViewById<TextView>(R.id.tvTitleAlertDialog).text = title
        } else {
            findViewById<TextView>(R.id.tvTitleAlertDialog).visibility = View.GONE
        }

        if (message != null) {
            findViewById<TextView>(R.id.tvMessageAlertDialog).text = message
        } else {
            findViewById<TextView>(R.id.tvMessageAlertDialog).visibility = View.GONE
        }

        // Each button's visibility depends on its listener, not its text. setPositiveButton and
        // setNegativeButton store both together, so a visible button always has text. A click does
        // not dismiss the dialog: the listener receives this dialog as its DialogInterface and
        // must call dismiss itself.
        if (positiveListener == null) {
            findViewById<Button>(R.id.btnAgreeAlertDialog).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.btnAgreeAlertDialog).text = positiveText
            findViewById<Button>(R.id.btnAgreeAlertDialog).setOnClickListener {
                positiveListener?.invoke(this)
            }
        }

        if (negativeListener == null) {
            findViewById<Button>(R.id.btnCancelAlertDialog).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.btnCancelAlertDialog).text = negativeText
            findViewById<Button>(R.id.btnCancelAlertDialog).setOnClickListener {
                negativeListener?.invoke(this)
            }
        }
    }

    /**
     * The string resource is looked up right away with the dialog's context, so an invalid id
     * throws here rather than later in onCreate.
     */
    fun setTitleDialog(textId: Int): AlertErrorDialog = apply {
        title = context.getString(textId)
    }

    fun setMessageDialog(textId: Int): AlertErrorDialog = apply {
        message = context.getString(textId)
    }

    fun setShowIcon(showIcon: Boolean): AlertErrorDialog = apply {
        isShowIcon = showIcon
    }

    fun setPositiveButton(textId: Int, listener: ((DialogInterface) -> Unit)): AlertErrorDialog =
        apply {
            positiveText = context.getString(textId)
            positiveListener = listener
        }

    fun setNegativeButton(textId: Int, listener: ((DialogInterface) -> Unit)): AlertErrorDialog =
        apply {
            negativeText = context.getString(textId)
            negativeListener = listener
        }
}
