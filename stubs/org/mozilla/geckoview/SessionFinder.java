// Stand-in for GeckoView's SessionFinder (host: no page is rendered). It searches the text that its
// session holds, ignoring case, and steps through the matches.
package org.mozilla.geckoview;

/** Find in page for one session. */
public class SessionFinder {
    public static final int FLAG_BACKWARDS = 1;

    private final GeckoSession session;
    private String searchString;
    private int current;

    SessionFinder(GeckoSession session) {
        this.session = session;
    }

    /**
     * Selects the first match of a new search string, or with null the next (or, backwards, the
     * previous) match of the last one, wrapping around.
     */
    public GeckoResult<GeckoSession.FinderResult> find(String searchString, int flags) {
        if (searchString != null) {
            this.searchString = searchString;
            current = 0;
        }
        int total = count(session.getText().toLowerCase(), this.searchString == null ? "" : this.searchString.toLowerCase());
        if (total == 0) {
            current = 0;
        } else if ((flags & FLAG_BACKWARDS) != 0) {
            current = current <= 1 ? total : current - 1;
        } else {
            current = current >= total ? 1 : current + 1;
        }
        return GeckoResult.fromValue(new GeckoSession.FinderResult(current, total));
    }

    /** Ends the search. */
    public void clear() {
        searchString = null;
        current = 0;
    }

    private static int count(String text, String needle) {
        int total = 0;
        for (int at = needle.isEmpty() ? -1 : text.indexOf(needle); at >= 0; at = text.indexOf(needle, at + needle.length())) {
            total++;
        }
        return total;
    }
}
