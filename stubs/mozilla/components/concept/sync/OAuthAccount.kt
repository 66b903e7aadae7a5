// Placeholder: only what AddonManagerGetAddons2's sync body (6) names, so that the file builds; the
// sync issue gives the replacement.
package mozilla.components.concept.sync

interface OAuthAccount

class Profile(val email: String?, val displayName: String?)
