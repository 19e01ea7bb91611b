/*
 * Checks RealmManager's draft storage: local ids are handed out on save, and server copies merge
 * by article id while keeping local-only fields. It also checks the queries for local-only
 * articles and for one type ordered newest first. Dates are given in the "/Date(ms+0800)/" form,
 * which the store keeps as the bare millisecond number.
 */
package com.nortetec.editor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.testing.AppTestBase;

import org.junit.Test;

import java.util.List;

/** The draft rules that the editor and the sync rest on, through the Realm stand-in. */
public class RealmManagerTest extends AppTestBase {

    /**
     * Builds an unsaved article; an articleId of 0 or -1 is counted as local-only by
     * getLocalArticles.
     */
    private static Article article(int articleId, int type, String modifyDate) {
        Article a = new Article();
        a.setArticleId(articleId);
        a.setArticleType(type);
        a.setCreateDate("/Date(1000+0800)/");
        a.setModifyDate(modifyDate);
        return a;
    }

    @Test
    public void newDraftsTakeTheNextLocalIdAndServerCopiesKeepLocalFields() {
        RealmManager realm = RealmManager.getInstance();
        realm.saveArticle(article(0, 1, "/Date(2000+0800)/"));
        realm.saveArticle(article(-1, 1, "/Date(3000+0800)/"));
        Article fromServer = article(42, 1, "/Date(4000+0800)/");
        fromServer.setPreview2("local-preview");
        realm.saveArticle(fromServer);
        // Local ids follow save order, so after two drafts the third save gets 3.
        assertEquals(3, realm.getArticleById(42).getLocalId());

        Article update = article(42, 1, "/Date(5000+0800)/");
        update.setTitle("changed on the server");
        // This has the same article id as the stored copy, so it replaces that row. The local id
        // and preview2 survive, the title and modify date come from the update, and the count
        // stays at 3.
        realm.saveArticle(update);
        Article stored = realm.getArticleById(42);
        assertEquals(3, stored.getLocalId());
        assertEquals("local-preview", stored.getPreview2());
        assertEquals("changed on the server", stored.getTitle());
        assertEquals("5000", stored.getModifyDate());
        assertEquals(3, realm.getArticles().size());
    }

    @Test
    public void localOnlyArticlesAndNewestFirst() {
        RealmManager realm = RealmManager.getInstance();
        // An empty store answers null here rather than an empty list.
        assertNull(realm.getLocalArticles());
        realm.saveArticle(article(0, 1, "/Date(2000+0800)/"));
        realm.saveArticle(article(-1, 2, "/Date(9000+0800)/"));
        realm.saveArticle(article(7, 1, "/Date(8000+0800)/"));
        realm.saveArticle(article(8, 1, "/Date(5000+0800)/"));

        assertEquals(2, realm.getLocalArticles().size());
        // The type 2 article is left out despite having the newest date. The rest are ordered by
        // modify date 8000, 5000, 2000, which gives ids 7, 8, 0.
        List<Article> drafts = realm.getArticlesByType(1);
        assertEquals(3, drafts.size());
        assertEquals(7, drafts.get(0).getArticleId());
        assertEquals(8, drafts.get(1).getArticleId());
        assertEquals(0, drafts.get(2).getArticleId());
    }
}
