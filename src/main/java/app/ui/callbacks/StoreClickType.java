/*
 * Enumeration with exactly two constants, PSTORECLICK and WEBSTORECLICK.
 */
package app.ui.callbacks;

public enum StoreClickType {
    PSTORECLICK, WEBSTORECLICK
}
