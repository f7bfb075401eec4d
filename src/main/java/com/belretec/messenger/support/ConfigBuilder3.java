/*
 * Holds a Context and uses it to build a TransportComponent graph, to measure action bar height
 * from theme attributes, and to sort the screen into a size class. build needs a non-null context
 * set through create. It fills the component's fields in dependency order, each later factory
 * reading fields set by earlier steps. Five of the providers are wrapped in SingletonProvider.of.
 * The same event and uptime clock holders go to the context provider, the event store, the
 * scheduling config, the uploader and the runtime, and the uptime clock also goes to the work
 * scheduler.
 */
package com.belretec.messenger.support;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

import no.norsatix.tienda.R;

public final class ConfigBuilder3 {
    /**
     * Set by create. Only build checks it for null; the two measuring methods read it directly.
     */
    public Context context;

    public static ConfigBuilder3 create(Context context) {
        ConfigBuilder3 configBuilder3 = new ConfigBuilder3();
        configBuilder3.context = context;
        return configBuilder3;
    }

    public TransportComponent build() {
        Context context = this.context;
        // Rejects a builder made without create or with a null context; the message names
        // android.content.Context.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        // The component is filled field by field below; a factory whose input field is still unset
        // would receive null.
        TransportComponent component = new TransportComponent();
        component.executorProvider = SingletonProvider.of(ExecutorFactory.INSTANCE);
        ContextInstanceFactory contextFactory = component.contextFactory = new ContextInstanceFactory(context);
        EventClockFactory eventClock = EventClockHolder.INSTANCE;
        UptimeClockFactory uptimeClock = UptimeClockHolder.INSTANCE;
        ContextProvider contextProvider = new ContextProvider(contextFactory, eventClock, uptimeClock);
        // Every factory reads component.contextFactory again, so all of them share the one
        // instance created above.
        ContextInstanceFactory contextFactory2 = component.contextFactory;
        component.backendRegistryProvider = SingletonProvider.of(new BackendRegistryFactory(contextFactory2, contextProvider));
        ContextInstanceFactory contextFactory3 = component.contextFactory;
        SchemaVersionFactory schemaVersion = SchemaVersionHolder.INSTANCE;
        DbNameFactory dbName = DbNameHolder.INSTANCE;
        // The schema manager is stored on the component because the event store factory reads it
        // next.
        component.schemaManagerFactory = new SchemaManagerFactory(contextFactory3, schemaVersion, dbName);
        ContextInstanceFactory contextFactory4 = component.contextFactory;
        ValueProvider packageNameProvider = SingletonProvider.of(new PackageNameFactory(contextFactory4));
        StoreConfigFactory storeConfig = StoreConfigHolder.INSTANCE;
        SchemaManagerFactory schemaManager = component.schemaManagerFactory;
        // The event store needs the schema manager and the package-name provider built just
        // before, so these steps cannot move earlier.
        component.eventStoreProvider = SingletonProvider.of(new EventStoreFactory(eventClock, uptimeClock, storeConfig, schemaManager, packageNameProvider));
        SchedulingConfigFactory schedulingConfig = new SchedulingConfigFactory(eventClock);
        ContextInstanceFactory contextFactory5 = component.contextFactory;
        ValueProvider eventStore = component.eventStoreProvider;
        // The work scheduler reads the event store provider, so it must follow the store's
        // assignment.
        WorkSchedulerFactory workScheduler = component.workSchedulerFactory = new WorkSchedulerFactory(contextFactory5, eventStore, schedulingConfig, uptimeClock);
        ValueProvider executor = component.executorProvider;
        ValueProvider backendRegistry = component.backendRegistryProvider;
        ValueProvider eventStore2;
        // The same event store provider fills two argument slots of the scheduler factory.
        ValueProvider guard = eventStore2 = component.eventStoreProvider;
        component.schedulerFactory = new DefaultSchedulerFactory(executor, backendRegistry, workScheduler, eventStore2, guard);
        ContextInstanceFactory contextFactory6 = component.contextFactory;
        ValueProvider backendRegistry2 = component.backendRegistryProvider;
        ValueProvider eventStore3 = component.eventStoreProvider;
        WorkSchedulerFactory workScheduler2 = component.workSchedulerFactory;
        ValueProvider executor2 = component.executorProvider;
        // eventStore3 fills three argument slots of UploaderFactory.
        component.uploaderFactory = new UploaderFactory(contextFactory6, backendRegistry2, eventStore3, workScheduler2, executor2, eventStore3, eventClock, uptimeClock, eventStore3);
        ValueProvider executor3 = component.executorProvider;
        ValueProvider eventStore4 = component.eventStoreProvider;
        WorkSchedulerFactory workScheduler3 = component.workSchedulerFactory;
        // The work initializer is not stored on the component; it reaches the graph only through
        // TransportRuntimeFactory.
        WorkInitializerFactory workInitializer = new WorkInitializerFactory(executor3, eventStore4, workScheduler3, eventStore4);
        DefaultSchedulerFactory scheduler = component.schedulerFactory;
        UploaderFactory uploader = component.uploaderFactory;
        // The runtime provider comes last because it needs the scheduler and uploader factories
        // assigned above.
        component.runtimeProvider = SingletonProvider.of(new TransportRuntimeFactory(eventClock, uptimeClock, scheduler, uploader, workInitializer));
        return component;
    }

    public int getActionBarHeight() {
        int[] attrs = ActionBarAttrs.STYLEABLE;
        Context context = this.context;
        // Resolves the theme's actionBarStyle; the attribute at index 13 of STYLEABLE is then read
        // as a layout dimension, defaulting to 0.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, attrs, R.attr.actionBarStyle, 0);
        int layoutDimension = obtainStyledAttributes.getLayoutDimension(13, 0);
        Resources resources = context.getResources();
        // Unless tabs embed in the action bar, the height is capped at the stacked maximum; for
        // example, 64px against a 48px cap gives 48.
        int min = !this.context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs) ? Math.min(layoutDimension, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height)) : layoutDimension;
        // A TypedArray must be recycled after its last read.
        obtainStyledAttributes.recycle();
        return min;
    }

    /**
     * Returns 2 to 5, larger for bigger screens, from the current configuration in dp.
     */
    public int getScreenSizeClass() {
        Configuration configuration = this.context.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        // A smallest width or width over 600dp, or a size over 960x720 or 720x960, gives 5.
        if (configuration.smallestScreenWidthDp <= 600 && screenWidthDp <= 600
                && (screenWidthDp <= 960 || screenHeightDp <= 720) && (screenWidthDp <= 720 || screenHeightDp <= 960)) {
            // Under 500dp wide the result is 3 or 2, and anything else falling through gives 4;
            // for example, 411x891 gives 3, 320x568 gives 2 and 550x900 gives 4.
            if (screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480)
                    && (screenWidthDp <= 480 || screenHeightDp <= 640)) {
                if (screenWidthDp >= 360) {
                    return 3;
                }
                return 2;
            }
            return 4;
        }
        return 5;
    }
}
