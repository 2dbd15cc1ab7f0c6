/*
 * Declares no methods, so implementing it adds only a type.
 */
package app.billing;

public interface ActionListener {

}
