// Stand-in for Play Core's app update component.
package com.google.android.play.core.appupdate;

public class AppUpdateComponent {

    public final Provider managerProvider;

    public AppUpdateComponent(AppUpdateModule module) {
        this.managerProvider = new Provider(new AppUpdateManager(module.context));
    }

    /** Hands out the component's update manager. */
    public static final class Provider {
        private final AppUpdateManager manager;

        Provider(AppUpdateManager manager) {
            this.manager = manager;
        }

        public AppUpdateManager get() {
            return manager;
        }
    }
}
