// Stand-in for Freshchat's configuration: keeps what it is given.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {

    public final String appId;
    public final String appKey;
    public String domain;
    public boolean gallerySelectionEnabled;
    public boolean responseExpectationEnabled;
    public boolean cameraCaptureEnabled;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setGallerySelectionEnabled(boolean enabled) {
        gallerySelectionEnabled = enabled;
    }

    public void setResponseExpectationEnabled(boolean enabled) {
        responseExpectationEnabled = enabled;
    }

    public void setCameraCaptureEnabled(boolean enabled) {
        cameraCaptureEnabled = enabled;
    }
}
