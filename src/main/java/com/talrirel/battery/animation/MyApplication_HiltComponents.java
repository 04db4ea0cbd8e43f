/*
 * Declares the scoped components of the dependency graph and how each one creates the next: the
 * singleton one hands out builders for activity-retained and service components, the
 * activity-retained one for activity components, the activity one for fragment and view
 * components, and the fragment one for view-with-fragment components. Each nested Builder takes
 * the object its scope is tied to, and build() then returns the component.
 */
package com.talrirel.battery.animation;

import O2.d_2;
import O2.e;

import S2.j;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.talrirel.battery.animation.activity.ScreenPetActivity_GeneratedInjector;
import com.talrirel.battery.animation.activity.SplashActivity_GeneratedInjector;

import java.util.Map;
import java.util.Set;

public final class MyApplication_HiltComponents {
    /**
     * Only the nested types are used; the holder is never instantiated.
     */
    private MyApplication_HiltComponents() {
    }

    public abstract static class ViewWithFragmentC implements O2.g, U2.a_2 {

        public interface Builder extends Q2.g {
            O2.g build();

            Q2.g view(View view);
        }
    }

    public abstract static class FragmentC implements O2.c, U2.a_2 {
        public abstract R2.b_2 getHiltInternalFactoryFactory();

        public abstract Q2.g viewWithFragmentComponentBuilder();

        public interface Builder extends Q2.c {
            O2.c build();

            Q2.c fragment(Fragment fragment);
        }
    }

    public abstract static class ViewC implements e, U2.a_2 {

        public interface Builder extends Q2.e {
            e build();

            Q2.e view(View view);
        }
    }

    /**
     * Built from a SavedStateHandle and a view-model lifecycle; the plain and assisted view-model
     * maps are abstract here, so a concrete subclass must supply them.
     */
    public abstract static class ViewModelC implements O2.f, R2.g, U2.a_2 {
        @Override
        public abstract Map getHiltViewModelAssistedMap();

        @Override
        public abstract Map getHiltViewModelMap();

        public interface Builder extends Q2.f {
            @Override
            O2.f build();

            @Override
            Q2.f savedStateHandle(SavedStateHandle handle);

            @Override
            Q2.f viewModelLifecycle(N2.b_2 lifecycle);
        }
    }

    /**
     * Besides acting as parent of fragment and view components, the activity component injects the
     * screen-pet and splash activities, as it implements both of their injector interfaces.
     */
    public abstract static class ActivityC implements ScreenPetActivity_GeneratedInjector, SplashActivity_GeneratedInjector, O2.a_2, R2.a_2, R2.i_2, U2.a_2 {
        public abstract Q2.c fragmentComponentBuilder();

        @Override
        public abstract R2.b_2 getHiltInternalFactoryFactory();

        public abstract Q2.e viewComponentBuilder();

        public interface Builder extends Q2.a_2 {
            @Override
            O2.a_2 build();

            @Override
            Q2.a_2 activity(Activity activity);
        }
    }

    /**
     * Built from a saved-state holder, it exposes the retained lifecycle and the builder for
     * activity components, so every activity component is created beneath it.
     */
    public abstract static class ActivityRetainedC implements O2.b_2, S2.a_2, S2.f, U2.a_2 {

        @Override
        public abstract N2.a_2 getActivityRetainedLifecycle();

        @Override
        public abstract Q2.a_2 activityComponentBuilder();

        public interface Builder extends Q2.b_2 {
            @Override
            O2.b_2 build();

            @Override
            Q2.b_2 savedStateHandleHolder(j holder);
        }
    }

    public abstract static class ServiceC implements d_2, U2.a_2 {

        public interface Builder extends Q2.d_2 {
            d_2 build();

            Q2.d_2 service(Service service);
        }
    }

    /**
     * Root of the graph: it injects the application and declares no nested Builder, being created
     * in the application class through its own builder call.
     */
    public abstract static class SingletonC implements MyApplication_GeneratedInjector, S2.d_2, U2.a_2 {
        public abstract Set getDisableFragmentGetContextFix();

        @Override
        public abstract Q2.b_2 retainedComponentBuilder();

        public abstract Q2.d_2 serviceComponentBuilder();
    }

    /**
     * Each binding module maps a concrete Builder to the builder interface its parent returns, so
     * parents need not know the nested types.
     */
    public interface ViewWithFragmentCBuilderModule {
        Q2.g bind(ViewWithFragmentC.Builder paramBuilder);
    }

    public interface FragmentCBuilderModule {
        Q2.c bind(FragmentC.Builder paramBuilder);
    }

    public interface ViewCBuilderModule {
        Q2.e bind(ViewC.Builder paramBuilder);
    }

    public interface ViewModelCBuilderModule {
        Q2.f bind(ViewModelC.Builder paramBuilder);
    }

    public interface ActivityCBuilderModule {
        Q2.a_2 bind(ActivityC.Builder paramBuilder);
    }

    public interface ActivityRetainedCBuilderModule {
        Q2.b_2 bind(ActivityRetainedC.Builder builder);
    }

    public interface ServiceCBuilderModule {
        Q2.d_2 bind(ServiceC.Builder builder);
    }
}
