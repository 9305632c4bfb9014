/*
 * Keeps one shared LRU cache of bitmaps decoded from app resources, keyed by strings the caller
 * chooses. The first getInstance call builds the cache with the Context it is given.
 * addBitmapToMemoryCache decodes a resource only when its key is absent, and getBitmapFromMemCache
 * reads entries back.
 */
package vn.com.quadeno.uod.driver.tripdetailv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

public class BitmapCaching {
    private LruCache<String, Bitmap> mMemoryCache;
    private Context context;

    private static BitmapCaching bitmapCaching;

    private BitmapCaching(Context context) {
        this.context = context;
        // The budget is in kilobytes and is one eighth of the VM's maximum heap. For example, a
        // 256 MB heap gives 262144 / 8 = 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize){
            @Override
            protected int sizeOf(String key, Bitmap bitmap){
                // Each entry is weighed in KB so that it matches the unit of the budget.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static BitmapCaching getInstance(Context context){
        // Only the first call's context is stored; later calls ignore their argument.
        if (bitmapCaching == null){
            bitmapCaching = new BitmapCaching(context);
        }

        return bitmapCaching;
    }

    public void addBitmapToMemoryCache(String key, int resourceId) {
        if (getBitmapFromMemCache(key) == null) {
            Bitmap bitmap = BitmapFactory
                    .decodeResource(context.getResources(), resourceId);
            if (bitmap != null) {
                mMemoryCache.put(key, bitmap);
            }
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }
}
