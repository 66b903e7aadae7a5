/*
 * Wraps one Android Context that the instance methods read, and uses it for several unrelated host
 * roles. These are loading emoji metadata on a one-thread background executor, choosing a
 * synchronous or asynchronous MediaCodec adapter by API level and device feature, and clearing
 * acknowledged ids from a stored string set. It also copies an asset into a file and sizes
 * action-bar buttons and tab containers from configuration and theme values. A static helper rates
 * image MIME types for decoding support. No method needs another to have run first.
 */
package eu.pelnotra.flutter_tor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;

import androidx.appcompat.R$attr;
import androidx.appcompat.R$bool;
import androidx.appcompat.R$dimen;
import androidx.appcompat.R$styleable;
import androidx.emoji2.text.EmojiCompat;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util$$ExternalSyntheticLambda2;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;
import androidx.work.impl.Processor$$ExternalSyntheticLambda1;

import eu.pelnotra.simple_intent_receiver.pigeons.IntentGatekeeperHostApi;

import io.flutter.plugin.editing.TextInputPlugin$3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.ByteStreamsKt;

public final class GeoIpManager implements EmojiCompat.MetadataRepoLoader, MediaCodecAdapter.Factory, IntentGatekeeperHostApi {
    /**
     * Read by the instance methods. Only createAdapter checks it for null; ackPendingAlwaysAllows,
     * extractAsset, getMaxActionButtons and getTabContainerHeight use it directly, so an instance
     * from the no-argument constructor needs this set before those calls.
     */
    public Context context;

    public GeoIpManager() {
    }

    /**
     * Kinds 4 and 6 keep the given context, after getClass() throws a NullPointerException on
     * null. Kind 3 and every other value store the application context instead.
     */
    public GeoIpManager(Context context, int kind) {
        switch (kind) {
            case 3:
                this.context = context.getApplicationContext();
                break;
            case 4:
                context.getClass();
                this.context = context;
                break;
            case 6:
                context.getClass();
                this.context = context;
                break;
            default:
                this.context = context.getApplicationContext();
                break;
        }
    }

    /**
     * The short argument only selects this overload; the context is stored as given, even when
     * null.
     */
    public GeoIpManager(Context context, short s) {
        this.context = context;
    }

    /**
     * Same effect as the short constructor: the context is stored as given, with no null check.
     */
    public static GeoIpManager get(Context context) {
        GeoIpManager geoIpManager = new GeoIpManager();
        geoIpManager.context = context;
        return geoIpManager;
    }

    /**
     * Returns create(0, 0, 0, 0) for a missing or non-image MIME type, create(4, 0, 0, 0) for the
     * listed image types, and create(1, 0, 0, 0) for any other image type. For example, image/gif
     * leaves index at 65535, matches no case below and falls to the last return.
     */
    public static int supportsFormat(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType == null || !MimeTypes.isImage(mimeType)) {
            return BaseRenderer.create(0, 0, 0, 0);
        }
        // 65535 marks an image type that none of the cases below lists.
        char index = 65535;
        switch (mimeType) {
            case "image/avif":
                index = 0;
                break;
            case "image/heic":
                index = 1;
                break;
            case "image/heif":
                index = 2;
                break;
            case "image/jpeg":
                index = 3;
                break;
            case "image/webp":
                index = 4;
                break;
            case "image/bmp":
                index = 5;
                break;
            case "image/png":
                index = 6;
                break;
        }
        switch (index) {
            case 0:
                // AVIF decoding is only available from API 34
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    return BaseRenderer.create(4, 0, 0, 0);
                }
                // Below API 34, AVIF breaks out here and gets the same create(1, ...) result as an
                // unlisted image type.
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return BaseRenderer.create(4, 0, 0, 0);
        }
        return BaseRenderer.create(1, 0, 0, 0);
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
        // With core size 0, at most one thread and an unbounded deque, queued tasks run one at a
        // time in order, and the worker thread ends after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new Util$$ExternalSyntheticLambda2("EmojiCompatInitializer", 1));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task receives this loader, the callback and the executor itself.
        threadPoolExecutor.execute(new Processor$$ExternalSyntheticLambda1(this, loaderCallback, threadPoolExecutor, 1));
    }

    @Override
    public void ackPendingAlwaysAllows(List<String> ids) {
        // An empty list returns before SharedPreferences is opened, so nothing is read or written.
        if (ids.isEmpty()) {
            return;
        }
        Context applicationContext = this.context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("pelnotra_intent_gatekeeper", Context.MODE_PRIVATE);
        Set<String> stringSet = sharedPreferences.getStringSet("pending_always_allow", SetsKt.emptySet());
        // The stored set is copied because Android forbids modifying the instance that
        // getStringSet returns.
        Set mutableSet = stringSet != null ? CollectionsKt.toMutableSet(stringSet) : new LinkedHashSet();
        // ids becomes a set, so duplicates count once. If none of them was stored, removeAll
        // returns false and nothing is written. Example: stored {a, b} and ids [a, a] leave {b},
        // which is written back.
        if (mutableSet.removeAll(CollectionsKt.toSet(ids))) {
            if (mutableSet.isEmpty()) {
                // The key is removed rather than saved as an empty set; a later read then falls
                // back to the empty default. apply() writes asynchronously.
                sharedPreferences.edit().remove("pending_always_allow").apply();
            } else {
                sharedPreferences.edit().putStringSet("pending_always_allow", mutableSet).apply();
            }
        }
    }

    @Override
    public MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration request) throws IOException {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.S) {
            Context context = this.context;
            // Below API 31 the asynchronous adapter is only used on Amazon TV devices from API 28
            if (context == null || sdkInt < Build.VERSION_CODES.P
                    || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new SynchronousMediaCodecAdapter.Factory().createAdapter(request);
            }
        }
        // The track's Format: its MIME type picks the track type.
        int trackType = MimeTypes.getTrackType(request.format.sampleMimeType);
        String trackName;
        // The name only feeds the log line below. Values of 10000 and above get a custom label,
        // and any other unmatched value logs as "?".
        switch (trackType) {
            case -2:
                trackName = "none";
                break;
            case -1:
                trackName = "unknown";
                break;
            case 0:
                trackName = "default";
                break;
            case 1:
                trackName = "audio";
                break;
            case 2:
                trackName = "video";
                break;
            case 3:
                trackName = "text";
                break;
            case 4:
                trackName = "image";
                break;
            case 5:
                trackName = "metadata";
                break;
            case 6:
                trackName = "camera motion";
                break;
            default:
                trackName = trackType >= 10000 ? OperationKt$$ExternalSyntheticLambda0.concat(trackType, "custom (", ")") : "?";
                break;
        }
        Log.i("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(trackName));
        // Both suppliers get the track type plus a different second argument; the first becomes
        // the callback supplier and the second the queueing supplier.
        AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0 callbackThreadSupplier = new AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0(trackType, 0);
        AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0 queueingThreadSupplier = new AsynchronousMediaCodecAdapter$Factory$$ExternalSyntheticLambda0(trackType, 1);
        TextInputPlugin$3 adapterFactory = new TextInputPlugin$3();
        adapterFactory.callbackThreadSupplier = callbackThreadSupplier;
        adapterFactory.queueingThreadSupplier = queueingThreadSupplier;
        // On this path the flag is true for every adapter created.
        adapterFactory.synchronizeCodecInteractionsWithQueueing = true;
        return adapterFactory.createAdapter(request);
    }

    /**
     * Copies the named asset into file, creating parent directories first. Any exception, such as
     * a missing asset or a failed write, is logged as a warning and swallowed, so the caller gets
     * no signal and a partly written file may remain.
     */
    public void extractAsset(File file, String assetName) {
        try (InputStream input = this.context.getAssets().open(assetName)) {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                // The mkdirs result is ignored. If the directory still does not exist, the
                // FileOutputStream constructor throws and the catch below logs it.
                parentFile.mkdirs();
            }
            try (FileOutputStream output = new FileOutputStream(file)) {
                // Copies in 8192-byte chunks; try-with-resources closes both streams even when
                // copying throws.
                ByteStreamsKt.copyTo(input, output, 8192);
            }
        } catch (Exception e) {
            android.util.Log.w("GeoIpManager", "Could not extract " + assetName + " from assets: " + e.getMessage());
        }
    }

    /**
     * Returns 5 when the smallest width or the current width exceeds 600 dp; the later clauses
     * only apply at widths of 600 dp or less, where they always hold. Otherwise a width under 500
     * dp gives 3 at 360 dp or more and 2 below, and a width from 500 to 600 dp gives 4. Example: a
     * 411 x 731 dp portrait screen gives 3, while the same device in landscape, 731 dp wide, gives
     * 5.
     */
    public int getMaxActionButtons() {
        Configuration configuration = this.context.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        if (configuration.smallestScreenWidthDp <= 600 && screenWidthDp <= 600
                && (screenWidthDp <= 960 || screenHeightDp <= 720) && (screenWidthDp <= 720 || screenHeightDp <= 960)) {
            if (screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480)
                    && (screenWidthDp <= 480 || screenHeightDp <= 640)) {
                return screenWidthDp >= 360 ? 3 : 2;
            }
            return 4;
        }
        return 5;
    }

    public int getTabContainerHeight() {
        int height;
        Context context = this.context;
        // Reads the ActionBar height from the theme through actionBarStyle; 0 is used when the
        // attribute is absent.
        TypedArray attributes = context.obtainStyledAttributes(null, R$styleable.ActionBar, R$attr.actionBarStyle, 0);
        int layoutDimension = attributes.getLayoutDimension(R$styleable.ActionBar_height, 0);
        Resources resources = context.getResources();
        // When tabs are not embedded, the height is capped at the stacked maximum. For example, a
        // 168 px bar with a 144 px cap gives 144.
        if (!context.getResources().getBoolean(R$bool.abc_action_bar_embed_tabs)) {
            height = Math.min(layoutDimension, resources.getDimensionPixelSize(R$dimen.abc_action_bar_stacked_max_height));
        } else {
            height = layoutDimension;
        }
        // The TypedArray must be recycled after use; the values it supplied are already held in
        // locals.
        attributes.recycle();
        return height;
    }
}
