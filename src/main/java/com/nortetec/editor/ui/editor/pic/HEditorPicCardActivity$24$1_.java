package com.nortetec.editor.ui.editor.pic;

import android.content.DialogInterface;

class HEditorPicCardActivity$24$1_ implements android.content.DialogInterface.OnClickListener
{
    final HEditorPicCardActivity$24 outer;

    HEditorPicCardActivity$24$1_(HEditorPicCardActivity$24 outerListener)
    {
        outer = outerListener;
    }

    /**
     * The button only closes the dialog and does nothing else.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
