/*
 * A reusable dialog button action that only dismisses the dialog it is given.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import android.content.DialogInterface

internal object DismissDialogAction : Function1<DialogInterface, Unit>
{
    override fun invoke(dialog: DialogInterface)
    {
        dialog.dismiss()
    }
}
