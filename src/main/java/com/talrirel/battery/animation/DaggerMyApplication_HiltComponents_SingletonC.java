/*
 * The component tree of MyApplication_HiltComponents, written by hand in the shape Dagger
 * generates it (no hilt-compiler runs): singleton -> activity-retained -> activity -> fragment /
 * view, singleton -> service, and the view-model component that HiltViewModelFactory builds.
 * Nothing is injected into fields; the graph's one job is to hand the @HiltViewModel view models
 * to their screens through the view-model map.
 */
package com.talrirel.battery.animation;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.talrirel.battery.animation.activity.ScreenPetActivity;
import com.talrirel.battery.animation.activity.SplashActivity;
import com.talrirel.battery.animation.pet.domain.PetRepository;
import com.talrirel.battery.animation.pet.domain.PetRepositoryImpl_Factory;
import com.talrirel.battery.animation.pet.presentation.PetViewModel;
import com.talrirel.battery.animation.pet.presentation.PetViewModel_Factory;
import com.talrirel.battery.animation.pet.presentation.PetViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class DaggerMyApplication_HiltComponents_SingletonC {
    /**
     * The private constructor means the only entry point is the static builder(), and the outer
     * class keeps no state of its own.
     */
    private DaggerMyApplication_HiltComponents_SingletonC() {
    }

    /**
     * Each call returns a new Builder, so two callers never share a half-configured builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Kept only so build() can check that it was supplied; nothing in the component reads it
         * afterwards.
         */
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * A later call replaces an earlier value, and passing null here makes build() throw later.
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        /**
         * build() throws IllegalStateException unless the module was set first. Each successful
         * call makes a new SingletonCImpl, so two builds give two separate graphs, each with its
         * own repository.
         */
        public MyApplication_HiltComponents.SingletonC build() {
            if (applicationContextModule == null) {
                throw new IllegalStateException("ApplicationContextModule must be set");
            }
            return new SingletonCImpl();
        }
    }

    /**
     * The root of the graph. Child components receive this instance, so they all share its
     * repository provider.
     */
    private static final class SingletonCImpl extends MyApplication_HiltComponents.SingletonC {
        // PetRepository is bound to the one PetRepositoryImpl of the application.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private final Provider<PetRepository> petRepositoryProvider =
                (Provider) DoubleCheck.provider(PetRepositoryImpl_Factory.create());

        // The view models that Hilt creates, by class.
        Map<Class<?>, Boolean> viewModelKeys() {
            // The Boolean comes from the key module's provide(). A new immutable one-entry map is
            // built on every call, keyed by PetViewModel's class.
            return Collections.singletonMap(PetViewModel.class, PetViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        }

        /**
         * The raw cast lets the typed factory fill the Provider<ViewModel> slot in the map.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        Map<Class<?>, Provider<ViewModel>> viewModelProviders() {
            // The factory wraps the shared DoubleCheck provider, so every PetViewModel built
            // through this entry gets the same repository instance.
            return Collections.singletonMap(PetViewModel.class, (Provider) PetViewModel_Factory.create(petRepositoryProvider));
        }

        /**
         * Left empty because the application has no injected fields.
         */
        @Override
        public void injectMyApplication(MyApplication myApplication) {
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // Returns a new empty set on each call, so this component adds no entries here.
            return Collections.emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // The SavedStateHandleHolder is accepted and dropped. build() creates a new retained
            // component tied to this singleton.
            return new ActivityRetainedComponentBuilder() {
                @Override
                public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                    return this;
                }

                @Override
                public MyApplication_HiltComponents.ActivityRetainedC build() {
                    // Each retained component gets its own RetainedLifecycleImpl through the field
                    // initializer.
                    return new ActivityRetainedCImpl(SingletonCImpl.this);
                }
            };
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceComponentBuilder() {
                @Override
                public ServiceComponentBuilder service(Service service) {
                    return this;
                }

                @Override
                public MyApplication_HiltComponents.ServiceC build() {
                    // An empty component, so services get nothing injected.
                    return new MyApplication_HiltComponents.ServiceC() {
                    };
                }
            };
        }
    }

    /**
     * It keeps the singleton only to hand it on to the activity components it builds.
     */
    private static final class ActivityRetainedCImpl extends MyApplication_HiltComponents.ActivityRetainedC {
        private final SingletonCImpl singletonC;
        // HiltViewModelFactory's caller casts the lifecycle to RetainedLifecycleImpl when clearing.
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        ActivityRetainedCImpl(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The same lifecycle object is returned on every call, so all callers see the same
            // state when it is cleared.
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // The activity argument is ignored. Activity components are built from the singleton
            // alone, not from this retained component.
            return new ActivityComponentBuilder() {
                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    return this;
                }

                @Override
                public MyApplication_HiltComponents.ActivityC build() {
                    return new ActivityCImpl(singletonC);
                }
            };
        }
    }

    /**
     * Per-activity component. It holds the singleton so that its view-model lookups reach the root
     * maps.
     */
    private static final class ActivityCImpl extends MyApplication_HiltComponents.ActivityC {
        private final SingletonCImpl singletonC;

        ActivityCImpl(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        /**
         * Empty because ScreenPetActivity has no injected members.
         */
        @Override
        public void injectScreenPetActivity(ScreenPetActivity screenPetActivity) {
        }

        /**
         * Empty because SplashActivity has no injected members.
         */
        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call builds a new factory from the key map and a new view-model component
            // builder.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    getViewModelComponentBuilder());
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // This delegates to the singleton, so every activity and fragment sees the same key
            // set.
            return singletonC.viewModelKeys();
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // The SavedStateHandle and ViewModelLifecycle are taken and dropped, and the component
            // built here never reads them.
            return new ViewModelComponentBuilder() {
                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                    return this;
                }

                @Override
                public MyApplication_HiltComponents.ViewModelC build() {
                    return new MyApplication_HiltComponents.ViewModelC() {
                        @Override
                        public Map getHiltViewModelAssistedMap() {
                            // The map is empty because this graph has no assisted-injection view
                            // models.
                            return Collections.emptyMap();
                        }

                        @Override
                        public Map getHiltViewModelMap() {
                            // The lookup HiltViewModelFactory uses to create PetViewModel by
                            // class, read again from the singleton on each call.
                            return singletonC.viewModelProviders();
                        }
                    };
                }
            };
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    // The fragment argument is ignored, so every fragment component behaves the
                    // same.
                    return this;
                }

                @Override
                public MyApplication_HiltComponents.FragmentC build() {
                    return new MyApplication_HiltComponents.FragmentC() {
                        @Override
                        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                            // Fragments reuse the enclosing activity component's factory, so a
                            // fragment and its activity resolve view models from the same maps.
                            return ActivityCImpl.this.getHiltInternalFactoryFactory();
                        }

                        @Override
                        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
                            return new ViewWithFragmentComponentBuilder() {
                                @Override
                                public ViewWithFragmentComponentBuilder view(View view) {
                                    // The view argument is ignored.
                                    return this;
                                }

                                @Override
                                public MyApplication_HiltComponents.ViewWithFragmentC build() {
                                    // An empty component, so views inside fragments get nothing
                                    // injected.
                                    return new MyApplication_HiltComponents.ViewWithFragmentC() {
                                    };
                                }
                            };
                        }
                    };
                }
            };
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilder() {
                @Override
                public ViewComponentBuilder view(View view) {
                    // The view argument is ignored.
                    return this;
                }

                @Override
                public MyApplication_HiltComponents.ViewC build() {
                    // An empty component, so standalone views get nothing injected either.
                    return new MyApplication_HiltComponents.ViewC() {
                    };
                }
            };
        }
    }
}
