package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

/**
 * What ARouter's Gradle register plugin injects into LogisticsCenter in an Android build: the
 * generated route, interceptor and provider tables loaded by class name, so ARouter needs no dex
 * scan (there is no dex under Robolectric). Called before ARouter.init.
 */
public final class PluginRegister {
    private PluginRegister() {
    }

    /**
     * Each name must be a class with a public no-arg constructor. A class that implements none of
     * the three interfaces is created and ignored. Any lookup or construction failure ends the
     * loop, and tables loaded before it stay loaded.
     */
    public static void register(String... classNames) throws ReflectiveOperationException {
        for (String className : classNames) {
            Object obj = Class.forName(className).getConstructor().newInstance();
            // The checks are exclusive: a class that implements several of these interfaces loads
            // only into the first matching table.
            if (obj instanceof IRouteRoot) {
                ((IRouteRoot) obj).loadInto(Warehouse.groupsIndex);
            } else if (obj instanceof IProviderGroup) {
                ((IProviderGroup) obj).loadInto(Warehouse.providersIndex);
            } else if (obj instanceof IInterceptorGroup) {
                ((IInterceptorGroup) obj).loadInto(Warehouse.interceptorsIndex);
            }
        }
    }
}
