/*
 * Uploads one article, found by its local id, and reports the outcome through TaskStatusListener.
 * execute reloads the article from Realm; when its content yields file paths or its ico is an
 * existing file, it first uploads those files one after another and rewrites each local path to
 * its hosted URL before saving. The article is then added or updated on the server depending on
 * whether it has a server id, the server's copy is fetched and saved under the same local id, and
 * an EventBus event is posted. Failed requests retry before DEFERRED is reported; cancel only
 * raises a flag later callbacks check.
 */
package com.nortetec.editor.sync;

import android.text.TextUtils;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.QiNiuToken;
import com.nortetec.editor.data.requestbody.ArticleRequestBody;
import com.nortetec.editor.data.requestbody.UploadBean;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.engine.impl.ServiceManager;
import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.UploadHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UploadTask {

    private static interface UploadListener {
        void onFailure();

        void onSuccess();
    }

    /**
     * Loaded fresh from Realm by each execute; the upload callbacks read and change this in-memory
     * copy.
     */
    private Article article;
    /**
     * Reset by execute; once set, the next callback that checks it reports DONE instead of going
     * on.
     */
    private boolean cancelled;
    /**
     * Shared by uploadNew and updateExisting and never reset, so it counts failed requests over
     * the task's whole life. With MAX_RETRIES 3, failures at counts 0 to 3 retry and the fifth
     * failure reports DEFERRED: five attempts in all, and a rerun after that defers on its first
     * failure.
     */
    private int retryCount;
    private long localId;

    /**
     * The factories set PENDING or DEFERRED and execute sets RUNNING; a run ends with FAILED,
     * SUCCESS, DONE after a noticed cancel, or DEFERRED when retries run out.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_DEFERRED = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_DONE = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_SUCCESS = 5;

    private static final int MAX_RETRIES = 3;

    private int status;
    /**
     * Working copies of content, preview and publish HTML, filled only when files must be
     * uploaded; replaceImageUrl edits them, and they are written back to the article and emptied
     * after the last file.
     */
    private String content;
    private String previewHtml;
    private String publishHtml;

    /**
     * Status starts at 0, which equals STATUS_PENDING.
     */
    public UploadTask(long localId) {
        this.localId = localId;
    }

    public static UploadTask createDeferred(long localId) {
        UploadTask task = new UploadTask(localId);
        task.setStatus(STATUS_DEFERRED);
        return task;
    }

    public static UploadTask createPending(long localId) {
        UploadTask task = new UploadTask(localId);
        task.setStatus(STATUS_PENDING);
        return task;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public long getLocalId() {
        return localId;
    }

    /**
     * No article in Realm reports FAILED synchronously, so the queue's runNext recurses from
     * inside this call. Empty content uploads directly. Otherwise the ico is added only when it
     * names an existing regular file; a null ico makes new File throw NullPointerException, which
     * the catch absorbs.
     */
    public void execute(final TaskStatusListener listener) {
        cancelled = false;
        status = STATUS_RUNNING;
        article = RealmManager.getInstance().getArticleByLocalId(localId);
        if (article == null) {
            status = STATUS_FAILED;
            listener.onStatusChanged(status);
        } else if (TextUtils.isEmpty(article.getContent())) {
            upload(listener);
        } else {
            List<String> imagePaths = new ArrayList<String>();
            imagePaths.addAll(extractImagePaths(article.getContent()));
            try {
                File file = new File(article.getIco());
                if (file.exists() && file.isFile()) {
                    imagePaths.add(article.getIco());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (imagePaths.isEmpty()) {
                upload(listener);
            } else {
                // Snapshots let replaceImageUrl rewrite paths without touching the article until
                // every file has succeeded.
                content = article.getContent();
                previewHtml = article.getPreview2();
                publishHtml = article.getPublishHtml();

                uploadImages(imagePaths, new UploadListener() {
                    @Override

                    public void onFailure() {
                        status = STATUS_FAILED;
                        listener.onStatusChanged(status);
                    }

                    @Override
                    public void onSuccess() {
                        upload(listener);
                    }
                });
            }
        }
    }

    /**
     * Only sets the flag; requests already sent keep running, and the task notices at its next
     * checking callback.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * A missing server id is sent as -1; null or empty content, ico and cover image are each sent
     * as a single space.
     */
    private UploadBean toUploadBean(Article article) {
        UploadBean uploadBean = new UploadBean();
        uploadBean.ArticleId = article.getArticleId() > 0 ? article.getArticleId() : -1;
        uploadBean.Title = article.getTitle();
        uploadBean.Content = TextUtils.isEmpty(article.getContent()) ? " " : article.getContent();
        uploadBean.Author = article.getAuthor();
        uploadBean.Ico = TextUtils.isEmpty(article.getIco()) ? " " : article.getIco();
        uploadBean.CoverImg = TextUtils.isEmpty(article.getCoverImg()) ? " " : article.getCoverImg();
        uploadBean.State = article.getState();
        uploadBean.PublishArticleType = article.getPublishArticleType();
        uploadBean.PublishHtml = article.getPublishHtml();
        uploadBean.PublishPic = article.getPublishPic();
        uploadBean.PublishWebFontHtml = article.getPublishWebFontHtml();
        uploadBean.SkinId = article.getSkinId();
        uploadBean.Summary = article.getSummary();
        uploadBean.ArticleType = article.getArticleType();
        uploadBean.IsRecommend = article.getIsRecommend();
        uploadBean.IsTitleCustom = article.getIsTitleCustom();
        uploadBean.TemplateId = article.getTemplateId();
        uploadBean.IsCustomTitleAndIco = article.getIsCustomTitleAndIco();
        return uploadBean;
    }

    /**
     * Dates are sent as the long parsed from AppUtils.extractParenthesized plus
     * AppUtils.EIGHT_HOURS_MS, and returned dates get it subtracted, so a round trip keeps the
     * value: with offset E, 1000 goes out as 1000+E and 1000+E comes back as 1000.
     */
    private void uploadNew(final TaskStatusListener listener) {
        ArticleRequestBody body = new ArticleRequestBody();
        long timeOffset = AppUtils.EIGHT_HOURS_MS;
        body.setArticle(toUploadBean(article));
        body.setCreateDate(String.valueOf(Long.parseLong(AppUtils.extractParenthesized(article.getCreateDate())) + timeOffset));
        body.setModifyDate(String.valueOf(Long.parseLong(AppUtils.extractParenthesized(article.getModifyDate())) + timeOffset));

        ApiClient.getInstance().addArticle(body, new ItemCallbackAdapter<Integer>() {
            @Override
            public void onSuccess(Integer articleId) {
                // Cancelled after the server accepted the article: reports DONE and never records
                // the returned id.
                if (cancelled) {
                    status = STATUS_DONE;
                    listener.onStatusChanged(status);
                } else if (articleId <= 0) {
                    status = STATUS_FAILED;
                    listener.onStatusChanged(status);
                } else {
                    // The id reaches Realm only through the server copy saved in the detail
                    // callback.
                    article.setArticleId(articleId);
                    ApiClient.getInstance().getArticleDetail(articleId, new ItemCallbackAdapter<Article>() {
                        @Override
                        public void onSuccess(Article model) {
                            // The server copy replaces the stored article but keeps this task's
                            // local id and the local groupPic, preview2 and replacedQRCode values.
                            if (model != null) {
                                model.setLocalId(localId);
                                model.setGroupPic(article.getGroupPic());
                                model.setPreview2(article.getPreview2());
                                model.setReplacedQRCode(article.isReplacedQRCode());
                                long timeOffset = AppUtils.EIGHT_HOURS_MS;
                                model.setCreateDate(String.valueOf(Long.parseLong(AppUtils.extractParenthesized(model.getCreateDate())) - timeOffset));
                                model.setModifyDate(String.valueOf(Long.parseLong(AppUtils.extractParenthesized(model.getModifyDate())) - timeOffset));
                                RealmManager.getInstance().saveArticle(model);
                                postSystemEvent(model);
                                onSaved(model);
                            } else {
                                postSystemEvent(article);
                            }
                            status = STATUS_SUCCESS;
                            listener.onStatusChanged(status);
                        }

                        @Override
                        public void showMessage(String msg) {
                            status = STATUS_SUCCESS;
                            listener.onStatusChanged(status);
                            postSystemEvent(article);
                        }
                    });
                }
            }

            // Each retry rebuilds the request body from the same in-memory article.
            @Override
            public void showMessage(String msg) {
                if (retryCount <= MAX_RETRIES) {
                    retryCount++;
                    uploadNew(listener);
                } else {
                    status = STATUS_DEFERRED;
                    listener.onStatusChanged(status);
                }
            }
        });
    }

    /**
     * Empty; called after each server copy is saved.
     */
    private void onSaved(Article model) {
    }

    /**
     * Same flow as uploadNew for an article that already has a server id, so the detail is fetched
     * by that existing id rather than a returned one.
     */
    private void updateExisting(final TaskStatusListener listener) {
        ArticleRequestBody body = new ArticleRequestBody();
        long timeOffset = AppUtils.EIGHT_HOURS_MS;
        body.setArticle(toUploadBean(article));
        body.setCreateDate(String.valueOf(Long.parseLong(AppUtils.extractParenthesized(article.getCreateDate())) + timeOffset));
        body.setModifyDate(String.valueOf(Long.parseLong(AppUtils.extractParenthesized(article.getModifyDate())) + timeOffset));

        ApiClient.getInstance().updateArticle(body, new ItemCallbackAdapter<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (cancelled) {
                    status = STATUS_DONE;
                    listener.onStatusChanged(status);
                } else {
                    ApiClient.getInstance().getArticleDetail(article.getArticleId(), new ItemCallbackAdapter<Article>() {
                        @Override
                        public void onSuccess(Article model) {
                            if (model != null) {
                                model.setLocalId(localId);
                                model.setGroupPic(article.getGroupPic());
                                model.setPreview2(article.getPreview2());
                                model.setReplacedQRCode(article.isReplacedQRCode());
                                long timeOffset = AppUtils.EIGHT_HOURS_MS;
                                model.setCreateDate(String.valueOf(Long.parseLong(AppUtils.extractParenthesized(model.getCreateDate())) - timeOffset));
                                model.setModifyDate(String.valueOf(Long.parseLong(AppUtils.extractParenthesized(model.getModifyDate())) - timeOffset));
                                RealmManager.getInstance().saveArticle(model);

                                postSystemEvent(model);
                                onSaved(model);
                            } else {
                                postSystemEvent(article);
                            }
                            status = STATUS_SUCCESS;
                            listener.onStatusChanged(status);
                        }

                        @Override
                        public void showMessage(String msg) {
                            status = STATUS_SUCCESS;
                            listener.onStatusChanged(status);
                            postSystemEvent(article);
                        }
                    });
                }
            }

            @Override
            public void showMessage(String msg) {
                if (retryCount <= MAX_RETRIES) {
                    retryCount++;
                    updateExisting(listener);
                } else {
                    status = STATUS_DEFERRED;
                    listener.onStatusChanged(status);
                }
            }
        });
    }

    /**
     * articleId above 0 means the server already has the article; 0 or below means it must be
     * added.
     */
    private void upload(TaskStatusListener listener) {
        if (article.getArticleId() > 0) {
            updateExisting(listener);
        } else {
            uploadNew(listener);
        }
    }

    /**
     * Fetches a fresh token, with handleToken running on an io scheduler thread, stores the image
     * and video tokens in AppPreferences, then uploads from index 0. A request error, a null token
     * or a cancel ends in onFailure. Callers pass a non-empty list, since index 0 is read.
     */
    private void uploadImages(final List<String> images, final UploadListener listener) {
        ServiceManager.getInstance().getApiService().getQiNiuToken().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object object) {
                handleToken((QiNiuToken) object);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                status = STATUS_FAILED;
                listener.onFailure();
            }

            public void handleToken(QiNiuToken qiNiuToken) {
                if (cancelled) {
                    status = STATUS_DONE;
                    listener.onFailure();
                } else if (qiNiuToken == null) {
                    status = STATUS_FAILED;
                    listener.onFailure();
                } else {
                    AppPreferences.getInstance().setQiNiuImageToken(qiNiuToken.getImgtoken());
                    AppPreferences.getInstance().setQiNiuVideoToken(qiNiuToken.getVediotoken());
                    uploadImageAt(images, 0, listener);
                }
            }
        });
    }

    private void uploadImageAt(final List<String> images, final int index, final UploadListener listener) {
        final String localpath = images.get(index);
        String path = localpath;
        if (localpath.startsWith("file://")) {
            path = localpath.substring(7);
        }

        String type = localpath.substring(localpath.lastIndexOf(".") + 1, localpath.length());
        UploadHelper.uploadFile(path, type, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (cancelled) {
                    status = STATUS_DONE;
                    listener.onFailure();
                } else if (info.isOK()) {
                    // The hosted URL is QINIU_HOST_URL followed by the key the storage service
                    // returned.
                    replaceImageUrl(localpath, AppConstants.QINIU_HOST_URL + key);

                    int next = index + 1;
                    if (next < images.size()) {
                        uploadImageAt(images, next, listener);
                    } else {
                        article.setContent(content);
                        article.setPreview2(previewHtml);
                        article.setPublishHtml(publishHtml);

                        UploadTask.this.content = "";
                        UploadTask.this.previewHtml = "";
                        UploadTask.this.publishHtml = "";
                        RealmManager.getInstance().saveArticle(article);
                        listener.onSuccess();
                    }
                } else {
                    // A failed file stops the chain; the working copies are never written back,
                    // and ico or cover changes stay only on the in-memory article, which the next
                    // execute reloads from Realm.
                    status = STATUS_FAILED;
                    listener.onFailure();
                }
            }
        }, null);
    }

    /**
     * Every occurrence is replaced. publishHtml and previewHtml may be empty and are then left as they are.
     */
    private void replaceImageUrl(String localPath, String url) {
        // content is never empty here, since file uploads start only for articles with content;
        // ico and cover change only on an exact match.
        content = content.replace(localPath, url);
        if (!TextUtils.isEmpty(publishHtml)) {
            publishHtml = publishHtml.replace(localPath, url);
        }
        if (!TextUtils.isEmpty(previewHtml)) {
            previewHtml = previewHtml.replace(localPath, url);
        }
        if (TextUtils.equals(localPath, article.getIco())) {
            article.setIco(url);
        }
        if (TextUtils.equals(localPath, article.getCoverImg())) {
            article.setCoverImg(url);
        }
    }

    /**
     * Null or empty content returns an empty list without calling AppUtils.extractFileUrls.
     */
    private List<String> extractImagePaths(String content) {
        List<String> paths = new ArrayList<String>();
        if (!TextUtils.isEmpty(content)) {
            paths = AppUtils.extractFileUrls(content);
        }
        return paths;
    }

    /**
     * Article type 0 posts 1013 with the article; any other type posts 1014 without it.
     */
    private void postSystemEvent(Article model) {
        if (model.getArticleType() == 0) {
            EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_LOCAL_ARTICLE_CHANGED, model));
        } else {
            EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_LOCAL_IMAGE_CARD_CHANGED));
        }
    }
}
