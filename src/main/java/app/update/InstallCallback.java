/*
 * Binder callback object that holds the UpdateService and the ResultSource for one update-info
 * request. attachInterface registers it under the callback descriptor, so local
 * queryLocalInterface lookups return this object.
 */
package app.update;

import app.result.ResultSource;
import app.service.BinderStub;
import app.service.Logger;

public final class InstallCallback extends BinderStub {
  public final ResultSource completer;
  public final UpdateService manager;
  public final UpdateService owner;
  public final Logger logger;

  public InstallCallback(UpdateService manager, ResultSource completer, String packageName) {
    super(0);
    this.owner = manager;
    Logger logger = new Logger("OnRequestInstallCallback", 0);
    this.manager = manager;
    attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    this.logger = logger;
    this.completer = completer;
  }
}
