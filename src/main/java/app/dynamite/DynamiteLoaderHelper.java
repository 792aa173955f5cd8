/*
 * Groups unrelated static helpers: the jd1 callback g that forwards to RemoteListener.onEvent, a
 * map-capacity helper, a single-entry map copy, R.attr id arrays, and a class loader taken lazily
 * from a dedicated loader thread. getClassLoader calls loadContextClassLoader, which calls
 * findOrCreateLoaderThread when no thread is known yet. Their results are kept in the shared
 * volatile fields cachedClassLoader and loaderThread. These three methods are static synchronized
 * on the class, so only one thread runs the lookup at a time.
 */
package app.dynamite;

import android.os.Looper;
import android.util.Log;

import com.torderex.virtualdjmixer.R;
import com.google.android.gms.internal.ads.df1;
import com.google.android.gms.internal.ads.jd1;

import java.util.Collections;
import java.util.Map;

import kotlinx.coroutines.internal.Symbol;

import listeners.RemoteListener;

public class DynamiteLoaderHelper implements jd1 {
    /**
     * INSTANCE and DEFAULT are two separate objects, but the class has no instance fields, so they
     * behave the same.
     */
    public static final DynamiteLoaderHelper INSTANCE = 
        new DynamiteLoaderHelper();

    public static volatile ClassLoader cachedClassLoader;
    public static volatile Thread loaderThread;
    public static final df1 sChooserWorkaround =
        new df1();
    public static final DynamiteLoaderHelper DEFAULT =
        new DynamiteLoaderHelper();

    // Returns a map capacity large enough to hold the given number of entries.
    public static final int growCapacity(int i) {
        int i2;
        if (i >= 0) {
            // Small sizes just add one, e.g. 0 gives 1 and 2 gives 3.
            if (i < 3) {
                i2 = i + 1;
            } else if (i < 1073741824) {
                // Divides by a 0.75 load factor and adds one, e.g. 12 gives 12/0.75 + 1 = 17, and
                // 17 × 0.75 = 12.75 still covers 12 entries.
                i2 = (int) ((((float) i) / 0.75f) + 1.0f);

            } else {
                // From 2^30 upward the capacity is pinned at Integer.MAX_VALUE.
                i2 = Integer.MAX_VALUE;
            }
            return i2;
        }
        // Negative input is returned unchanged.
        return i;
    }

    /**
     * Casts the argument to RemoteListener and calls onEvent; an object of any other type throws
     * ClassCastException.
     */
    @Override
    public void g(Object obj) {
        ((RemoteListener) obj).onEvent();
    }

    /**
     * Copies the first entry, in the map's iteration order, into an unmodifiable single-entry map.
     * A null map fails the Kotlin not-null check, and an empty map throws NoSuchElementException
     * from next().
     */
    public static final Map firstEntryAsMap(Map map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "<this>");
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    public static synchronized ClassLoader getClassLoader() {
        // A null result is not cached, so each later call tries again until a loader is obtained.
        if (cachedClassLoader == null) {
            cachedClassLoader = loadContextClassLoader();
        }
        return cachedClassLoader;
    }

    public static synchronized ClassLoader loadContextClassLoader() {
        if (loaderThread == null) {
            loaderThread = findOrCreateLoaderThread();
            // If no thread can be found or created, null is returned and loaderThread stays null,
            // so the next call retries.
            if (loaderThread == null) {
                return null;
            }
        }
        synchronized (loaderThread) {
            ClassLoader contextLoader = null;
            try {
                // A SecurityException is logged as a warning and leaves the result null.
                contextLoader = loaderThread.getContextClassLoader();
            } catch (SecurityException e) {
                // String.valueOf turns a null message into "null", so only an empty message takes
                // the branch with the bare text.
                String error = String.valueOf(e.getMessage());
                Log.w("DynamiteLoaderV2CL", 
                    error.length() != 0 
                        ? "Failed to get thread context classloader " 
                        .concat(error) 
                        : new String(
                            "Failed to get thread context classloader ")
                        );
            }
            return contextLoader;
        }
    }

    // Finds the "GmsDynamite" thread in the "dynamiteLoader" group, creating the group and thread when missing.
    public static synchronized Thread findOrCreateLoaderThread() {
        // getThreadGroup returns null for a terminated thread, and then no loader thread is
        // returned.
        ThreadGroup mainGroup = Looper
            .getMainLooper()
            .getThread()
            .getThreadGroup();
        if (mainGroup == null) {
            return null;
        }
        // The search and creation also hold the lock on Void.class, which is shared with any other
        // code in the process that locks it.
        synchronized (Void.class) {
            ThreadGroup childGroup = null;
            Thread loadThread = null;
            try {
                ThreadGroup[] groups = new ThreadGroup[mainGroup.activeGroupCount()];
                // enumerate also searches nested groups. The counts are only estimates, so a group
                // created after the array is sized can be missed.
                mainGroup.enumerate(groups);
                for(int x = 0; x < groups.length; x++) {
                    ThreadGroup group = groups[x];
                    if ("dynamiteLoader".equals(group.getName())) {
                        childGroup = group;
                        break;
                    }
                }
                if (childGroup == null) {
                    childGroup = new ThreadGroup(mainGroup, "dynamiteLoader");
                }
                Thread[] loaderThreads = new Thread[childGroup.activeCount()];
                childGroup.enumerate(loaderThreads);
                for (int index = 0; index < loaderThreads.length; index++) {
                    Thread current = loaderThreads[index];
                    // An existing GmsDynamite thread is reused, so repeated calls don't start
                    // extra loader threads.
                    if ("GmsDynamite".equals(current.getName())) {
                        return current;
                    }
                }
                loadThread = new DynamiteLoaderThread(childGroup);
                // The new thread starts with its context class loader set to null, and
                // loadContextClassLoader later reads that thread's loader.
                loadThread.setContextClassLoader(null);
                loadThread.start();
            } catch(SecurityException e) {
                // On a SecurityException the warning is logged, and loadThread is returned as it
                // stands at that point.
                String message = String.valueOf(e.getMessage());
                Log.w(
                    "DynamiteLoaderV2CL",
                    message.length() != 0 
                        ? "Failed to enumerate thread/threadgroup "
                        .concat(message) 
                        : new String(
                            "Failed to enumerate thread/threadgroup ")
                );
            }
            return loadThread;
        }
    }

    public static final int[] Attribute_backgroundColor = {
        R.attr.backgroundColor
    };
    public static final int[] B_Bar = {
        R.attr.barBumpSize,
        R.attr.beatBumpColor,
        R.attr.beatName,
        R.attr.bumSizeColor
    };
    public static final int[] Button = {
        R.attr.buttonOne
    };
    public static final Symbol CONDITION_FALSE = new Symbol("CONDITION_FALSE");
    public static final int[] MySeekArc = {
        R.attr.arcColor,
        R.attr.arcWidth,
        R.attr.maxProgress,
        R.attr.progress,
        R.attr.progressColor,
        R.attr.roundCorner,
        R.attr.seekDirection,
        R.attr.startAngle,
        R.attr.sweepAngle,
        R.attr.thumbColor,
        R.attr.thumbRadius
    };
    public static final int[] bCard = {
        R.attr.bCardText,
        R.attr.bShadowColor
    };
    public static final int[] customImageView = {
        R.attr.customImageViewPadding,
        R.attr.customImageViewSrc,
        R.attr.shadowColor
    };
    public static final int[] mCard = {
        R.attr.cardColor,
        R.attr.cardImage,
        R.attr.cardText,
        R.attr.sqrShadowColor
    };
    public static final int[] tiNenGianThanhTag = {
        R.attr.tideAnimateExpansion,
        R.attr.tideAnimateExpansionDuration,
        R.attr.tideChunkColor,
        R.attr.tideChunkMaxHeight,
        R.attr.tideChunkMinHeight,
        R.attr.tideChunkRadius,
        R.attr.tideChunkSpacing,
        R.attr.tideChunkWidth,
        R.attr.tideMaxProgress,
        R.attr.tideProgress,
        R.attr.tideSeekBar
    };

}
