// Stand-in for GeckoView's GeckoSession (host: the Gecko engine is not part of this build; no script
// runs, nothing is laid out or rendered). It keeps what it is told: whether it is open and the last URI
// it was to load, and as its page text the text after the comma of a data: URI. An http(s) page it
// fetches over java.net: the page's text, tags left out, becomes its page text, and its content
// delegate hears the page's <title> and the web app manifest that the page links, fetched and read.
// A page that fails to load leaves no text and reports nothing.
package org.mozilla.geckoview;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/** One browsing session of the engine. */
public class GeckoSession {
    private GeckoRuntime runtime;
    private String uri;
    private String text = "";
    private final SessionFinder finder = new SessionFinder(this);
    private final GeckoSessionSettings settings = new GeckoSessionSettings();
    private ContentDelegate contentDelegate;

    private static final int TIMEOUT_MILLIS = 5000;
    private static final Pattern TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");
    private static final Pattern HIDDEN = Pattern.compile("(?is)<(head|title|script|style)\\b.*?</\\1\\s*>");
    private static final Pattern LINK = Pattern.compile("(?is)<link\\b[^>]*>");
    private static final Pattern REL_MANIFEST = Pattern.compile("(?is)\\brel\\s*=\\s*[\"']?manifest[\"'\\s>]");
    private static final Pattern HREF = Pattern.compile("(?is)\\bhref\\s*=\\s*[\"']?([^\"'\\s>]+)");

    public void open(GeckoRuntime runtime) {
        this.runtime = runtime;
    }

    public boolean isOpen() {
        return runtime != null;
    }

    public void close() {
        runtime = null;
    }

    public void loadUri(String uri) {
        this.uri = uri;
        int comma = uri.indexOf(',');
        text = uri.startsWith("data:") && comma >= 0 ? Uri.decode(uri.substring(comma + 1)) : "";
        if (uri.startsWith("http:") || uri.startsWith("https:")) {
            loadPage(uri);
        }
    }

    /** Fetches the page, keeps its text and tells the content delegate its title and manifest. */
    private void loadPage(String uri) {
        URL page;
        String html;
        try {
            HttpURLConnection connection = open(new URL(uri));
            html = read(connection);
            page = connection.getURL();
        } catch (IOException e) {
            return;
        }
        text = HIDDEN.matcher(html).replaceAll(" ").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        Matcher title = TITLE.matcher(html);
        if (contentDelegate != null && title.find()) {
            contentDelegate.onTitleChange(this, title.group(1).trim());
        }
        JSONObject manifest = manifest(page, html);
        if (contentDelegate != null && manifest != null) {
            contentDelegate.onWebAppManifest(this, manifest);
        }
    }

    /**
     * The web app manifest that the page links, with its start URL and scope made absolute (by default
     * the page and the start URL's directory); null when the page links none or it fails to load.
     */
    private static JSONObject manifest(URL page, String html) {
        for (Matcher link = LINK.matcher(html); link.find(); ) {
            Matcher href = HREF.matcher(link.group());
            if (REL_MANIFEST.matcher(link.group()).find() && href.find()) {
                try {
                    URL url = new URL(page, href.group(1));
                    JSONObject manifest = new JSONObject(read(open(url)));
                    URL start = new URL(url, manifest.optString("start_url", page.toString()));
                    manifest.put("start_url", start.toString());
                    manifest.put("scope", new URL(manifest.has("scope") ? url : start, manifest.optString("scope", ".")).toString());
                    return manifest;
                } catch (IOException | JSONException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

    /** The body of a successful response; an error status throws. */
    private static String read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Hears what the loaded page holds. */
    public interface ContentDelegate {
        default void onTitleChange(GeckoSession session, String title) {
        }

        default void onWebAppManifest(GeckoSession session, JSONObject manifest) {
        }
    }

    public void setContentDelegate(ContentDelegate delegate) {
        contentDelegate = delegate;
    }

    /** The URI the session was last told to load. */
    public String getUri() {
        return uri;
    }

    /** The text of the page the session shows. */
    String getText() {
        return text;
    }

    /** Drops the back and forward history; the stand-in keeps none, so there is nothing to drop. */
    public void purgeHistory() {
    }

    /** Whether the user typed into a form of the page: never here, as nothing is typed; an error once the session is closed. */
    public GeckoResult<Boolean> containsFormData() {
        return isOpen() ? GeckoResult.fromValue(false) : GeckoResult.fromException(new IllegalStateException("The session is closed"));
    }

    /** Finds text in the session's page. */
    public SessionFinder getFinder() {
        return finder;
    }

    /** Where a search in the page stands. */
    public static class FinderResult {
        /** The ordinal of the selected match, from 1; 0 when nothing matches. */
        public final int current;
        public final int total;

        FinderResult(int current, int total) {
            this.current = current;
            this.total = total;
        }
    }

    public GeckoSessionSettings getSettings() {
        return settings;
    }

    /** Permissions of the session's content. */
    public interface PermissionDelegate {
        int PERMISSION_TRACKING = 7;
        int VALUE_ALLOW = 1;
        int VALUE_DENY = 2;

        /** A permission that a site holds. */
        class ContentPermission {
            public final String uri;
            public final int permission;
            public final int value;

            public ContentPermission(String uri, int permission, int value) {
                this.uri = uri;
                this.permission = permission;
                this.value = value;
            }
        }
    }

    /** The prompts that a page raises (called members only). */
    public interface PromptDelegate {
        /** What completes a prompt. */
        class PromptResponse {
        }

        /** A prompt: complete once answered or dismissed. */
        class BasePrompt {
            protected boolean complete;

            public PromptResponse dismiss() {
                complete = true;
                return new PromptResponse();
            }

            public boolean isComplete() {
                return complete;
            }
        }

        class AlertPrompt extends BasePrompt {
        }

        class AuthPrompt extends BasePrompt {
        }

        class ChoicePrompt extends BasePrompt {
        }

        class DateTimePrompt extends BasePrompt {
        }

        class RepostConfirmPrompt extends BasePrompt {
            public PromptResponse confirm(AllowOrDeny allowOrDeny) {
                complete = true;
                return new PromptResponse();
            }
        }

        /** Identity credential prompts. */
        interface IdentityCredential {
            class ProviderSelectorPrompt extends BasePrompt {
            }

            class AccountSelectorPrompt extends BasePrompt {
            }

            class PrivacyPolicyPrompt extends BasePrompt {
            }
        }
    }
}
