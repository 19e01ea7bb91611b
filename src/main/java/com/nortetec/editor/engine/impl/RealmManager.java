/*
 * Wraps one default Realm opened by init and offers typed save, read and clear calls for the user,
 * config, ad, articles, likes, and the category and service lists. Reads return detached copies
 * from copyFromRealm, so callers can keep and change them outside a transaction. List reads return
 * null rather than an empty list when nothing matches. Writes run inside executeTransaction,
 * mostly through insertEntity (copyToRealm) or upsertEntity (copyToRealmOrUpdate). Articles carry
 * a local id from nextLocalId, and saveArticle merges an incoming server article with fields kept
 * in the stored row.
 */
package com.nortetec.editor.engine.impl;

import com.nortetec.editor.data.HAd;
import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.data.HCustomService;
import com.nortetec.editor.data.HIndustryCategory;
import com.nortetec.editor.data.HLike;
import com.nortetec.editor.data.HUseCategory;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.util.AppUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.RealmModel;

import java.util.List;

/**
 * Realm Wrapper
 */
public class RealmManager {
    private static RealmManager instance;
    /**
     * A Realm instance is bound to the thread that opened it, so every method here must run on the
     * thread that called init.
     */
    private Realm realm;

    private RealmManager() {
        // Realm must already be initialised with a default configuration before init is called.
        realm = Realm.getDefaultInstance();
    }

    public static void init() {
        if (instance == null) {
            instance = new RealmManager();
        }
    }

    public static RealmManager getInstance() {
        return instance;
    }

    public HUser getUser() {
        HUser user = null;
        // Only the first stored user is returned, or null when none is stored.
        HUser userDB = realm.where(HUser.class).findFirst();
        if (userDB != null) {
            user = realm.copyFromRealm(userDB);
        }
        return user;
    }

    public void saveUser(HUser user) {
        // Plain insert: if HUser has a primary key and that user is already stored, copyToRealm
        // throws; updateUser is the upsert path.
        insertEntity(user);
    }

    public void updateUser(HUser user) {
        if (user != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Runs copyToRealmOrUpdate on the passed object; a null user is skipped above.
                    realm.copyToRealmOrUpdate(user);
                }
            });
        }
    }

    public void clearUsers() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(HUser.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    public HConfig getConfig() {
        HConfig config = null;
        // Single-row read like getUser: the first HConfig copied out, or null.
        HConfig configDB = realm.where(HConfig.class).findFirst();
        if (configDB != null) {
            config = realm.copyFromRealm(configDB);
        }
        return config;
    }

    public void saveConfig(HConfig config) {
        insertEntity(config);
    }

    public void clearConfigs() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(HConfig.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    public HAd getAd() {
        HAd ad = null;
        // Same single-row pattern: the first HAd copied out, or null.
        HAd adDB = realm.where(HAd.class).findFirst();
        if (adDB != null) {
            ad = realm.copyFromRealm(adDB);
        }
        return ad;
    }

    public void saveAd(HAd ad) {
        insertEntity(ad);
    }

    public void clearAds() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(HAd.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    private long nextLocalId() {
        // Takes the largest localId over all articles, clamps a negative maximum to 0 and adds 1.
        // Example: stored ids 3 and 7 give 8; a maximum of -2 gives 1; an empty table makes max
        // return null, and the result is 1.
        Number maxIdValue = realm.where(Article.class).findAll().max("localId");
        if (maxIdValue != null) {
            long maxId = maxIdValue.longValue() < 0 ? 0 : maxIdValue.longValue();
            return maxId + 1;
        }
        return 1;
    }

    /**
     * 根据ArticleId获取Article
     *
     * @param articleId articleId
     * @return Article
     */
    public Article getArticleById(int articleId) {
        Article article = realm.where(Article.class).equalTo("ArticleId", articleId).findFirst();
        if (article != null) {
            // Copied so the caller can use it after the Realm changes or outside a transaction.
            return realm.copyFromRealm(article);
        } else {
            return null;
        }
    }

    public void saveArticle(Article article) {
        if (article != null) {
            // Both dates pass through AppUtils.extractParenthesized before any branch, so they are
            // stored in that form whichever way the article is saved.
            article.setCreateDate(AppUtils.extractParenthesized(article.getCreateDate()));
            article.setModifyDate(AppUtils.extractParenthesized(article.getModifyDate()));

            // A positive localId means the caller already holds a local row. That row is updated
            // only if it exists; otherwise the article is not saved at all.
            if (article.getLocalId() > 0) {
                Article articleDB = getArticleByLocalId(article.getLocalId());
                if (articleDB != null) {
                    upsertEntity(article);
                }
            } else {
                if (article.getArticleId() > 0) {
                    Article articleDB = getArticleById(article.getArticleId());
                    // A known server article takes over the stored localId and the locally kept
                    // fields below, so the upsert does not overwrite them with the incoming
                    // values.
                    if (articleDB != null) {
                        article.setLocalId(articleDB.getLocalId());
                        article.setGroupPic(articleDB.getGroupPic());
                        article.setPreview2(articleDB.getPreview2());
                        article.setFaceShopState(articleDB.getFaceShopState());
                        article.setFaceShopId(articleDB.getFaceShopId());
                        article.setViewCount(articleDB.getViewCount());
                        article.setShareCount(articleDB.getShareCount());
                        article.setUrlShareTxt(articleDB.getUrlShareTxt());
                        article.setReplacedQRCode(articleDB.isReplacedQRCode());

                        upsertEntity(article);
                    } else {
                        // A server article not yet stored gets a fresh localId and is inserted.
                        article.setLocalId(nextLocalId());
                        insertEntity(article);
                    }
                } else {
                    // An ArticleId of 0 or below marks an article with no server id; it also gets
                    // a fresh localId, for example 1 in an empty table.
                    article.setLocalId(nextLocalId());
                    insertEntity(article);
                }
            }
        }
    }

    public void deleteArticle(int articleId) {
        // The managed object is fetched rather than a copy, because deleteFromRealm works only on
        // managed objects. Only the first match is deleted, and a missing id does nothing.
        final Article articleDB = realm.where(Article.class).equalTo("ArticleId", articleId).findFirst();
        if (articleDB != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    articleDB.deleteFromRealm();
                }
            });
        }
    }

    public void clearArticles() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(Article.class);
            }
        });
    }

    /**
     * [功能说明] 查询指定类型的模板
     */
    public List<Article> getArticlesByType(int articleType) {
        // Sorted with the newest ModifyDate first.
        RealmResults<Article> results = realm.where(Article.class).equalTo("ArticleType", articleType)
                .sort("ModifyDate", Sort.DESCENDING).findAll();
        // Returns null, not an empty list, when no article has that type.
        return results != null && !results.isEmpty() ? realm.copyFromRealm(results) : null;
    }

    public List<Article> getArticles() {
        RealmResults<Article> results = realm.where(Article.class).findAll();
        return results != null && !results.isEmpty() ? realm.copyFromRealm(results) : null;
    }

    /**
     * 根据LocalId获取Article
     *
     * @param localId localId
     * @return Article
     */
    public Article getArticleByLocalId(long localId) {
        Article article = realm.where(Article.class).equalTo("localId", localId).findFirst();
        if (article != null) {
            return realm.copyFromRealm(article);
        } else {
            return null;
        }
    }

    public List<Article> getLocalArticles() {
        // An ArticleId of 0 or below selects articles never given a server id, the same rule
        // saveArticle uses for local-only articles.
        RealmResults<Article> results = realm.where(Article.class).lessThanOrEqualTo("ArticleId", 0).findAll();
        return results != null && !results.isEmpty() ? realm.copyFromRealm(results) : null;
    }

    // -------------------------------------------------------------------------------------- 分割线

    public void saveLikes(List<HLike> datas) {
        if (datas != null && !datas.isEmpty()) {
            // Each item is inserted in its own transaction, so if one insert throws, the items
            // before it stay saved; a null or empty list does nothing.
            for (HLike item : datas) {
                insertEntity(item);
            }
        }
    }

    public List<HLike> getLikes() {
        RealmResults<HLike> results = realm.where(HLike.class).findAll();
        return results != null && !results.isEmpty() ? realm.copyFromRealm(results) : null;
    }

    public void clearLikes() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(HLike.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    public void saveIndustryCategories(List<HIndustryCategory> datas) {
        if (datas != null && !datas.isEmpty()) {
            for (HIndustryCategory item : datas) {
                insertEntity(item);
            }
        }
    }

    public List<HIndustryCategory> getIndustryCategories() {
        RealmResults<HIndustryCategory> results = realm.where(HIndustryCategory.class).findAll();
        return results != null && !results.isEmpty() ? realm.copyFromRealm(results) : null;
    }

    public void clearIndustryCategories() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(HIndustryCategory.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    public void saveUseCategories(List<HUseCategory> datas) {
        if (datas != null && !datas.isEmpty()) {
            for (HUseCategory item : datas) {
                insertEntity(item);
            }
        }
    }

    public List<HUseCategory> getUseCategories() {
        RealmResults<HUseCategory> results = realm.where(HUseCategory.class).findAll();
        return results != null && !results.isEmpty() ? realm.copyFromRealm(results) : null;
    }

    public void clearUseCategories() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(HUseCategory.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    public void saveCustomServices(List<HCustomService> datas) {
        if (datas != null && !datas.isEmpty()) {
            for (HCustomService item : datas) {
                insertEntity(item);
            }
        }
    }

    public List<HCustomService> getCustomServices() {
        RealmResults<HCustomService> results = realm.where(HCustomService.class).findAll();
        return results != null && !results.isEmpty() ? realm.copyFromRealm(results) : null;
    }

    public void clearCustomServices() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(HCustomService.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    private void insertEntity(final RealmModel entity) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealm throws if the model has a primary key whose value is already stored.
                realm.copyToRealm(entity);
            }
        });
    }

    private void upsertEntity(final RealmModel entity) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate requires the model class to declare a primary key, and it
                // replaces the stored row that has that key.
                realm.copyToRealmOrUpdate(entity);
            }
        });
    }
}
