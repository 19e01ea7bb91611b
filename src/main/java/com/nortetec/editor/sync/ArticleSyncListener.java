/*
 * Callbacks from a sync pass: a per-article deletion veto, plus notices of added, updated and
 * deleted articles, requeued local ids, and completion.
 */
package com.nortetec.editor.sync;

import com.nortetec.editor.data.body.Article;

import java.util.List;

public interface ArticleSyncListener {
    boolean canDelete(Article article, boolean isBatchUpdate);

    void onArticleAdded(Article article, boolean isBatchUpdate);

    void onArticleDeleted(Article article, boolean isBatchUpdate);

    void onArticleUpdated(Article article, boolean isBatchUpdate);

    void onLocalIdsRemoved(List<Long> localIdList);

    void onSyncFinished();
}
