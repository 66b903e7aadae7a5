// Stand-in for GeckoView's GeckoSession (host: the Gecko engine is not part of this build; nothing is
// loaded or rendered). It keeps what it is told: whether it is open and the last URI it was to load,
// and as its page text the text after the comma of a data: URI.
package org.mozilla.geckoview;

import android.net.Uri;

/** One browsing session of the engine. */
public class GeckoSession {
    private GeckoRuntime runtime;
    private String uri;
    private String text = "";
    private final SessionFinder finder = new SessionFinder(this);
    private final GeckoSessionSettings settings = new GeckoSessionSettings();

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
