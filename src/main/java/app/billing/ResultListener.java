/*
 * Declares no methods; its instances are cast to concrete types where they are used.
 */
package app.billing;

public interface ResultListener {

}
