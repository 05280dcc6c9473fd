/*
 * Writes a view tree out for inspection. savePng draws the view into an ARGB bitmap of its current
 * size and stores it as a PNG, creating the parent folders first. dump walks the tree depth first
 * and writes one line per view with its class, id name, text, window position, size and
 * visibility, indented two spaces per level.
 */
package com.velmelio.shixunzhongguo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Host part: draws a view tree to PNG and dumps it as text. */
final class Screens {
    private Screens() {
    }

    static void savePng(View view, File out) throws IOException {
        // createBitmap rejects a zero width or height, so the view must be laid out before it is
        // saved.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    static String dump(View view) {
        StringBuilder sb = new StringBuilder();
        dump(view, "", sb);
        return sb.toString();
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry, such as generated ones, fall back to their hex
                // value.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        sb.append(" [").append(loc[0]).append(',').append(loc[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() == View.GONE) {
            sb.append(" GONE");
        } else if (v.getVisibility() == View.INVISIBLE) {
            sb.append(" INVISIBLE");
        }
        sb.append('\n');
        // The children of a GONE group are left out. An INVISIBLE group is still walked.
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
