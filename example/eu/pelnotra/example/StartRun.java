package eu.pelnotra.example;

import eu.pelnotra.flutter_mozilla_components.api.LocalHttpServer;
import eu.pelnotra.gecko.MainActivity;

import mozilla.components.feature.addons.Addon;
import mozilla.components.feature.addons.AddonStore;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.unifiedpush.android.connector.UnifiedPush;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as a phone would, then plays Dart: for each input line
 * {@code <channel> <JSON array of arguments>} sends one message and prints the decoded reply. The line
 * {@code serve <directory>} serves that directory's files over HTTP on the loopback address; later
 * lines name it {@code $SERVER}. The line {@code distributor <package>} installs a UnifiedPush
 * distributor app of that package on the device; {@code push <instance> <text>} has it deliver the
 * message to the app; {@code app <package> <url>} installs an app that opens links like the URL;
 * {@code store <app> <collection or -> <package URL>} puts the add-on of that package into the store.
 * {@code $TAB1}, {@code $TAB2}, ... stand for the tabs that reached Dart, in the order they came.
 */
@RunWith(RobolectricTestRunner.class)
public final class StartRun {
    @Test
    public void run() throws Exception {
        String input = System.getProperty("input", "");
        if (input.isEmpty() || input.startsWith("${")) {
            throw new IllegalArgumentException("Give the input file: -Dinput=<path>");
        }
        String locale = System.getProperty("locale", "");
        if (!locale.isEmpty() && !locale.startsWith("${")) {
            // The device's locale, as set in the phone's settings.
            Locale device = Locale.forLanguageTag(locale);
            RuntimeEnvironment.setQualifiers(device.getLanguage()
                    + (device.getCountry().isEmpty() ? "" : "-r" + device.getCountry()));
            Locale.setDefault(device);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dart dart = new Dart(activity.getFlutterEngine(), System.out);
        LocalHttpServer server = null;
        for (String line : Files.readAllLines(Paths.get(input), StandardCharsets.UTF_8)) {
            line = line.trim().replace("$PWD", System.getProperty("user.dir"));
            if (server != null) {
                line = line.replace("$SERVER", server.url(""));
            }
            // $TAB1, $TAB2, ...: the tabs that Dart has learnt, last first so that $TAB12 is not read as $TAB1.
            List<String> tabIds = new ArrayList<>(dart.tabIds());
            for (int n = tabIds.size(); n >= 1; n--) {
                line = line.replace("$TAB" + n, tabIds.get(n - 1));
            }
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("serve ")) {
                server = serve(Paths.get(line.substring(6).trim()));
                System.out.println("serving " + line.substring(6).trim() + " at " + server.url("/"));
                continue;
            }
            if (line.startsWith("distributor ")) {
                String name = line.substring(12).trim();
                ResolveInfo info = new ResolveInfo();
                info.activityInfo = new ActivityInfo();
                info.activityInfo.packageName = name;
                info.activityInfo.name = name + ".Receiver";
                shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(UnifiedPush.ACTION_REGISTER), info);
                System.out.println("distributor " + name + " installed");
                continue;
            }
            if (line.startsWith("push ")) {
                // The distributor delivers a message for the instance, as the connector's MESSAGE broadcast.
                String[] parts = line.substring(5).trim().split(" ", 2);
                String text = parts.length > 1 ? parts[1] : "";
                activity.sendBroadcast(new Intent(UnifiedPush.ACTION_MESSAGE).setPackage(activity.getPackageName())
                        .putExtra(UnifiedPush.EXTRA_INSTANCE, parts[0])
                        .putExtra(UnifiedPush.EXTRA_MESSAGE, text.getBytes(StandardCharsets.UTF_8)));
                Dart.settle(200);
                System.out.println("push to " + parts[0] + " delivered: " + text);
                continue;
            }
            if (line.startsWith("app ")) {
                String[] parts = line.substring(4).trim().split("\\s+");
                installLinkApp(activity, parts[0], Uri.parse(parts[1]));
                System.out.println("app " + parts[0] + " installed, opening " + parts[1]);
                continue;
            }
            if (line.startsWith("store ")) {
                // store <app> <collection or -> <package URL>: the add-on store holds that add-on for the app.
                String[] store = line.substring(6).trim().split("\\s+");
                Addon addon = storeAddon(store[0], store[2]);
                AddonStore.INSTANCE.hold(addon, store[0], store[1].equals("-") ? new String[0] : new String[] {store[1]});
                System.out.println("store " + store[0] + " " + store[1] + " holds " + addon.getId() + " " + addon.getVersion());
                continue;
            }
            int space = line.indexOf(' ');
            String channel = space < 0 ? line : line.substring(0, space);
            Object message = space < 0 ? null : Dart.fromJson(new JSONArray(line.substring(space + 1).trim()));
            System.out.println("> " + channel + " " + Dart.describe(message));
            System.out.println("< " + Dart.describe(dart.call(channel, message)));
        }
        Dart.settle(200);
        if (server != null) {
            server.close();
        }
    }

    /** Installs an app of that package whose activity opens VIEW links of the URL's scheme and host. */
    private static void installLinkApp(MainActivity activity, String name, Uri url) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = name;
        info.name = name + ".LinkActivity";
        info.exported = true;
        PackageInfo app = new PackageInfo();
        app.packageName = name;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = name;
        info.applicationInfo = app.applicationInfo;
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.installPackage(app);
        packageManager.addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme(url.getScheme());
        filter.addDataAuthority(url.getHost(), null);
        packageManager.addIntentFilterForActivity(new ComponentName(name, info.name), filter);
    }

    /**
     * The store's entry for the add-on package at this URL: id, name, version, description and icon (the
     * largest, served beside the package) from its manifest.json, and a detail page on the same server.
     */
    private static Addon storeAddon(String app, String url) throws Exception {
        JSONObject manifest = null;
        try (ZipInputStream zip = new ZipInputStream(new URL(url).openStream())) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("manifest.json")) {
                    manifest = new JSONObject(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        if (manifest == null) {
            throw new IllegalArgumentException("No manifest.json in " + url);
        }
        JSONObject settings = manifest.has("browser_specific_settings") ? manifest.getJSONObject("browser_specific_settings") : manifest.getJSONObject("applications");
        String id = settings.getJSONObject("gecko").getString("id");
        JSONObject icons = manifest.optJSONObject("icons");
        String icon = null;
        for (Iterator<String> sizes = icons == null ? Collections.emptyIterator() : icons.keys(); sizes.hasNext(); ) {
            String size = sizes.next();
            if (icon == null || Integer.parseInt(size) > Integer.parseInt(icon)) {
                icon = size;
            }
        }
        URL base = new URL(url);
        String language = Addon.DEFAULT_LOCALE;
        return new Addon(id, manifest.getString("version"), url, new URL(base, "/" + app + "/addon/" + id + "/").toString(),
                icon == null ? "" : new URL(base, icons.getString(icon)).toString(),
                Collections.singletonMap(language, manifest.optString("name")),
                Collections.singletonMap(language, manifest.optString("description")), null, language, null);
    }

    /** Answers GET /path with the file at that path under the directory, or 404. */
    private static LocalHttpServer serve(Path directory) {
        return new LocalHttpServer(exchange -> {
            File file = directory.resolve(exchange.getRequestURI().getPath().substring(1)).toFile();
            try {
                return file.isFile() ? new kotlin.Pair<>(200, Files.readAllBytes(file.toPath())) : new kotlin.Pair<>(404, new byte[0]);
            } catch (java.io.IOException e) {
                return new kotlin.Pair<>(500, new byte[0]);
            }
        });
    }
}
