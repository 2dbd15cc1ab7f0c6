package app.billing;

/**
 * Declares no methods. DeleteActivityClickListener casts its instance to DetailsRefreshParent.
 */
public interface ResultListener {

}
