// Stand-in for the components' tracking protection exception storage (replacement of outside code).
// Only its name is used so far.
package mozilla.components.browser.engine.gecko;

/** Keeps the sites that tracking protection leaves alone. */
public class GeckoTrackingProtectionExceptionStorage {
}
