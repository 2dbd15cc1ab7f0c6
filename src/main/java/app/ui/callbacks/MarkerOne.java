/*
 * Interface with no members, so implementing it adds only a type.
 */
package app.ui.callbacks;

public interface MarkerOne {

}
