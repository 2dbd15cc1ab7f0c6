package app.billing;

/**
 * The screen that showContactChoiceDialog reports to (HomeScreen).
 */
public interface ContactChoiceHost {

}
