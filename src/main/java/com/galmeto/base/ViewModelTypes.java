/*
 * Finds the view model class that a subclass gives as the type argument of a generic base.
 */
package com.galmeto.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class ViewModelTypes {

    @SuppressWarnings("unchecked")
    static <VM> Class<VM> of(Class<?> type, Class<?> base) {
        while (type != null) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == base) {
                return (Class<VM>) ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            type = type.getSuperclass();
        }
        throw new IllegalStateException("no view model type for " + base);
    }
}
