/*
 * Finds the view model class that a subclass gives as the type argument of a generic base, also
 * through generic bases in between (class A : B<Vm>, class B<V> : Base<V>).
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
                for (int i = 0; i < variables.length; i++) {
                    Type argument = parameterized.getActualTypeArguments()[i];
                    bound.put(variables[i], bound.getOrDefault(argument, argument));
                }
                if (parameterized.getRawType() == base) {
                    return (Class<VM>) bound.get(variables[0]);
                }
            }
            type = type.getSuperclass();
        }
        throw new IllegalStateException("no view model type for " + base);
    }
}
