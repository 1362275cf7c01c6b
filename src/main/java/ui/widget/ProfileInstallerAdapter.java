/*
 * Wraps one untyped obj and casts it per callback: e goes to an EventListener, a to an x3.e_2
 * client, b and c to a ProgressCallback, d to an i, g to a ProfileInstallReceiver, and getState
 * and setState to a c0_2. Since each call casts obj afresh, an instance serves only the callbacks
 * matching what obj holds. The int constructor creates obj itself, while the no-argument
 * constructor leaves it null.
 */
package ui.widget;

import a0.i;

import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import client.EventListener;
import client.ProgressCallback;

import com.google.android.gms.internal.measurement.p6_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import k9.w_2;

import ka.c0_2;

import t7.w0_2;

import ui.widget.b_2;

import w0.f1_2;
import w0.g1_2;
import w0.m0_2;
import w0.x0;

import x9.j;

public final class ProfileInstallerAdapter implements b_2, ka.c_2, x1.d_2, x3.d_2, x3.b_2, x3.c_2 {

    public ProfileInstallerAdapter(Object obj) {
        this.obj = obj;
    }

    public Object obj;
    @Override
    public void e(u3.b_2 event) {
        ((EventListener) this.obj).onEvent(event);
    }

    @Override
    public void a(u3.b_2 event) {
        x3.e_2 client = (x3.e_2) this.obj;
        // An event whose p is 0 is handed back through the client's n with null and client.t();
        // otherwise it goes to the client's p listener when set, and is dropped when that is null.
        if (event.p == 0) {
            client.n(null, client.t());
            return;
        }
        x3.c_2 failedListener = client.p;
        if (failedListener != null) {
            failedListener.e(event);
        }
    }

    @Override
    public void b(int status) {
        ((ProgressCallback) this.obj).onProgress(status);
    }

    @Override
    public void c() {
        ((ProgressCallback) obj).onComplete();
    }

    @Override
    public final Object d(ka.d_2 collector, p9.c_2 continuation) {
        // The collector is wrapped in a w0_2 built with 1; a suspension marker from i.d is passed
        // through unchanged and any other result becomes w_2.a.
        Object result = ((i) this.obj).d(new w0_2(1, collector), continuation);
        return result == o9.a_2.COROUTINE_SUSPENDED ? result : w_2.a;
    }

    @Override
    public final void f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void g(int resultCode, Object data) {
        String str;
        // Codes 1 to 8, 10 and 11 get names; 9 and any other code get no name but are still logged
        // and stored.
        switch (resultCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for them data must
        // be a Throwable or null; other codes are logged at debug level and data is ignored. Every
        // code is then set as the receiver's result code.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) data);
        }

        ((ProfileInstallReceiver) this.obj).setResultCode(resultCode);
    }

    /**
     * obj must be a c0_2, as made by the int constructor with 3; its current value from f is cast
     * to f1_2.
     */
    public f1_2 getState() {
        return (f1_2) ((c0_2) this.obj).f();
    }

    public void setState(f1_2 newState) {
        j.e(newState, "newState");
        c0_2 stateFlow = (c0_2) obj;
        // Retry until the compare-and-set on the state flow succeeds
        while (true) {
            Object current = stateFlow.f();
            f1_2 state = (f1_2) current;
            Object updated;
            // An x0 state or g1_2.b is replaced outright; a w0.c_2 state yields only to a larger
            // a, so with a current a of 2, a new a of 3 wins and 2 keeps the current; an m0_2 is
            // kept; any other kind throws p6_2.
            boolean replaceable = state instanceof x0 || j.a(state, g1_2.b);
            if (replaceable) {
                updated = newState;
            } else if (!(state instanceof w0.c_2)) {
                if (!(state instanceof m0_2)) {
                    throw new p6_2();
                }

                updated = state;
            } else {
                if (newState.a > state.a) {
                    updated = newState;
                } else {
                    updated = state;
                }
            }

            // null values are stored as the flow's null marker
            a7.a_2 nullMarker = la.c_2.b;
            if (current == null) {
                current = nullMarker;
            }

            if (updated == null) {
                updated = nullMarker;
            }

            // Only a true result from j ends the loop; on false, current is read again and the
            // choice is recomputed from that fresh value.
            if (stateFlow.j(current, updated)) {
                break;
            }

        }

    }

    /**
     * 3 starts a state flow at g1_2.b, 11 an empty ConcurrentHashMap, and every other value, 0
     * included, an AtomicInteger at 0.
     */
    public ProfileInstallerAdapter(int kind) {
        switch (kind) {
            case 3:
                obj = new c0_2(g1_2.b);
                return;
            case 11:
                obj = new ConcurrentHashMap<>(16);
                return;
            default:
                obj = new AtomicInteger(0);
                return;
        }
    }

    public ProfileInstallerAdapter() {}
}
