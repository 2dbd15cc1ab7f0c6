// Stand-in for Play Core's AppUpdateOptions.
package b.e.b.e.a.a;

public class c_2 {

    public final int a;

    private c_2(int type) {
        this.a = type;
    }

    public static c_2 c(int type) {
        return new c_2(type);
    }
}
