/*
 * Stand-in for the pull-to-refresh (load-more variant) PtrHandler2: adds the pull-up load-more
 * check and its start. Not the real library.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
