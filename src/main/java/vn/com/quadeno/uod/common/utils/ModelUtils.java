/*
 * Turns a list of IModel objects into a ContentValues array of the same length and order; a null
 * list gives null and an empty list an empty array.
 */
package vn.com.quadeno.uod.common.utils;

import android.content.ContentValues;

import java.util.List;

import vn.com.quadeno.uod.common.data.IModel;

public class ModelUtils {

    public static <T extends IModel> ContentValues[] getContentValues(List<T> objects) {
        if (objects == null) {
            return null;
        }

        ContentValues[] contentValues = new ContentValues[objects.size()];

        for (int i = 0; i < objects.size(); i++) {
            contentValues[i] = objects.get(i).getContentValues();
        }

        return contentValues;
    }

    public static <T extends IModel> ContentValues[] getContentValues(List<T> objects, int page, int maxResult) {
        if (objects == null) {
            return null;
        }

        ContentValues[] contentValues = new ContentValues[objects.size()];

        for (int i = 0; i < objects.size(); i++) {
            // Passes each item's absolute position across pages: page 2, maxResult 20 and i 3 give
            // 43.
            contentValues[i] = objects.get(i).getContentValues(page * maxResult + i);
        }

        return contentValues;
    }
}
