/*
 * Gives callers request methods that each return a b_2 and share one dataStore. getStatus,
 * registerInputEvent and registerTrigger each build a task object holding this instance and their
 * arguments, pass it with x_2.a(e0_2.a) to x_2.b, and return what a_2.c makes of the result.
 */
package api.deletion;

import a1.c_2;

import android.net.Uri;
import android.view.InputEvent;

import ha.e0_2;
import ha.x_2;

import la.e_2;

import r5.b_2;

import w1.d_2;
import w1.f_2;
import w1.g_2;

import x9.j;

public final class DeletionApi {

    /**
     * Set once by the constructor and public; no method of this class reads it.
     */
    public final d_2 dataStore;

    public DeletionApi(d_2 dataStore) {
        this.dataStore = dataStore;
    }

    public b_2 deleteData(w1.a_2 deletionRequest) {
        j.e(deletionRequest, "deletionRequest");
        throw null;
    }

    public b_2 getStatus() {
        return android.support.v4.media.session.a_2.c(x_2.b(x_2.a(e0_2.a), new c7.b_2(this, null, 1)));
    }

    public b_2 registerInputEvent(Uri attributionSource, InputEvent inputEvent) {
        j.e(attributionSource, "attributionSource");
        // Only attributionSource goes through j.e; inputEvent is handed to the task as given.
        return android.support.v4.media.session.a_2.c(x_2.b(x_2.a(e0_2.a), new e_2(this, attributionSource, inputEvent, null)));
    }

    public b_2 registerSource(w1.e_2 request) {
        j.e(request, "request");
        throw null;
    }

    public b_2 registerTrigger(Uri trigger) {
        j.e(trigger, "trigger");
        return android.support.v4.media.session.a_2.c(x_2.b(x_2.a(e0_2.a), new c_2(this, trigger, null, 9)));
    }

    public b_2 registerAttribution(f_2 request) {
        j.e(request, "request");
        throw null;
    }

    public b_2 registerWebSource(g_2 request) {
        j.e(request, "request");
        throw null;
    }
}
