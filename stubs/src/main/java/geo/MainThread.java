/*
 * Stand-in helper shared by the map SDK stand-ins (com.amap.api.*, com.baidu.*): the real SDKs work
 * on their own threads and hand results and map events to the app on the main looper; this posts
 * them there.
 */
package geo;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {

    private MainThread() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
