package eu.pelnotra.example;

import eu.pelnotra.flutter_mozilla_components.api.LocalHttpServer;
import eu.pelnotra.gecko.MainActivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.json.JSONArray;
import org.unifiedpush.android.connector.UnifiedPush;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as a phone would, then plays Dart: for each input line
 * {@code <channel> <JSON array of arguments>} sends one message and prints the decoded reply. The line
 * {@code serve <directory>} serves that directory's files over HTTP on the loopback address; later
 * lines name it {@code $SERVER}. The line {@code distributor <package>} installs a UnifiedPush
 * distributor app of that package on the device.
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
            if (line.startsWith("store ")) {
                // store <app> <collection or -> <package URL>: the add-on store holds that add-on for the app.
                String[] store = line.substring(6).trim().split("\\s+");
                mozilla.components.feature.addons.Addon addon = storeAddon(store[0], store[2]);
                mozilla.components.feature.addons.AddonStore.INSTANCE.hold(addon, store[0], store[1].equals("-") ? new String[0] : new String[] {store[1]});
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

    /**
     * The store's entry for the add-on package at this URL: id, name, version, description and icon (the
     * largest, served beside the package) from its manifest.json, and a detail page on the same server.
     */
    private static mozilla.components.feature.addons.Addon storeAddon(String app, String url) throws Exception {
        org.json.JSONObject manifest = null;
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.net.URL(url).openStream())) {
            for (java.util.zip.ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("manifest.json")) {
                    manifest = new org.json.JSONObject(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        if (manifest == null) {
            throw new IllegalArgumentException("No manifest.json in " + url);
        }
        org.json.JSONObject settings = manifest.has("browser_specific_settings") ? manifest.getJSONObject("browser_specific_settings") : manifest.getJSONObject("applications");
        String id = settings.getJSONObject("gecko").getString("id");
        org.json.JSONObject icons = manifest.optJSONObject("icons");
        String icon = null;
        for (java.util.Iterator<String> sizes = icons == null ? java.util.Collections.emptyIterator() : icons.keys(); sizes.hasNext(); ) {
            String size = sizes.next();
            if (icon == null || Integer.parseInt(size) > Integer.parseInt(icon)) {
                icon = size;
            }
        }
        java.net.URL base = new java.net.URL(url);
        String language = mozilla.components.feature.addons.Addon.DEFAULT_LOCALE;
        return new mozilla.components.feature.addons.Addon(id, manifest.getString("version"), url, new java.net.URL(base, "/" + app + "/addon/" + id + "/").toString(),
                icon == null ? "" : new java.net.URL(base, icons.getString(icon)).toString(),
                java.util.Collections.singletonMap(language, manifest.optString("name")),
                java.util.Collections.singletonMap(language, manifest.optString("description")), null, language, null);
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
