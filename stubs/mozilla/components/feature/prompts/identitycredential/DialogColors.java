// Stand-in for Mozilla Android components' identity-credential dialog colours (called members only).
package mozilla.components.feature.prompts.identitycredential;

public class DialogColors {
}
