/*
 * Saves what a screen shows so tests can check it and so it can be looked at after a run. Both
 * save and texts walk the window's decor view through describe, depth first. save writes that walk
 * as UTF-8 text and, once the window has a size, also writes a PNG drawn from the same decor view.
 * texts returns the walk as a string for assertions.
 */
package com.gardevex.antitheftalarm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Saves what a screen shows, under target/screens: a PNG of the window and a text dump of the
 * visible view tree with its texts.
 */
final class ScreenDump {
    /**
     * A relative path, so it resolves against the directory the tests run from; mkdirs in save
     * creates it on the first call and does nothing when it exists.
     */
    static final File DIR = new File("target/screens");

    static void save(Activity activity, String name) throws IOException {
        DIR.mkdirs();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        describe(root, 0, text);
        Files.write(new File(DIR, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        // A window not yet laid out has zero width or height, and createBitmap rejects those, so
        // only the text file is written then.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(DIR, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The visible texts of the screen, for assertions. */
    static String texts(Activity activity) {
        StringBuilder text = new StringBuilder();
        describe(activity.getWindow().getDecorView(), 0, text);
        return text.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        // A view that is invisible or gone is dropped with its whole subtree, even where a child
        // is itself VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each level adds two spaces: a view two levels under the decor view starts with four
        // spaces.
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id with no resource entry.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // An id made at run time has no name.
            }
        }
        // Empty texts are left out, and a shown text sits between double quotes, so a test can
        // match a whole text such as "\"Language\"" and not just part of a longer one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
