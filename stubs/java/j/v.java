// Stand-in for okio's Source; hands on to the real one.
package j;

import okio.ForwardingSource;
import okio.Source;

public class v extends ForwardingSource {

    public v(Source source) {
        super(source);
    }
}
