/*
 * Finds the view model class that a subclass gives as the type argument of a generic base, also
 * through generic classes in between (class Page : SubPage<PageViewModel>, SubPage<VM> : Base<VM>).
 */
package com.galmeto.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

final class ViewModelTypes {

    @SuppressWarnings("unchecked")
    static <VM> Class<VM> of(Class<?> type, Class<?> base) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        while (type != null) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) superType;
                TypeVariable<?>[] variables = ((Class<?>) parameterized.getRawType()).getTypeParameters();
                Type[] arguments = parameterized.getActualTypeArguments();
                for (int i = 0; i < arguments.length; i++) {
                    bound.put(variables[i], bound.getOrDefault(arguments[i], arguments[i]));
                }
                if (parameterized.getRawType() == base && bound.get(variables[0]) instanceof Class) {
                    return (Class<VM>) bound.get(variables[0]);
                }
            }
            type = type.getSuperclass();
        }
        throw new IllegalStateException("no view model type for " + base);
    }
}
