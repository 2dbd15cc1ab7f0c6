// Stand-in for Gson's GsonBuilder; hands on to the real one.
package b.e.e;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class e_2 {

    /** Lenient parsing. */
    public boolean k;

    public Gson a() {
        GsonBuilder builder = new GsonBuilder();
        if (k) {
            builder.setLenient();
        }
        return builder.create();
    }
}
