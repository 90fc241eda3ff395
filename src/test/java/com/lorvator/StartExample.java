/*
 * Walks the app's first path in a laid-out, natively drawn window: the guide screen, its
 * experience button, the main screen that button starts, then each bottom tab in turn. After each
 * step settle lets pending answers arrive and be shown, and show prints the visible texts and
 * saves a PNG of the screen.
 */
package com.lorvator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvator.ui.guide.GuideActivity;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.widget.NavTabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app as Android would against the server replacement,
 * follows the guide into the main screen and its four tabs, and prints and pictures each screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        settle();
        show(guide, "1-guide");
        guide.findViewById(R.id.btn_experience).performClick();
        // The guide only records the start intent; the main screen is built from that intent so it
        // receives whatever the guide put in it.
        Intent next = shadowOf(guide).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        List<NavTabView> tabs = new ArrayList<>();
        // Tabs are found by walking the view tree, so their order is the layout's depth-first
        // order, and names needs one entry for each tab found.
        collectTabs(main.getWindow().getDecorView(), tabs);
        String[] names = {"2-home", "3-info", "4-msg", "5-me"};
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).performClick();
            settle();
            show(main, names[i]);
        }
    }

    /**
     * Depth-first search that adds a NavTabView without looking inside it and recurses into any
     * other ViewGroup.
     */
    private static void collectTabs(View view, List<NavTabView> tabs) {
        if (view instanceof NavTabView) {
            tabs.add((NavTabView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTabs(group.getChildAt(i), tabs);
            }
        }
    }

    /**
     * Prints the screen's visible texts and writes its picture to target/screens/NAME.png.
     */
    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        // The bitmap takes the decor view's laid-out size, which the native graphics mode and
        // setup() provide; a width or height of zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view ends the walk for its whole subtree, so texts of panes not on screen stay
        // out of the output.
        if (!view.isShown()) {
            return;
        }
        // Each TextView with text adds " | " and its text, so two labels A and B print as " | A |
        // B"; an empty one adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
