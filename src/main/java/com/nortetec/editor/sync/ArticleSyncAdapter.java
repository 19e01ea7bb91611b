/*
 * Listener that allows every deletion and ignores every sync event, so a subclass overrides only
 * the callbacks it needs.
 */
package com.nortetec.editor.sync;

import com.nortetec.editor.data.body.Article;

import java.util.List;

public class ArticleSyncAdapter implements ArticleSyncListener {
    /**
     * Returning true never vetoes; ArticleSyncManager deletes only when every listener returns
     * true.
     */
    @Override
    public boolean canDelete(Article article, boolean isBatchUpdate) {
        return true;
    }

    @Override
    public void onArticleDeleted(Article article, boolean isBatchUpdate) {

    }

    @Override
    public void onArticleAdded(Article article, boolean isBatchUpdate) {

    }

    @Override
    public void onArticleUpdated(Article article, boolean isBatchUpdate) {

    }

    @Override
    public void onLocalIdsRemoved(List<Long> localIdList) {

    }

    @Override
    public void onSyncFinished() {

    }
}
