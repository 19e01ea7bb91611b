/*
 * Drives the card editor screens end to end under Robolectric, with the test playing the page
 * inside each editor web view. ScriptLog is installed for every WebView through @Config and
 * records every evaluateJavascript call, so sentBlocks can read all block updates. answer feeds a
 * reply to the newest pending callback and then drains the main looper. Each test logs in a user,
 * mostly with company fields through loginWithCompany, and then asserts on scripts sent, started
 * intents, toasts, and what RealmManager and UploadQueue hold. Replies must follow the order in
 * which the editor issues its scripts, because only the last callback can be reached.
 */
package com.nortetec.editor.ui.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.PicCardContentInfo;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.sync.UploadQueue;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.activity.HAutoCreate2Activity;
import com.nortetec.editor.ui.activity.HPrintActivity;
import com.nortetec.editor.ui.editor.pic.HEditorPicCardActivity;
import com.nortetec.editor.ui.editor.preview.PreviewActivity;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.editor.ui.webview.EditorView;
import com.nortetec.editor.ui.webview.JsBridge;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The card editor, its preview and share and auto-create. The page in the editor
 * runs no script here: the test answers each script as the editor page would.
 */
@Config(shadows = CardEditorJobsTest.ScriptLog.class)
public class CardEditorJobsTest extends AppTestBase {

    /** Keeps every script a web view is asked to run, not only the last one. */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        /**
         * Filled in call order; sentBlocks scans the whole list because later scripts would hide
         * earlier block updates from getLastEvaluatedJavascript.
         */
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Recorded before the superclass call, so the base shadow still tracks the last script
            // and its callback, which answer relies on.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Gson wraps the JSON array text in a quoted, escaped string literal, which is how an
     * evaluateJavascript callback delivers a string result. The tests expect only the two
     * fontblocks that carry a block_flag to come back filled with company name and phone; the
     * third fontblock and the imageblock have no flag.
     */
    private static final String BLOCKS = new Gson().toJson("[{\"core_id\":\"n\",\"core_type\":\"fontblock\",\"block_flag\":\"1\",\"content\":\"公司名称\"},"
            + "{\"core_id\":\"t\",\"core_type\":\"fontblock\",\"block_flag\":\"4\",\"content\":\"电话\"},"
            + "{\"core_id\":\"h\",\"core_type\":\"fontblock\",\"content\":\"开业大吉\"},"
            + "{\"core_id\":\"p\",\"core_type\":\"imageblock\",\"content\":\"a.png\",\"img_w\":\"480\",\"img_h\":\"360\"}]");

    private static ScriptLog page(EditorView view) {
        return Shadow.extract(view.getChildAt(0));
    }

    /** Answers the last script that waits for a value, as the page would. */
    private static void answer(EditorView view, String value) {
        // The shadow keeps only the most recent callback, so each reply must come after the script
        // it answers; idling lets the editor act on the reply and post its next script before the
        // next answer.
        page(view).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        shadowOf(getMainLooper()).idle();
    }

    /** The engine reports the page loaded. */
    private static void loaded(EditorView view) {
        // Passing a null url calls the client as the engine would at page end; the idle runs
        // whatever the client posts in response.
        page(view).getWebViewClient().onPageFinished((WebView) view.getChildAt(0), null);
        shadowOf(getMainLooper()).idle();
    }

    /** The string a script passes to the call, read as a JS engine reads the literal. */
    private static String argument(String script, String call) {
        StringBuilder text = new StringBuilder();
        // Reading starts right after the call prefix, so the script must begin with it; sentBlocks
        // checks that with startsWith before calling.
        int i = call.length();
        for (char c; (c = script.charAt(i)) != '"'; i++) {
            // A backslash makes the following character literal, and the loop stops at the first
            // unescaped quote. Example: for SetActiveBlockText("a\"b"); with that prefix, the loop
            // reads a, then the escaped quote as a plain quote, then b, and stops at the closing
            // quote, returning a"b.
            text.append(c == '\\' ? script.charAt(++i) : c);
        }
        // Checks that the literal is the call's whole and only argument.
        assertEquals(");", script.substring(i + 1));
        return text.toString();
    }

    /** The block infos sent to the page. */
    private static List<PicCardContentInfo> sentBlocks(EditorView view) {
        List<PicCardContentInfo> sent = new ArrayList<>();
        String call = "EditorUtility.UpdateComsListByCoreInfo(\"";
        for (String script : page(view).scripts) {
            // Each matching script carries one JSON array; arrays from several calls are appended
            // in the order the scripts ran.
            if (script.startsWith(call)) {
                sent.addAll(new Gson().<List<PicCardContentInfo>>fromJson(argument(script, call), new TypeToken<List<PicCardContentInfo>>() {}.getType()));
            }
        }
        return sent;
    }

    private static HUser loginWithCompany(String phone) {
        HUser user = loginAs(phone);
        // The embedded double quotes make the name travel through JSON and JS string escaping,
        // which the tests then check arrived intact.
        user.setCompanyName("\"海贝\"餐饮");
        user.setCompanyTel4Act("0571-88886666");
        // Persisted so that the editor, reading the user from RealmManager, sees the company
        // fields.
        RealmManager.getInstance().updateUser(user);
        return user;
    }

    /** Taps the first template on the home screen and opens the editor it starts. */
    private static HEditorPicCardActivity openEditorFromHome() {
        HMainActivity main = Robolectric.buildActivity(HMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Lets the home list's delayed work run before polling for its first row.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HEditorPicCardActivity.class.getName(), intent.getComponent().getClassName());
        // The test expects the home tap to set from_tag to 1, with 0 meaning the extra is absent.
        assertEquals(1, intent.getIntExtra("from_tag", 0));
        // The editor is built from the very intent the home screen started, so its extras reach it
        // unchanged.
        return Robolectric.buildActivity(HEditorPicCardActivity.class, intent).setup().get();
    }

    /** The page reports ready, takes the card and lists its blocks; the baseline html follows. */
    private static EditorView editorReady(HEditorPicCardActivity editor) {
        EditorView view = editor.findViewById(R.id.webview);
        ((JsBridge) page(view).getJavascriptInterface("YYAndroid")).onEditorReady();
        shadowOf(getMainLooper()).idle();
        // The first script after ready must push the card html into the page. The replies then
        // follow the order the editor asks for them: the string true, then BLOCKS for the block
        // listing, then the baseline html.
        assertTrue(page(view).getLastEvaluatedJavascript().startsWith("EditorUtility.SetSuperEditorHtml(\"<div class=\\\"card\\\""));
        answer(view, "\"true\"");
        answer(view, BLOCKS);
        answer(view, "\"<div>card</div>\"");
        return view;
    }

    @Test
    public void templateOpensEditorWhichFillsCompanyBlocksOnceThePageIsReady() {
        loginWithCompany("13800081501");
        HEditorPicCardActivity editor = openEditorFromHome();
        RecyclerView filters = editor.findViewById(R.id.img_filter_rclv);
        RecyclerView borders = editor.findViewById(R.id.style_rclv);
        // Six filter and five border entries are the counts the test expects, and they appear
        // before the page reports ready.
        waitUntil(() -> filters.getAdapter().getItemCount() == 6 && borders.getAdapter().getItemCount() == 5);

        EditorView view = editorReady(editor);
        List<PicCardContentInfo> sent = sentBlocks(view);
        // Only the two flagged blocks are sent back; the unflagged text block and the image keep
        // their content.
        assertEquals(2, sent.size());
        assertEquals("\"海贝\"餐饮", sent.get(0).content);
        // The phone arrives with a label in front of the stored tel.
        assertEquals("电话：0571-88886666", sent.get(1).content);
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.base_info_rclv)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.replace_text_rclv)).getAdapter().getItemCount());

        ((TextView) editor.findViewById(R.id.input)).setText("今日\"特价\" ");
        // Typing into the input pushes the active block's text to the page at once. The test
        // expects the trailing space trimmed and the inner quotes preserved after unescaping.
        assertEquals("今日\"特价\"", argument(page(view).getLastEvaluatedJavascript(), "EditorUtility.SetActiveBlockText(\""));
    }

    @Test
    public void savingAChangedCardStoresTheDraftWithItsCoverAndQueuesIt() {
        loginWithCompany("13800081502");
        HEditorPicCardActivity editor = openEditorFromHome();
        EditorView view = editorReady(editor);

        // Back asks the page for its current html; a reply that differs from the baseline given in
        // editorReady leads to the menu fragment found below.
        editor.onBackPressed();
        answer(view, "\"<div>changed</div>\"");
        ViewGroup menu = (ViewGroup) editor.getFragmentManager().findFragmentByTag("_menu_1").getView();
        ((ViewGroup) menu.getChildAt(0)).getChildAt(0).performClick();
        // The first menu entry is answered with full styled html. The capture view then loads and
        // gets a numeric reply, after which the editor finishes on its own.
        answer(view, "\"<html><style>p{}</style><p>changed</p></html>\"");
        EditorView capture = editor.findViewById(R.id.capture_view);
        loaded(capture);
        answer(capture, "600");
        // One second of looper time lets the cover and the draft be written before the test waits
        // for finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(editor::isFinishing);

        List<Article> drafts = RealmManager.getInstance().getArticles();
        assertEquals(1, drafts.size());
        // The draft keeps the html from the back-press reply, not the styled html sent after the
        // menu click.
        assertEquals("<div>changed</div>", drafts.get(0).getContent());
        // The cover path must lie under a cover directory and exist on disk.
        assertTrue(drafts.get(0).getIco().contains("/cover/") && new File(drafts.get(0).getIco()).exists());
        assertTrue(UploadQueue.getInstance().contains(drafts.get(0).getLocalId()));
    }

    @Test
    public void previewShareIsForMembersOnlyAndPrintsTheImageTheServerRenders() {
        HUser user = loginWithCompany("13800081601");
        HEditorPicCardActivity editor = openEditorFromHome();
        EditorView view = editorReady(editor);

        // Confirming asks the page twice, first for styled and then for plain html; both replies
        // are needed before the preview intent starts.
        editor.findViewById(R.id.ok_ll).performClick();
        answer(view, "\"<html><style>p{}</style><p>card</p></html>\"");
        answer(view, "\"<html><p>card</p></html>\"");
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("preview_from", 0));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.share_print).performClick();
        shadowOf(getMainLooper()).idle();
        // With no valid membership days, the share button only raises a toast and the share panel
        // stays hidden.
        assertEquals("请先购买会员", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, preview.findViewById(R.id.share_view).getVisibility());

        // Giving the user thirty valid days and rebuilding the preview from the same intent tests
        // the member path without running the editor again.
        user.setValidDays(30);
        RealmManager.getInstance().updateUser(user);
        PreviewActivity member = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        member.findViewById(R.id.share_print).performClick();
        RecyclerView targets = member.findViewById(R.id.share_view).findViewById(R.id.recycler_view);
        waitUntil(() -> targets.getChildCount() > 3);
        // The fourth share target leads to printing; the test then waits for the print screen to
        // be started.
        targets.getChildAt(3).performClick();
        waitUntil(() -> shadowOf(member).peekNextStartedActivity() != null);
        Intent print = shadowOf(member).getNextStartedActivity();
        assertEquals(HPrintActivity.class.getName(), print.getComponent().getClassName());
        // The url extra must name a file that the test server holds with content.
        assertTrue(server().file(print.getStringExtra("url")).length > 0);
    }

    @Test
    public void autoCreateAsksForARandomTemplateOfTheChosenUseAndFillsIt() {
        loginWithCompany("13800081701");
        HMainActivity main = Robolectric.buildActivity(HMainActivity.class).setup().get();
        // Tapping create adds the auto-create fragment, which is found by its tag once the looper
        // has run.
        main.findViewById(R.id.create_view).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView uses = main.getSupportFragmentManager().findFragmentByTag("fragment_auto_create")
                .getView().findViewById(R.id.recycler_view);
        waitUntil(() -> uses.getChildCount() == 5);
        // The third of the five uses is expected to put id 3 in the intent.
        uses.getChildAt(2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(3, intent.getLongExtra("id", 0));

        HAutoCreate2Activity create = Robolectric.buildActivity(HAutoCreate2Activity.class, intent).setup().get();
        EditorView view = create.findViewById(R.id.webView);
        // The activity loads the phone editor page from the app assets; the test waits for that
        // load before reporting the page finished.
        waitUntil(() -> "file:///android_asset/AnanasEditor/index-phone.html".equals(page(view).getLastLoadedUrl()));
        loaded(view);
        // Same reply order as in editorReady, without the initial ready call or the baseline html.
        answer(view, "\"true\"");
        answer(view, BLOCKS);
        List<PicCardContentInfo> sent = sentBlocks(view);
        assertEquals("\"海贝\"餐饮", sent.get(0).content);
        assertEquals("电话：0571-88886666", sent.get(1).content);

        // Tapping the mask opens the editor with a template whose small type id equals the chosen
        // use's id.
        create.findViewById(R.id.mask_view).performClick();
        shadowOf(getMainLooper()).idle();
        Intent edit = shadowOf(create).getNextStartedActivity();
        assertEquals(3, ((HTemplate) edit.getParcelableExtra("template_tag")).PlacardSmallTypeId);
    }

    @Test
    public void autoCreateShareBeforeAnyTemplateHasLoadedDoesNothing() {
        // This user has membership but no company data, so the member gate does not stop the share
        // tap.
        HUser user = loginAs("13800081702");
        user.setValidDays(30);
        RealmManager.getInstance().updateUser(user);
        HAutoCreate2Activity create = Robolectric.buildActivity(HAutoCreate2Activity.class,
                new Intent().putExtra("id", 99L)).setup().get();
        // Id 99 is expected to yield no template, which ends in the toast this waits for.
        waitUntil(() -> "无内容".equals(ShadowToast.getTextOfLatestToast()));

        create.findViewById(R.id.share_button).performClick();
        shadowOf(getMainLooper()).idle();
        // With no template loaded, the share tap must leave the share panel hidden even for a
        // member.
        assertNotEquals(View.VISIBLE, create.findViewById(R.id.share_view).getVisibility());
    }
}
