/*
 * Builds a TransportComponent by wiring context, store, registry, scheduler, uploader and
 * initializer factories into its provider fields. It also wraps PackageManager lookups and an
 * instant-app check on the held context. The no-argument constructor leaves context null, so
 * context must be assigned before any method runs.
 */
package app.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import app.compat.ApiLevel;
import app.inject.CachedProvider;
import app.provider.ValueProvider;
import app.registry.PairFactory;
import app.registry.ValueFactory;
import app.schedule.ClockFactory;
import app.schedule.SchedulerFactory;
import app.store.StoreFactory;
import app.transport.ExecutorFactory;
import app.transport.TransportComponent;
import app.transport.TripleFactory;
import app.upload.InitializerFactory;
import app.upload.UploaderFactory;
import app.util.AppUtils;

public final class UpdateComponentFactory {

    public Context context;

    public UpdateComponentFactory(Context context, boolean debug) {
        this.context = context;
    }

    public UpdateComponentFactory() {}

    public TransportComponent createComponent() {
        Context context = this.context;
        // Fails early with a clear message instead of building factories around a null context.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportComponent component = new TransportComponent();
        component.executorProvider = CachedProvider.of(ExecutorFactory.INSTANCE);
        ValueFactory contextThunk = new ValueFactory(context, 1);
        component.contextFactory = contextThunk;
        // Fields are filled in dependency order. Each factory reads fields assigned on earlier
        // lines, so moving a line could pass null into a later constructor.
        component.registryProvider = CachedProvider.of(new PairFactory(contextThunk, new ValueFactory(contextThunk, 0), 0));
        component.schemaFactory = new StoreFactory(component.contextFactory, 1);

        ValueProvider contextProvider = CachedProvider.of(new StoreFactory(component.contextFactory, 0));
        component.contextProvider = contextProvider;
        // schemaFactory and contextProvider must already be set at this point. This single
        // storeProvider instance is shared by every consumer below.
        ValueProvider storeProvider = CachedProvider.of(new PairFactory(component.schemaFactory, contextProvider, 1));
        component.storeProvider = storeProvider;
        TripleFactory schedulerDeps = new TripleFactory(component.contextFactory, storeProvider, new ClockFactory(), 1);
        ValueProvider executorProvider = component.executorProvider;
        ValueProvider registryProvider = component.registryProvider;
        SchedulerFactory scheduler = new SchedulerFactory(executorProvider, registryProvider, schedulerDeps, storeProvider, storeProvider);
        UploaderFactory uploader = new UploaderFactory(component.contextFactory, registryProvider, storeProvider, schedulerDeps, executorProvider, storeProvider, storeProvider);
        InitializerFactory initializer = new InitializerFactory(executorProvider, storeProvider, schedulerDeps, storeProvider);
        // runtimeProvider is the only field that scheduler, uploader and initializer feed into.
        component.runtimeProvider = CachedProvider.of(new TripleFactory(scheduler, uploader, initializer, 0));
        return component;
    }

    /**
     * Flags come first and the package name second, the reverse of PackageManager's order. A
     * package that is not installed throws NameNotFoundException.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public boolean isInstantAppCaller() {
        Context context = this.context;
        // Outside a binder call, getCallingUid returns this process's own UID, so direct calls
        // take this branch.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return AppUtils.isInstantApp(context);
        }
        String nameForUid;
        // Below Android O, or when the calling UID has no package name, the caller counts as not
        // instant. The short-circuit keeps getNameForUid from running on older versions.
        if (!ApiLevel.atLeastO() || (nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid())) == null) {
            return false;
        }
        return context.getPackageManager().isInstantApp(nameForUid);
    }
}
