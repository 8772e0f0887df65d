/*
 * One constant serves as the item, since RxJava 2 streams cannot emit null.
 */
package com.pelbetra.base.rx;

/**
 * A value for streams whose items carry no data, only the fact that something happened.
 */
public enum Irrelevant {
    INSTANCE
}
