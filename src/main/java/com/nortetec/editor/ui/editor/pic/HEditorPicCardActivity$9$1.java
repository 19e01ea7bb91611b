package com.nortetec.editor.ui.editor.pic;

import com.nortetec.editor.ui.webview.ResultCallback;

class HEditorPicCardActivity$9$1 implements ResultCallback<String>
{
    final HEditorPicCardActivity$9 outer;

    HEditorPicCardActivity$9$1(HEditorPicCardActivity$9 outerListener)
    {
        outer = outerListener;
    }

    @Override
    public void onColorSelected(String color)
    {
        // Stores the picked color first, then refreshes the list so the visible rows redraw with
        // it.
        HEditorPicCardActivity.access$300(outer.this$0).color = color;
        HEditorPicCardActivity.access$1100(outer.this$0).notifyDataSetChanged();
    }
}
