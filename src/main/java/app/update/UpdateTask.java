/*
 * Carries both steps of an update-info request as one ServiceTask, with kind choosing the step.
 * Kind 1 runs first on the client's handler, registers the completer with the ServiceClient, and
 * binds while passing the kind-0 task along. Kind 0 then makes the remote requestUpdateInfo call,
 * with an InstallCallback to receive the reply.
 */
package app.update;

import app.callback.CompletionListener;
import app.result.ResultSource;
import app.service.Logger;
import app.service.ServiceClient;
import app.service.ServiceTask;

import android.os.RemoteException;
import android.util.Log;

public final class UpdateTask extends ServiceTask {

    /**
     * 0 means the remote call and 1 means the bind step; execute treats any non-zero value as 1.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final ResultSource completer;

    /**
     * The superclass and the field each receive a completer, and AppUpdateManager passes the same
     * instance for both.
     */
    public UpdateTask(UpdateService manager, ResultSource completer, String packageName, ResultSource completer2) {
        super(completer);
        kind = 0;
        this.target = manager;
        this.payload = packageName;
        this.completer = completer2;
    }

    public UpdateTask(ServiceClient service, ResultSource completer, ResultSource completer2, UpdateTask task) {
        super(completer);
        kind = 1;
        this.target = service;
        this.completer = completer2;
        this.payload = task;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                ResultSource completer = this.completer;
                UpdateService manager = (UpdateService) this.target;
                String packageName = (String) this.payload;
                try {
                    manager.client.service.requestUpdateInfo(manager.packageName, UpdateService.createRequestExtras(manager, packageName), new InstallCallback(manager, completer, packageName));
                } catch (RemoteException e) {
                    Logger logger = UpdateService.logger;
                    Object[] args = {packageName};
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", Logger.format(logger.tag, "requestUpdateInfo(%s)", args), e);
                    }
                    // A RemoteException is logged at error level when that level is enabled, then
                    // wrapped and set as the failure of the shared result.
                    completer.setError(new RuntimeException(e));
                }
                break;
            }
            default:
                // Registration, the counter bump and bindAndExecute all run as one step under the
                // client's lock.
                synchronized (((ServiceClient) this.target).lock) {
                    ServiceClient service = (ServiceClient) this.target;
                    ResultSource completer = this.completer;
                    service.pendingResults.add(completer);
                    CompletionListener listener = new CompletionListener(6, (ServiceClient) this.target, false, completer);
                    completer.result.addListener(listener);
                    // getAndIncrement returns the old count, so only the request that finds the
                    // count at zero skips this message.
                    if (((ServiceClient) this.target).connectionCount.getAndIncrement() > 0) {
                        ((ServiceClient) this.target).logger.info("Already connected to the service.");
                    }
                    ServiceClient.bindAndExecute((ServiceClient) this.target, (UpdateTask) this.payload);
                }
                break;
        }
    }
}
