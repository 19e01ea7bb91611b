package com.nortetec.editor.widget.ios_menu;

/**
 * Does nothing; subclasses override onMenuItemClick.
 */
public class IosMenuListener implements MenuItemClickListener {
    @Override
    public void onMenuItemClick(int position) {

    }
}
