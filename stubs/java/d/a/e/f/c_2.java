// Stand-in for AndroidX's RequestPermission activity-result contract.
package d.a.e.f;

public class c_2 {
}
