/*
 * Runnable that carries one of two deferred jobs, chosen by kind and held in untyped fields. Kind
 * 0 passes an upload status, error and response body to the dispatcher's UploadCallback. Kind 1
 * asks the hosting service to stop for a start id and, when that succeeds, logs completion and
 * completes the wakeful intent.
 */
package app.measurement;

import android.app.Service;
import android.content.Intent;

import java.util.Map;

import services.ServiceHandle;

public final class ServiceIntentTask implements Runnable {
    // 0: deliver an upload result to the dispatcher's callback, 1: finish a service start request
    public final int kind;
    /**
     * Dispatcher for kind 0 and ServiceHandle for kind 1; run() casts each field to the type its
     * kind expects.
     */
    public final Object target;
    /**
     * Holds the upload status for kind 0 and the service start id for kind 1.
     */
    public final int startId;
    public final Object extra;
    public final Cloneable data;

    public ServiceIntentTask(Dispatcher dispatcher, int status, Exception error, byte[] body, Map map) {
        this.kind = 0;
        this.target = dispatcher;
        this.startId = status;
        this.extra = error;
        this.data = body;
    }

    public ServiceIntentTask(ServiceHandle serviceHandle, int startId, Logger logger, Intent intent) {
        this.kind = 1;
        this.target = serviceHandle;
        this.startId = startId;
        this.extra = logger;
        this.data = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Service service;
        switch (this.kind) {
            case 0:
                Dispatcher dispatcher = (Dispatcher) this.target;
                Exception error = (Exception) this.extra;
                byte[] body = (byte[]) this.data;
                ((UploadCallback) dispatcher.callback).onComplete(this.startId, error, body);
                break;
            // Any kind other than 0 is handled as a service start request.
            default:
                ServiceHandle serviceHandle = (ServiceHandle) this.target;
                int id = this.startId;
                Logger logger = (Logger) this.extra;
                Intent intent = (Intent) this.data;
                service = (Service) serviceHandle.service;
                final ServiceHost host = (ServiceHost) service;
                // The wakeful intent is completed only when stopForStartId returns true; otherwise
                // nothing is logged.
                if (host.stopForStartId(id)) {
                    logger.verbose.logValue(id, "Local AppMeasurementService processed last upload request. StartId");
                    // This logger comes from the shared MeasurementContext for the service, not
                    // from the one passed in.
                    Logger workerLogger = MeasurementContext.getInstance(service, null, null).logger;
                    MeasurementContext.ensureInitialized(workerLogger);
                    workerLogger.verbose.log("Completed wakeful intent.");
                    host.completeIntent(intent);
                    break;
                }
                break;
        }
    }
}
