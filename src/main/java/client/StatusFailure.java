/*
 * Wraps a Play services Status in a q_2 by handing it straight to the superclass.
 */
package client;

import com.google.android.gms.common.api.Status;

import h8.q_2;

public final class StatusFailure extends q_2 {
    public StatusFailure(Status status) {
        super(status);
    }
}
