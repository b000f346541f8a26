/*
 * Callback pair reporting whether a dialog was agreed to or cancelled.
 */
package com.brisavio.turbovpn.hotspotshield.interfaces

interface OnSimpleDialogListener {
    fun onAgree()
    fun onCancel()
}
