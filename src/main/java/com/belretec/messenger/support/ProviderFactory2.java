/*
 * A single LazyProvider whose get() picks one of three constructions by kind. Kind 0 sorts a
 * component's declared dependencies into sets and builds the component through its
 * InstanceFactory. Kind 1 creates a ContextStore from a context and a name. Any other kind creates
 * a ScopedController from an AppContextHolder and a context. firstArg and secondArg are cast
 * according to kind, so they must have the types that case expects.
 */
package com.belretec.messenger.support;

import android.content.Context;

import java.util.Collections;

import java.util.HashSet;
import java.util.Set;

public final class ProviderFactory2 implements LazyProvider {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public ProviderFactory2(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                ComponentOwner owner = (ComponentOwner) this.firstArg;
                // Throws NullPointerException at this point if owner is null.
                owner.getClass();
                pM component = (pM) this.secondArg;
                InstanceFactory factory = component.f;

                ScopedContainer container = new ScopedContainer();
                HashSet dependencies = new HashSet();
                HashSet dynamicSet = new HashSet();
                HashSet deferredSet = new HashSet();
                HashSet products = new HashSet();
                HashSet providers = new HashSet();
                // Each dependency is sorted by depType and depDeclaresInterface. Type 0 with 2
                // goes to products and type 0 otherwise goes to dependencies. Type 2 goes to
                // deferredSet, any other type with 2 goes to providers, and the rest go to
                // dynamicSet.
                for (Q10 dep : (Set<Q10>) component.c) {
                    int depType = dep.c;
                    int depDeclaresInterface = dep.b;
                    AnnotationKey anno = dep.a;
                    if (depType == 0) {
                        if (depDeclaresInterface == 2) {
                            products.add(anno);
                            continue;
                        }
                        dependencies.add(anno);
                        continue;
                    } else if (depType == 2) {
                        deferredSet.add(anno);
                        continue;
                    } else if (depDeclaresInterface == 2) {
                        providers.add(anno);
                        continue;
                    } else {
                        dynamicSet.add(anno);
                        continue;
                    }
                }
                Set component2 = component.g;
                // A component with any event types also gets EventPublisher as a direct
                // dependency.
                if (!component2.isEmpty()) {
                    dependencies.add(AnnotationKey.forType(EventPublisher.class));
                }

                Set dynamicUnmod = Collections.unmodifiableSet(dynamicSet);
                Set fixedUnmod = Collections.unmodifiableSet(dependencies);
                Set deferredUnmod = Collections.unmodifiableSet(deferredSet);
                Set productsUnmod = Collections.unmodifiableSet(products);
                Collections.unmodifiableSet(providers);
                // dependencies becomes directSet, dynamicSet becomes providerSet, and products
                // becomes directMultiSet, each wrapped as unmodifiable.
                container.directSet = fixedUnmod;
                container.providerSet = dynamicUnmod;
                container.deferredSet = deferredUnmod;
                container.directMultiSet = productsUnmod;
                container.eventTypes = component2;
                container.container = owner;
                return factory.create(container);
            }
            case 1: {
                Context context = (Context) this.firstArg;
                String name = (String) this.secondArg;

                return new ContextStore(context, name);
            }
            default: {
                AppContextHolder holder = (AppContextHolder) this.firstArg;
                String appContext = holder.getKey();
                // The qualifier is looked up in the holder's components by the EventPublisher
                // class.
                EventPublisher qualifier = (EventPublisher) holder.components.get(EventPublisher.class);
                Context context = (Context) this.secondArg;
                return new ScopedController(context, appContext, qualifier);
            }
        }
    }
}
