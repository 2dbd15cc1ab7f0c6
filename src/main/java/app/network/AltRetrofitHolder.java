/*
 * Holds one Retrofit reference in a public static field, which stays null until some caller
 * assigns it.
 */
package app.network;

import retrofit2.Retrofit;

public class AltRetrofitHolder {
   public static Retrofit retrofit;
}
