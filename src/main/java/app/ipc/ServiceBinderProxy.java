/*
 * Passes the binder, class name and version straight to the x_2 base and declares RemoteService,
 * adding no behaviour of its own.
 */
package app.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

public final class ServiceBinderProxy extends x_2 implements RemoteService
{
  public ServiceBinderProxy(IBinder iBinder, String binderClassName, int binderVersion)
  {
    super(iBinder, binderClassName, binderVersion);
  }
}
