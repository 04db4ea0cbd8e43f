/*
 * Declares the scoped components of the dependency graph and how each one creates the next: the
 * singleton one hands out builders for activity-retained and service components, the
 * activity-retained one for activity components, the activity one for fragment and view
 * components, and the fragment one for view-with-fragment components. Each nested Builder takes
 * the object its scope is tied to, and build() then returns the component.
 */
package com.talrirel.battery.animation;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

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

    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        public interface Builder extends ViewWithFragmentComponentBuilder {
            ViewWithFragmentComponent build();

            ViewWithFragmentComponentBuilder view(View view);
        }
    }

    public abstract static class FragmentC implements FragmentComponent, GeneratedComponent {
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

        public interface Builder extends FragmentComponentBuilder {
            FragmentComponent build();

            FragmentComponentBuilder fragment(Fragment fragment);
        }
    }

    public abstract static class ViewC implements ViewComponent, GeneratedComponent {

        public interface Builder extends ViewComponentBuilder {
            ViewComponent build();

            ViewComponentBuilder view(View view);
        }
    }

    /**
     * Built from a SavedStateHandle and a view-model lifecycle; the plain and assisted view-model
     * maps are abstract here, so a concrete subclass must supply them.
     */
    public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        @Override
        public abstract Map getHiltViewModelAssistedMap();

        @Override
        public abstract Map getHiltViewModelMap();

        public interface Builder extends ViewModelComponentBuilder {
            @Override
            ViewModelComponent build();

            @Override
            ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

            @Override
            ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);
        }
    }

    /**
     * Besides acting as parent of fragment and view components, the activity component injects the
     * screen-pet and splash activities, as it implements both of their injector interfaces.
     */
    public abstract static class ActivityC implements ScreenPetActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
        public abstract FragmentComponentBuilder fragmentComponentBuilder();

        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        public abstract ViewComponentBuilder viewComponentBuilder();

        public interface Builder extends ActivityComponentBuilder {
            @Override
            ActivityComponent build();

            @Override
            ActivityComponentBuilder activity(Activity activity);
        }
    }

    /**
     * Built from a saved-state holder, it exposes the retained lifecycle and the builder for
     * activity components, so every activity component is created beneath it.
     */
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        @Override
        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

        @Override
        public abstract ActivityComponentBuilder activityComponentBuilder();

        public interface Builder extends ActivityRetainedComponentBuilder {
            @Override
            ActivityRetainedComponent build();

            @Override
            ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
        }
    }

    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {

        public interface Builder extends ServiceComponentBuilder {
            ServiceComponent build();

            ServiceComponentBuilder service(Service service);
        }
    }

    /**
     * Root of the graph: it injects the application and declares no nested Builder, being created
     * in the application class through its own builder call.
     */
    public abstract static class SingletonC implements MyApplication_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
        public abstract Set getDisableFragmentGetContextFix();

        @Override
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

        public abstract ServiceComponentBuilder serviceComponentBuilder();
    }

    /**
     * Each binding module maps a concrete Builder to the builder interface its parent returns, so
     * parents need not know the nested types.
     */
    public interface ViewWithFragmentCBuilderModule {
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder paramBuilder);
    }

    public interface FragmentCBuilderModule {
        FragmentComponentBuilder bind(FragmentC.Builder paramBuilder);
    }

    public interface ViewCBuilderModule {
        ViewComponentBuilder bind(ViewC.Builder paramBuilder);
    }

    public interface ViewModelCBuilderModule {
        ViewModelComponentBuilder bind(ViewModelC.Builder paramBuilder);
    }

    public interface ActivityCBuilderModule {
        ActivityComponentBuilder bind(ActivityC.Builder paramBuilder);
    }

    public interface ActivityRetainedCBuilderModule {
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    public interface ServiceCBuilderModule {
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }
}
