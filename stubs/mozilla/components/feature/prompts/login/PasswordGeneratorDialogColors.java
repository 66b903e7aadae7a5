// Stand-in for Mozilla Android components' password-generator dialog colours (called members only).
package mozilla.components.feature.prompts.login;

public class PasswordGeneratorDialogColors {
}
