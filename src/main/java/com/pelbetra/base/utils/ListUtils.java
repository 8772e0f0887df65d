/*
 * Small generic helpers that read either end of a list, test whether it has content and replace an
 * element in place.
 */
package com.pelbetra.base.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public class ListUtils {

    private ListUtils(){
        throw new AssertionError("Cannot instantiate");
    }

    @Nullable
    public static <T> T first(@NonNull List<T> list){
        // Returns null for an empty list, which looks the same as a null first element.
        return list.size() > 0 ? list.get(0) : null;
    }

    public static <T> boolean notEmpty(List<T> list){
        return list != null && !list.isEmpty();
    }

    @Nullable
    public static <T> T last(@NonNull List<T> list){
        return list.size() > 0 ? list.get(list.size() - 1) : null;
    }

    /**
     * indexOf matches by equals, so the first element equal to object is replaced by object itself
     * and its index is returned; with no match the list is unchanged and -1 is returned.
     */
    public static <T> int update(@NonNull List<T> list, T object){
        int position = list.indexOf(object);
        if(position == -1)
            return -1;
        list.set(position, object);
        return position;
    }
}
