package b.b.a.a;

import java.util.List;

/** Stand-in for Play Billing's ProductDetailsResponseListener. */
public interface i_2 {

    void a(g_2 billingResult, List<h_2> productDetailsList);
}
