/*
 * Binds the Scheduler type to Schedulers.io(); the binding is unscoped, yet it returns RxJava's
 * shared I/O scheduler, so no new pool is made per injection.
 */
package com.pelbetra.base.module;

import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Module for the schedulers that background work is subscribed on
 */

@dagger.Module
public class SchedulerModule {

    @Provides
    public Scheduler provideIoScheduler() {
        return Schedulers.io();
    }

}
