/*
 * Exercises article sync from end to end. Login, pulls on the drafts screen and the upload queue
 * are driven as the app drives them, and results are read back from RealmManager and from the test
 * server's recorded state. Drafts start with article id -1 and are tracked by their local id, so
 * each test waits until the stored copy holds a positive server id. Tests that need a quiet start
 * first wait for the sync that login triggers to end. One test swaps the ApiService inside
 * ServiceManager through reflection so that a single request is lost.
 */
package com.nortetec.editor.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.requestbody.ArticleRequestBody;
import com.nortetec.editor.data.requestbody.UploadBean;
import com.nortetec.editor.engine.ApiService;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.engine.impl.ServiceManager;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.activity.HMyDraftActivity;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class ArticleSyncTest extends AppTestBase {

    /**
     * The current time in milliseconds serves as both create and modify date, the plain number
     * form the store keeps.
     */
    static Article draft(String content) {
        Article a = new Article();
        a.setArticleType(1);
        a.setPublishArticleType(1);
        a.setArticleId(-1);
        a.setTitle("card");
        a.setContent(content);
        a.setCreateDate(String.valueOf(System.currentTimeMillis()));
        a.setModifyDate(a.getCreateDate());
        return a;
    }

    static Article local(Article a) {
        // Reads the stored copy again, because sync writes the server id and rewritten content
        // there rather than into the object the test holds. It relies on the save having given the
        // passed article its local id.
        return RealmManager.getInstance().getArticleByLocalId(a.getLocalId());
    }

    static File file(String name, byte[] data) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void draftMadeOfflineIsUploadedAtNextSync() throws Exception {
        byte[] photo = {1, 2, 3, 4, 5};
        File image = file("photo11.png", photo);
        File cover = file("cover11.jpg", new byte[]{9, 8, 7});
        Article draft = draft("<div class=\"card\"><img src=\"file://" + image.getPath() + "\"></div>");
        draft.setIco(cover.getPath());
        // what a save in the editor leaves behind when its upload cannot reach the server
        RealmManager.getInstance().saveArticle(draft);

        // Login starts a sync that has to find the offline draft and upload it together with its
        // files.
        loginAs("13800110001");
        waitUntil(() -> local(draft).getArticleId() > 0);
        Article saved = local(draft);
        // Takes the first src attribute of the uploaded content to check that the local image path
        // was replaced.
        Matcher m = Pattern.compile("src=\"([^\"]+)\"").matcher(saved.getContent());
        assertTrue(m.find());
        assertTrue(m.group(1).startsWith(AppConstants.QINIU_HOST_URL));
        // The server must hold exactly the local image's bytes under the rewritten URL, and the
        // cover's bytes under its stored path.
        assertArrayEquals(photo, server().file(m.group(1)));
        assertArrayEquals(new byte[]{9, 8, 7}, server().file(saved.getIco()));
        // The trailing comma stops a shorter id from matching as a prefix of a longer one, for
        // example 4 inside "ArticleId":42.
        assertTrue(server().userState("13800110001").contains("\"ArticleId\":" + saved.getArticleId() + ","));
    }

    @Test
    public void pullOnTheDraftsScreenAddsAndDeletesWhatTheServerChanged() {
        loginAs("13800110002");
        // Waits for the login sync to end so the draft below is the only upload in flight.
        waitUntil(() -> !ArticleSyncManager.getInstance().isSyncing());
        Article draft = draft("<div>one</div>");
        UploadQueue.getInstance().enqueueArticle(draft, true);
        waitUntil(() -> local(draft).getArticleId() > 0);
        int id = local(draft).getArticleId();

        HMyDraftActivity screen = Robolectric.buildActivity(HMyDraftActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // Advances the main looper clock by 200 ms so delayed posts from the screen's setup can
        // run before the grid is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);

        // meanwhile another device makes a card, then this one is deleted there
        UploadBean other = new UploadBean();
        other.ArticleType = 1;
        other.Title = "two";
        other.Content = "<div>two</div>";
        ArticleRequestBody body = new ArticleRequestBody();
        body.setArticle(other);
        body.setCreateDate(String.valueOf(System.currentTimeMillis()));
        body.setModifyDate(String.valueOf(System.currentTimeMillis()));
        // Adds the card straight through ApiClient, bypassing the local store, so only a pull can
        // bring it onto this device; answer returns its new server id.
        int otherId = answer(callback -> ApiClient.getInstance().addArticle(body, callback));
        pull(screen);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("<div>two</div>", RealmManager.getInstance().getArticleById(otherId).getContent());

        // Removed on the server only; the next pull must drop the local copy and shrink the grid
        // back to one card.
        server().deleteArticle(id);
        pull(screen);
        assertEquals(null, RealmManager.getInstance().getArticleById(id));
        assertEquals(1, grid.getAdapter().getItemCount());
        // With one card left, the empty-state view must stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.no_data_view).getVisibility());
    }

    static void pull(HMyDraftActivity screen) {
        // Starts the refresh that the pull gesture would start, then waits until the sync it
        // triggers ends.
        screen.<PtrFrameLayout>findViewById(R.id.refresh).autoRefresh(false);
        waitUntil(() -> !ArticleSyncManager.getInstance().isSyncing());
    }

    @Test
    public void failedUploadOfNewArticleIsRetriedAsNew() throws Exception {
        loginAs("13800110003");
        waitUntil(() -> !ArticleSyncManager.getInstance().isSyncing());
        // the first addArticle is lost on the network
        Field f = ServiceManager.class.getDeclaredField("apiService");
        f.setAccessible(true);
        ApiService real = (ApiService) f.get(ServiceManager.getInstance());
        AtomicInteger adds = new AtomicInteger();
        // The proxy forwards every call to the real service except the first addArticle, which
        // fails with an IOException. The counter only moves for addArticle, since && stops
        // evaluating on any other method name.
        f.set(ServiceManager.getInstance(), Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, (p, m, args) -> m.getName().equals("addArticle")
                        && adds.getAndIncrement() == 0 ? Observable.error(new IOException("reset")) : m.invoke(real, args)));

        Article draft = draft("<div>retry</div>");
        UploadQueue.getInstance().enqueueArticle(draft, true);
        waitUntil(() -> local(draft).getArticleId() > 0);
        // Two calls: the lost one and the retry. The server's record of the new id shows that the
        // retry created the article.
        assertEquals(2, adds.get());
        assertTrue(server().userState("13800110003").contains("\"ArticleId\":" + local(draft).getArticleId() + ","));
    }

    @Test
    public void unsupportedFileDoesNotStallTheQueue() throws Exception {
        loginAs("13800110004");
        waitUntil(() -> !ArticleSyncManager.getInstance().isSyncing());
        File sound = file("sound11.mp3", new byte[]{1});
        // A draft pointing at an .mp3 file, queued ahead of a plain draft.
        Article withSound = draft("<audio src=\"file://" + sound.getPath() + "\"></audio>");
        Article plain = draft("<div>plain</div>");
        UploadQueue.getInstance().enqueueArticle(withSound, true);
        UploadQueue.getInstance().enqueueArticle(plain, true);
        // The plain draft reaching the server shows the queue moved past the audio draft, which
        // must also have been removed from the queue.
        waitUntil(() -> local(plain).getArticleId() > 0);
        assertFalse(UploadQueue.getInstance().contains(withSound.getLocalId()));
    }

    @Test
    public void prioritizedIdleHeadRunsFirst() {
        loginAs("13800110007");
        waitUntil(() -> !ArticleSyncManager.getInstance().isSyncing());
        Article first = draft("<div>first</div>");
        Article second = draft("<div>second</div>");
        RealmManager.getInstance().saveArticle(first);
        RealmManager.getInstance().saveArticle(second);
        // Both drafts are saved first and then queued by local id, in this order.
        UploadQueue.getInstance().enqueueLocalIds(Arrays.asList(first.getLocalId(), second.getLocalId()));

        UploadQueue.getInstance().prioritize(first.getLocalId());
        // Checked right after prioritize, before the looper runs, so the first task's status must
        // already be running at this point.
        assertEquals(UploadTask.STATUS_RUNNING, UploadQueue.getInstance().getTask(first.getLocalId()).getStatus());
        // Both drafts must still reach the server afterwards.
        waitUntil(() -> local(first).getArticleId() > 0 && local(second).getArticleId() > 0);
    }
}
