package com.nortetec.editor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.splash.HSplash2Activity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app starts at the launcher, through its Application, and reaches the main screen.
 * With -Dstart=true (README, "Start the app") it also saves each screen it shows as a PNG under
 * target/start/ and prints the texts on it; the README command turns on native graphics for that.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTestBase {

    private static int screens;

    /** Launcher, then the main screen once the home feed has come from the server. */
    static HMainActivity startApp() {
        Activity splash = Robolectric.buildActivity(HSplash2Activity.class).setup().get();
        show(splash);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HMainActivity main = Robolectric.buildActivity(HMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        // The home feed starts 200 ms after the main screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> feed.getChildCount() > 0);
        show(main);
        return main;
    }

    @Test
    public void launcherStoresConfigAndOpensMainScreen() {
        HMainActivity main = startApp();
        String placeholder = RealmManager.getInstance().getConfig().getPlaceholder();
        assertEquals("搜索模板", placeholder);
        assertEquals(placeholder, ((TextView) main.findViewById(R.id.search_edit)).getText().toString());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount());
        // The home ad (its own request) lies over the feed until it is closed.
        waitUntil(() -> main.findViewById(R.id.home_ad_view).getVisibility() == View.VISIBLE);
        assertEquals("开通会员", ((TextView) main.findViewById(R.id.ad_title)).getText().toString());
        main.findViewById(R.id.ad_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, main.findViewById(R.id.home_ad_view).getVisibility());
        show(main);
    }

    private static void show(Activity activity) {
        if (!Boolean.getBoolean("start")) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("== " + png);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
