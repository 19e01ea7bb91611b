package com.nortetec.editor.widget.ios_menu;

/**
 * Told the position of the tapped item of a bottom menu.
 */
public interface MenuItemClickListener {

    void onMenuItemClick(int position);
}
