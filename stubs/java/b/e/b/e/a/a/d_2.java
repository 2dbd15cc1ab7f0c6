// Stand-in for Play Core's app update component.
package b.e.b.e.a.a;

public class d_2 {

    public final Provider f;

    public d_2(i_2 module) {
        this.f = new Provider(new b_2(module.a));
    }

    /** Hands out the component's update manager. */
    public static final class Provider {
        private final b_2 manager;

        Provider(b_2 manager) {
            this.manager = manager;
        }

        public b_2 zza() {
            return manager;
        }
    }
}
