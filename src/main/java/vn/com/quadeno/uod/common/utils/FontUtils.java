/*
 * Loads typefaces from the app's assets through a cache keyed by asset path, and applies one
 * typeface to a whole view tree; setFont combines the two.
 */
package vn.com.quadeno.uod.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public class FontUtils {

    // Typefaces loaded from assets, by asset path; each file is read once.
    private static final HashMap<String, Typeface> sTypefaces = new HashMap<>();

    public static Typeface getTypeface(Context context, String assetPath) {
        // The lock covers both the lookup and the put, so two threads asking for the same path do
        // not both load it.
        synchronized (sTypefaces) {
            Typeface typeface = sTypefaces.get(assetPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                sTypefaces.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    /**
     * Applies the typeface to every TextView under root (root included). A null root does nothing.
     */
    public static void markAsIconContainer(View root, Typeface typeface) {
        if (root == null) {
            return;
        }
        // Buttons and EditTexts are TextViews, so they get the typeface too. Views that are
        // neither TextView nor ViewGroup are left as they are.
        if (root instanceof TextView) {
            ((TextView) root).setTypeface(typeface);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                markAsIconContainer(group.getChildAt(i), typeface);
            }
        }
    }

    public static void setFont(Context context, View root, String assetPath) {
        markAsIconContainer(root, getTypeface(context, assetPath));
    }
}
