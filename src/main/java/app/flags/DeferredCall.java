/*
 * Packages a call to an owner's handler as a Callable: call() runs prepare() on the handler, then
 * passes the stored record and bundle to handle() and returns its result.
 */
package app.flags;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class DeferredCall implements Callable {
    public final int kind;
    public final EventRecord service;
    public final Bundle extras;
    public final MeasurementService owner;

    public DeferredCall(MeasurementService owner, EventRecord service, Bundle extras, int kind) {
        this.kind = kind;
        this.service = service;
        this.extras = extras;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        // Every kind value, 0 or any other, takes the same steps.
        switch (kind) {
            case 0:
                MeasurementService outerInstance = this.owner;
                // The handler is read from owner when call() runs, not at construction.
                outerInstance.handler.prepare();
                return outerInstance.handler.handle(this.service, this.extras);
            default:
                MeasurementService outerInstance2 = this.owner;
                outerInstance2.handler.prepare();
                return outerInstance2.handler.handle(this.service, this.extras);
        }
    }
}
