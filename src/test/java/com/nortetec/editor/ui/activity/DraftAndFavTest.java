/*
 * Covers the drafts and favourites screens reached from HFavAndDraftActivity. open clicks an
 * entry, builds the started screen and gives it 200 ms of looper time. The local click lays out a
 * RecyclerView at 1080 by 1920 and taps an item or a view inside it. The tests check that a draft
 * opens the editor and preview together, that favourites list newest first and can be removed, and
 * that a preview destroyed before its detail answers still stores the fetched content.
 */
package com.nortetec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.engine.ApiService;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.engine.impl.ServiceManager;
import com.nortetec.editor.sync.ArticleSyncManager;
import com.nortetec.editor.sync.UploadQueue;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.editor.pic.HEditorPicCardActivity;
import com.nortetec.editor.ui.editor.preview.PreviewActivity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class DraftAndFavTest extends AppTestBase {

    /**
     * Idles the looper after the click so a posted start has happened before the intent is read.
     */
    static <T extends android.app.Activity> T open(HFavAndDraftActivity entry, int item, Class<T> cls) {
        entry.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return screen;
    }

    /**
     * Differs from the base click: id 0 taps the whole item, and any other id taps that view
     * inside the item.
     */
    static void click(RecyclerView grid, int position, int id) {
        // Exact measure specs give the list a real size so view holders are bound; without a
        // layout, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draftOpensTheEditorUnderItsPreview() {
        loginAs("13800110005");
        // Waits until ArticleSyncManager is no longer syncing before the draft is saved.
        waitUntil(() -> !ArticleSyncManager.getInstance().isSyncing());
        Article draft = new Article();
        draft.setArticleType(1);
        draft.setTitle("card");
        draft.setCreateDate(String.valueOf(System.currentTimeMillis()));
        draft.setModifyDate(draft.getCreateDate());
        // Saved only locally; the wait below watches it gain a server article id.
        RealmManager.getInstance().saveArticle(draft);

        HFavAndDraftActivity entry = Robolectric.buildActivity(HFavAndDraftActivity.class).setup().get();
        HMyDraftActivity drafts = open(entry, R.id.draft_view, HMyDraftActivity.class);
        RecyclerView grid = drafts.findViewById(R.id.recycler_view);
        // The list must show the draft, and the draft must have a server id, before it is tapped.
        waitUntil(() -> grid.getAdapter().getItemCount() == 1
                && RealmManager.getInstance().getArticleByLocalId(draft.getLocalId()).getArticleId() > 0);

        click(grid, 0, 0);
        // startActivities([editor, preview]): Robolectric hands back the last started first.
        Intent preview = shadowOf(drafts).getNextStartedActivity();
        Intent editor = shadowOf(drafts).getNextStartedActivity();
        assertEquals(HEditorPicCardActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the draft itself through the article_tag extra.
        assertEquals("card", ((Article) preview.getSerializableExtra("article_tag")).getTitle());

        drafts.findViewById(R.id.close).performClick();
        // Closing the drafts screen also finishes the entry screen.
        assertTrue(drafts.isFinishing() && entry.isFinishing());
    }

    @Test
    public void favouritesListNewestFirstAndUnfavourite() {
        loginAs("13800110006");
        for (long id : new long[]{1, 2}) {
            // Favourites templates 1 and 2 on the server in that order, so 2 is the newest.
            answer(callback -> ApiClient.getInstance().collectArticle(id, callback));
        }

        HFavAndDraftActivity entry = Robolectric.buildActivity(HFavAndDraftActivity.class).setup().get();
        HMyFavActivity favs = open(entry, R.id.fav_view, HMyFavActivity.class);
        RecyclerView grid = favs.findViewById(R.id.recycler_view);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);

        // Unfavourites position 0, which is template 2 when the list is newest first.
        click(grid, 0, R.id.fav_view);
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Gives the list time to reload after the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        click(grid, 0, R.id.base_view);
        HTemplate left = shadowOf(favs).getNextStartedActivity().getParcelableExtra("template_tag");
        // Only template 1 remains, both in the list and in the server's favourites.
        assertEquals(1, left.TemplateId);
        assertTrue(server().userState("13800110006").contains("\"favourites\":[1]"));
    }

    @Test
    public void draftPreviewLeftBeforeItsContentArrivesStillSavesIt() throws Exception {
        loginAs("13800110008");
        waitUntil(() -> !ArticleSyncManager.getInstance().isSyncing());
        Article draft = new Article();
        draft.setArticleType(1);
        draft.setTitle("card");
        draft.setContent("<div>card</div>");
        draft.setCreateDate(String.valueOf(System.currentTimeMillis()));
        draft.setModifyDate(draft.getCreateDate());
        // Queued for upload; the wait below watches it gain a server article id.
        UploadQueue.getInstance().enqueueArticle(draft, true);
        waitUntil(() -> RealmManager.getInstance().getArticleByLocalId(draft.getLocalId()).getArticleId() > 0);
        // a draft known by its id only, as on another device before its content is fetched
        Article known = RealmManager.getInstance().getArticleByLocalId(draft.getLocalId());
        // The local copy is saved with empty content, so the preview has to fetch the detail.
        known.setContent("");
        RealmManager.getInstance().saveArticle(known);

        // the detail answer waits until the screen is gone
        Field f = ServiceManager.class.getDeclaredField("apiService");
        f.setAccessible(true);
        // The real service is kept, and the proxy forwards every call to it.
        ApiService real = (ApiService) f.get(ServiceManager.getInstance());
        BehaviorSubject<Boolean> left = BehaviorSubject.create();
        // Only postArticleDetail2 is wrapped in delaySubscription(left), so its request is not
        // made until left emits; every other method goes straight to the real service.
        f.set(ServiceManager.getInstance(), Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, (p, m, args) -> m.getName().equals("postArticleDetail2")
                        ? ((Observable<?>) m.invoke(real, args)).delaySubscription(left) : m.invoke(real, args)));
        Intent intent = new Intent().putExtra("article_tag", known).putExtra("preview_from", 1);
        ActivityController<PreviewActivity> preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        // The screen is destroyed before left fires, so the detail answer arrives after
        // destruction.
        preview.pause().stop().destroy();
        left.onNext(true);

        // The content is restored from the fetched detail even though the screen is gone.
        waitUntil(() -> !RealmManager.getInstance().getArticleByLocalId(draft.getLocalId()).getContent().isEmpty());
        // The destroyed screen shows no failure toast.
        assertNotEquals("获取文章数据失败", ShadowToast.getTextOfLatestToast());
    }
}
