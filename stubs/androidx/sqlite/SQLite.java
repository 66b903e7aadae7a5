// Stand-in for androidx.sqlite's SQLite as it stands in the shrunk build (an AAR that Maven Central
// does not serve): there the merged class is an open base of the SAF plugin's pending-argument
// holders, and no more is used.
package androidx.sqlite;

/** The base class that the pending-argument holders extend. */
public class SQLite {
}
