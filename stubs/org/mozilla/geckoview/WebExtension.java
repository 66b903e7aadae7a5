// Stand-in for GeckoView's WebExtension (host: no extension code runs here). An extension as the
// manifest.json of its package says (a local file, or downloaded first from an http(s) URL): id, name,
// version and the toolbar actions it declares; it keeps whether it is enabled and allowed in private
// browsing, and a change gives a new WebExtension.
package org.mozilla.geckoview;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/** An installed web extension. */
public class WebExtension {
    public final String id;
    /** Where its package was installed from. */
    public final String location;
    public final boolean isBuiltIn;
    public final MetaData metaData;
    private final Action browserAction;
    private final Action pageAction;

    private WebExtension(String id, String location, MetaData metaData, Action browserAction, Action pageAction) {
        this.id = id;
        this.location = location;
        this.isBuiltIn = false;
        this.metaData = metaData;
        this.browserAction = browserAction;
        this.pageAction = pageAction;
    }

    /** This extension with its enabled and private-browsing states set. */
    WebExtension with(boolean enabled, boolean allowedInPrivateBrowsing) {
        MetaData m = metaData;
        return new WebExtension(id, location, new MetaData(m.name, m.description, m.version, enabled, allowedInPrivateBrowsing), browserAction, pageAction);
    }

    /** Whether the package at this location is downloaded before it is read. */
    static boolean isRemote(String location) {
        return location.startsWith("http:") || location.startsWith("https:");
    }

    /** Reads the package at a file: URI, or downloads it from an http(s) URL first; its manifest must name the add-on's id. */
    static WebExtension fromPackage(String location) throws IOException, JSONException {
        if (!location.startsWith("file:") && !isRemote(location)) {
            throw new IOException("Not a package URL: " + location);
        }
        File file = isRemote(location) ? download(location) : new File(Uri.parse(location).getPath());
        try (ZipFile zip = new ZipFile(file)) {
            JSONObject manifest = new JSONObject(new String(read(zip, "manifest.json"), "UTF-8"));
            JSONObject settings = manifest.has("browser_specific_settings") ? manifest.optJSONObject("browser_specific_settings") : manifest.optJSONObject("applications");
            JSONObject gecko = settings == null ? null : settings.optJSONObject("gecko");
            if (gecko == null || !gecko.has("id")) {
                throw new IOException("The manifest names no add-on id: " + location);
            }
            MetaData metaData = new MetaData(manifest.optString("name"), manifest.optString("description", null), manifest.getString("version"), true, false);
            JSONObject browserAction = manifest.has("action") ? manifest.optJSONObject("action") : manifest.optJSONObject("browser_action");
            return new WebExtension(gecko.getString("id"), location, metaData, action(zip, browserAction), action(zip, manifest.optJSONObject("page_action")));
        } finally {
            if (isRemote(location)) {
                file.delete();
            }
        }
    }

    /** The package at an http(s) URL, in a temporary file. */
    private static File download(String location) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Could not download " + location + ": HTTP " + connection.getResponseCode());
            }
            File file = File.createTempFile("extension", ".xpi");
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }

    private static Action action(ZipFile zip, JSONObject json) throws IOException {
        if (json == null) {
            return null;
        }
        // default_icon is one path, or paths by size: the largest is taken.
        Object icon = json.opt("default_icon");
        if (icon instanceof JSONObject) {
            JSONObject sizes = (JSONObject) icon;
            String largest = null;
            for (Iterator<String> keys = sizes.keys(); keys.hasNext(); ) {
                String size = keys.next();
                if (largest == null || Integer.parseInt(size) > Integer.parseInt(largest)) {
                    largest = size;
                }
            }
            icon = largest == null ? null : sizes.opt(largest);
        }
        Image image = icon instanceof String ? new Image(read(zip, (String) icon)) : null;
        return new Action(json.optString("default_title", null), image);
    }

    private static byte[] read(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name.startsWith("/") ? name.substring(1) : name);
        if (entry == null) {
            throw new IOException("No " + name + " in the package");
        }
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Takes the toolbar actions that the extension declares, at once. */
    public void setActionDelegate(ActionDelegate delegate) {
        if (delegate != null && browserAction != null) {
            delegate.onBrowserAction(this, null, browserAction);
        }
        if (delegate != null && pageAction != null) {
            delegate.onPageAction(this, null, pageAction);
        }
    }

    /** What the extension's manifest says of it, and its states. */
    public static class MetaData {
        public final String name;
        public final String description;
        public final String version;
        public final boolean enabled;
        public final boolean allowedInPrivateBrowsing;

        MetaData(String name, String description, String version, boolean enabled, boolean allowedInPrivateBrowsing) {
            this.name = name;
            this.description = description;
            this.version = version;
            this.enabled = enabled;
            this.allowedInPrivateBrowsing = allowedInPrivateBrowsing;
        }
    }

    /** A toolbar button of the extension. */
    public static class Action {
        public final String title;
        public final String badgeText = null;
        public final Boolean enabled = true;
        public final Image icon;

        Action(String title, Image icon) {
            this.title = title;
            this.icon = icon;
        }

        /** A tap on the button; no extension script runs here to take it. */
        public void click() {
        }
    }

    /** Takes the toolbar actions of an extension. */
    public interface ActionDelegate {
        default void onBrowserAction(WebExtension extension, GeckoSession session, Action action) {
        }

        default void onPageAction(WebExtension extension, GeckoSession session, Action action) {
        }
    }
}
