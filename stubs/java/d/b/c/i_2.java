// Stand-in for AndroidX's AppCompatActivity.
package d.b.c;

import android.app.Activity;

public class i_2 extends Activity {

    /** Registers callback for the results of contract; nothing here launches it. */
    public void registerForActivityResult(d.a.e.f.c_2 contract, d.a.e.b_2 callback) {
    }
}
