/*
 * Reconciles locally stored articles with the server and tells listeners what changed. startSync
 * needs a stored token; it stops any earlier pass, which cancels queued uploads, then sends the
 * local articles that have a server id for comparison. From the answer it saves the update list to
 * Realm, queues local ids for upload, then deletes the delete list unless a listener vetoes. The
 * syncing flag ties the steps together: stopSync clears it and each loop checks it, so a stopped
 * pass quits partway.
 */
package com.nortetec.editor.sync;

import android.text.TextUtils;

import com.nortetec.editor.data.ArticleCompareData;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.CompareBody;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleSyncManager {
    /**
     * True from just before the compare request until its callback ends; the loops below stop
     * early once stopSync clears it.
     */
    private boolean syncing = false;

    /**
     * Duplicates are kept: a listener added twice is called twice, and each removeListener call
     * drops one occurrence.
     */
    private List<ArticleSyncListener> listeners = new ArrayList<ArticleSyncListener>();
    private UploadQueue uploadQueue;

    private static ArticleSyncManager instance;

    private ArticleSyncManager() {
        uploadQueue = UploadQueue.getInstance();
    }

    public static ArticleSyncManager getInstance() {
        if (instance == null) {
            instance = new ArticleSyncManager();
        }
        return instance;
    }

    public boolean isSyncing() {
        return syncing;
    }

    /**
     * Returns false and does nothing when the token is null or empty. Otherwise it first stops any
     * running pass, which cancels every queued upload; true means only that a comparison was
     * started.
     */
    public boolean startSync() {
        boolean result = false;
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken())) {
            stopSync();
            compareWithServer();
            result = true;
        }
        return result;
    }

    /**
     * Clears the flag before cancelling the queue, so a compare answer arriving later skips its
     * work but still calls onSyncFinished.
     */
    public void stopSync() {
        syncing = false;
        uploadQueue.cancelAll();
    }

    public void addListener(ArticleSyncListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ArticleSyncListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Only articles with articleId above 0 are sent: three local articles with ids 12, 0 and -1
     * send just the first. An empty list is still sent.
     */
    private void compareWithServer() {
        final List<Article> articles = RealmManager.getInstance().getArticles();
        List<Article> models = new ArrayList<Article>();
        if (articles != null && !articles.isEmpty()) {
            for (Article model : articles) {
                if (model.getArticleId() > 0) {
                    models.add(model);
                }
            }
        }
        syncing = true;

        ApiClient.getInstance().compareArticles(models, true, new ItemCallbackAdapter<ArticleCompareData>() {
            @Override
            public void onSuccess(ArticleCompareData data) {
                // Updates are saved first, so uploadLocalOnly's lookups by articleId see them, and
                // deletions run last.
                if (data != null && syncing) {
                    updateLocalArticles(data.getUpdateArticleList(), true);
                    uploadLocalOnly(data.getUploadArticleList());
                    deleteArticles(data.getDeleteArticleList(), true);
                }
                // Listeners are told before the flag clears, so isSyncing still returns true
                // inside onSyncFinished; this also runs when the answer is null.
                notifyAllFinished();
                syncing = false;
            }

            @Override
            public void showMessage(String msg) {
                notifyAllFinished();
                syncing = false;
            }
        });
    }

    /**
     * Each server date becomes the long parsed from AppUtils.extractParenthesized minus
     * AppUtils.EIGHT_HOURS_MS, the reverse of the offset UploadTask adds when sending; with offset
     * E, 5000+E is stored as 5000. A value that does not parse throws NumberFormatException out of
     * the compare callback.
     */
    private void updateLocalArticles(List<Article> articles, boolean isBatchUpdate) {
        long timeOffset = AppUtils.EIGHT_HOURS_MS;
        if (articles != null && !articles.isEmpty()) {
            for (Article model : articles) {
                // Only batch runs honour a stop, leaving the remaining articles unsaved.
                if (isBatchUpdate && !syncing) {
                    break;
                }
                model.setCreateDate(String.valueOf(Long.parseLong(AppUtils.extractParenthesized(model.getCreateDate())) - timeOffset));
                model.setModifyDate(String.valueOf(Long.parseLong(AppUtils.extractParenthesized(model.getModifyDate())) - timeOffset));
                // Read before saving so listeners learn whether the article is new (added) or
                // replaces a stored one (updated).
                Article article = RealmManager.getInstance().getArticleById(model.getArticleId());
                RealmManager.getInstance().saveArticle(model);
                if (article == null) {
                    notifyArticleAdded(model, isBatchUpdate);
                } else {
                    notifyArticleUpdated(model, isBatchUpdate);
                }
            }
        }
    }

    /**
     * Gathers local ids from two sources: articles the server listed for upload, looked up by
     * articleId, and every article from getLocalArticles. Ids already queued are skipped; an id
     * found by both sources is listed twice, and enqueueLocalIds ignores the second since it is
     * then pending.
     */
    private void uploadLocalOnly(List<CompareBody> articles) {
        List<Article> models = RealmManager.getInstance().getLocalArticles();
        final List<Long> localIds = new ArrayList<Long>();
        // A null list counts as empty; a stop here returns before anything is queued.
        for (CompareBody model : articles != null ? articles : new ArrayList<CompareBody>()) {
            if (!syncing) {
                return;
            }
            Article article = RealmManager.getInstance().getArticleById(model.getArticleId());
            if (article != null && !uploadQueue.contains(article.getLocalId())) {
                localIds.add(article.getLocalId());
            }
        }

        if (models != null && !models.isEmpty()) {
            for (Article model : models) {
                if (syncing) {
                    if (!uploadQueue.contains(model.getLocalId())) {
                        localIds.add(model.getLocalId());
                    }
                } else {
                    return;
                }
            }
        }

        if (!localIds.isEmpty()) {
            uploadQueue.requeue(localIds);
            notifyLocalIdsRemoved(localIds);
        }
    }

    /**
     * Ids unknown to Realm are skipped; a known article is deleted only if checkCanDelete allows,
     * and listeners hear of it after the delete.
     */
    private void deleteArticles(List<CompareBody> compareBodies, boolean isBatchUpdate) {
        if (compareBodies != null && !compareBodies.isEmpty()) {
            for (CompareBody body : compareBodies) {
                if (isBatchUpdate && !syncing) {
                    break;
                }
                Article article = RealmManager.getInstance().getArticleById(body.getArticleId());
                if (article != null) {
                    boolean shouldDelete = checkCanDelete(article, isBatchUpdate);
                    if (shouldDelete) {
                        RealmManager.getInstance().deleteArticle(article.getArticleId());
                        notifyArticleDeleted(article, isBatchUpdate);
                    }
                }
            }
        }
    }

    private void notifyArticleAdded(Article article, boolean isBatchUpdate) {
        for (ArticleSyncListener listener : listeners) {
            if (listener != null) {
                listener.onArticleAdded(article, isBatchUpdate);
            }
        }
    }

    private void notifyArticleUpdated(Article article, boolean isBatchUpdate) {
        for (ArticleSyncListener listener : listeners) {
            if (listener != null) {
                listener.onArticleUpdated(article, isBatchUpdate);
            }
        }
    }

    private void notifyLocalIdsRemoved(List<Long> localIdList) {
        for (ArticleSyncListener listener : listeners) {
            if (listener != null) {
                listener.onLocalIdsRemoved(localIdList);
            }
        }
    }

    /**
     * Every listener is asked even after a refusal; the result is true only when none refuses, so
     * answers true and false give false, and no listeners give true.
     */
    private boolean checkCanDelete(Article article, boolean isBatchUpdate) {
        boolean canDelete = true;
        for (ArticleSyncListener listener : listeners) {
            if (listener != null) {
                boolean shouldDelete = listener.canDelete(article, isBatchUpdate);
                if (!shouldDelete) {
                    canDelete = false;
                }
            }
        }
        return canDelete;
    }

    private void notifyArticleDeleted(Article article, boolean isBatchUpdate) {
        for (ArticleSyncListener listener : listeners) {
            if (listener != null) {
                listener.onArticleDeleted(article, isBatchUpdate);
            }
        }
    }

    private void notifyAllFinished() {
        for (ArticleSyncListener listener : listeners) {
            if (listener != null) {
                listener.onSyncFinished();
            }
        }
    }
}
