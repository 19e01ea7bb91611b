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
import io.realm.ai;

import java.util.List;

/**
 * Realm Wrapper
 */
public class RealmManager {
    /**
     * Realm instances are confined to the thread that opened them, so use this manager only from
     * the thread that called init.
     */
    private static RealmManager instance;
    private Realm realm;

    private RealmManager() {
        realm = Realm.x();
    }

    public static void init() {
        if (instance == null) {
            instance = new RealmManager();
        }
    }

    public static RealmManager getInstance() {
        return instance;
    }

    /**
     * Returns null when no HUser is stored.
     */
    public HUser getUser() {
        HUser user = null;
        HUser userDB = realm.b(HUser.class).i();
        if (userDB != null) {
            user = realm.e(userDB);
        }
        return user;
    }

    public void saveUser(HUser user) {
        insertEntity(user);
    }

    /**
     * A null user is ignored. Unlike saveUser, this goes through upsertEntity.
     */
    public void updateUser(HUser user) {
        if (user != null) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.b(user);
                }
            });
        }
    }

    public void clearUsers() {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.c(HUser.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    public HConfig getConfig() {
        HConfig config = null;
        HConfig configDB = realm.b(HConfig.class).i();
        if (configDB != null) {
            config = realm.e(configDB);
        }
        return config;
    }

    public void saveConfig(HConfig config) {
        insertEntity(config);
    }

    public void clearConfigs() {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.c(HConfig.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    public HAd getAd() {
        HAd ad = null;
        HAd adDB = realm.b(HAd.class).i();
        if (adDB != null) {
            ad = realm.e(adDB);
        }
        return ad;
    }

    public void saveAd(HAd ad) {
        insertEntity(ad);
    }

    public void clearAds() {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.c(HAd.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    private long nextLocalId() {
        // maxIdValue is clamped to at least 0, then incremented. For example, 7 gives 8, -3 gives
        // 1, and null (no articles) gives 1. Ids handed out here are therefore always at least 1.
        Number maxIdValue = realm.b(Article.class).g().d("localId");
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
        Article article = realm.b(Article.class).a("ArticleId", articleId).i();
        if (article != null) {
            return realm.e(article);
        } else {
            return null;
        }
    }

    /**
     * A null article is ignored. Dates are passed through extractParenthesized before any branch,
     * so every stored path keeps the same date form.
     */
    public void saveArticle(Article article) {
        if (article != null) {
            article.setCreateDate(AppUtils.extractParenthesized(article.getCreateDate()));
            article.setModifyDate(AppUtils.extractParenthesized(article.getModifyDate()));

            // An article that already has a localId is written only if that row still exists
            // locally. Otherwise nothing is saved.
            if (article.getLocalId() > 0) {
                Article articleDB = getArticleByLocalId(article.getLocalId());
                if (articleDB != null) {
                    upsertEntity(article);
                }
            } else {
                if (article.getArticleId() > 0) {
                    Article articleDB = getArticleById(article.getArticleId());
                    if (articleDB != null) {
                        // These fields exist only in the local copy. Copying them from articleDB
                        // keeps them from being overwritten when the server version is upserted.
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
                        // A new server article gets a fresh local id before its first insert.
                        article.setLocalId(nextLocalId());
                        insertEntity(article);
                    }
                } else {
                    // An article with neither id is purely local and gets a fresh localId.
                    article.setLocalId(nextLocalId());
                    insertEntity(article);
                }
            }
        }
    }

    /**
     * Does nothing when no article has this ArticleId.
     */
    public void deleteArticle(int articleId) {
        final Article articleDB = realm.b(Article.class).a("ArticleId", articleId).i();
        if (articleDB != null) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    articleDB.deleteFromRealm();
                }
            });
        }
    }

    public void clearArticles() {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.c(Article.class);
            }
        });
    }

    /**
     * [功能说明] 查询指定类型的模板
     */
    public List<Article> getArticlesByType(int articleType) {
        // Newest ModifyDate first. Like the other list getters, this returns null rather than an
        // empty list when nothing matches.
        RealmResults<Article> results = realm.b(Article.class).a("ArticleType", articleType)
                .a("ModifyDate", Sort.DESCENDING);
        return results != null && !results.isEmpty() ? realm.c(results) : null;
    }

    public List<Article> getArticles() {
        RealmResults<Article> results = realm.b(Article.class).g();
        return results != null && !results.isEmpty() ? realm.c(results) : null;
    }

    /**
     * 根据LocalId获取Article
     *
     * @param localId localId
     * @return Article
     */
    public Article getArticleByLocalId(long localId) {
        Article article = realm.b(Article.class).a("localId", localId).i();
        if (article != null) {
            return realm.e(article);
        } else {
            return null;
        }
    }

    public List<Article> getLocalArticles() {
        RealmResults<Article> results = realm.b(Article.class).d("ArticleId", 0).g();
        return results != null && !results.isEmpty() ? realm.c(results) : null;
    }

    // -------------------------------------------------------------------------------------- 分割线

    public void saveLikes(List<HLike> datas) {
        // A null or empty list is a no-op. Each item is inserted in its own transaction, so a
        // failure midway leaves the earlier items stored.
        if (datas != null && !datas.isEmpty()) {
            for (HLike item : datas) {
                insertEntity(item);
            }
        }
    }

    public List<HLike> getLikes() {
        RealmResults<HLike> results = realm.b(HLike.class).g();
        return results != null && !results.isEmpty() ? realm.c(results) : null;
    }

    public void clearLikes() {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.c(HLike.class);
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
        RealmResults<HIndustryCategory> results = realm.b(HIndustryCategory.class).g();
        return results != null && !results.isEmpty() ? realm.c(results) : null;
    }

    public void clearIndustryCategories() {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.c(HIndustryCategory.class);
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
        RealmResults<HUseCategory> results = realm.b(HUseCategory.class).g();
        return results != null && !results.isEmpty() ? realm.c(results) : null;
    }

    public void clearUseCategories() {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.c(HUseCategory.class);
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
        RealmResults<HCustomService> results = realm.b(HCustomService.class).g();
        return results != null && !results.isEmpty() ? realm.c(results) : null;
    }

    public void clearCustomServices() {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.c(HCustomService.class);
            }
        });
    }

    // -------------------------------------------------------------------------------------- 分割线

    private void insertEntity(final ai entity) {
        // Both helpers wrap their write in a Realm.Transaction, because Realm allows writes only
        // inside a transaction.
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.c(entity);
            }
        });
    }

    private void upsertEntity(final ai entity) {
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.b(entity);
            }
        });
    }
}
