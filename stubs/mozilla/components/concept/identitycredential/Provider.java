// Stand-in for Mozilla Android components' identity-credential provider (called members only).
package mozilla.components.concept.identitycredential;

public class Provider {
}
