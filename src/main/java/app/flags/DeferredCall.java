/*
 * Packages a call to an owner's handler as a Callable: call() runs prepare() on the handler, then
 * passes the stored record and bundle to handle() and returns its result.
 */
package app.flags;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class DeferredCall implements Callable {
    public final int kind;
    public final EventRecord record;
    public final Bundle extras;
    public final MeasurementService owner;

    public DeferredCall(MeasurementService owner, EventRecord record, Bundle extras, int kind) {
        this.kind = kind;
        this.record = record;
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
                return outerInstance.handler.handle(this.record, this.extras);
            default:
                MeasurementService outerInstance2 = this.owner;
                outerInstance2.handler.prepare();
                return outerInstance2.handler.handle(this.record, this.extras);
        }
    }
}
