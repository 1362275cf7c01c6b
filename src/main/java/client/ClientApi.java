/*
 * Declares a connectable client that can connect and disconnect, report its name, state and
 * readiness, list subscriptions and descriptors, and accept a listener, a tag, options and a
 * callback.
 */
package client;

import java.util.Set;

import ui.widget.ProfileInstallerAdapter;

import x3.h_2;

public interface ClientApi {
    void connect();

    void disconnect();

    String getName();

    boolean isBusy();

    int getState();

    boolean isReady();

    Set getSubscriptions();

    u3.d_2[] getDescriptors();

    void addListener(x3.d_2 listener);

    void setTag(String tag);

    void applyOptions(h_2 options, Set flags);

    void setCallback(ProfileInstallerAdapter callback);

    boolean isEnabled();
}
