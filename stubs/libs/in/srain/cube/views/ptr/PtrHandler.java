/*
 * Stand-in for the pull-to-refresh (load-more variant) PtrHandler: asked whether a pull down may
 * start a refresh, and told when one begins. Not the real library.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
