// Stand-in for a Play services protobuf-lite runtime type (not served by any registry): the least
// that lets the six com.google.android.gms.internal.* message files of the app compile.
// zzdrt = GeneratedMessageLite: operations by index (atz), default instances, builders, parser.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class zzdrt<M, B> {
    private static final Map<Class<?>, Object> defaultInstances = new ConcurrentHashMap<>();

    /** 1 new instance, 2 new builder, 3 message info, 4 default instance, 5 parser, 6 is initialized. */
    protected abstract Object a(int method, Object arg1, Object arg2);

    protected static <T> void a(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    protected static Object a(Object defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    @SuppressWarnings("unchecked")
    protected B c() {
        return (B) a(2, null, null);
    }

    /** The parser: knows the message's default instance. */
    public static class zza<T> implements zzdtn<T> {
        private final T defaultInstance;

        public zza(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /** The builder: edits a copy of the message, copied again once built ({@link #b}). */
    public abstract static class zzb<M, B> {
        protected M a;
        protected boolean b;

        @SuppressWarnings("unchecked")
        protected zzb(M defaultInstance) {
            this.a = (M) ((zzdrt<?, ?>) defaultInstance).a(1, null, null);
        }

        /** Copy on write: the builder goes on with a fresh copy of its message. */
        @SuppressWarnings("unchecked")
        protected void a() {
            M copy = (M) ((zzdrt<?, ?>) a).a(1, null, null);
            for (Class<?> c = a.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        field.set(copy, field.get(a));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            a = copy;
        }
    }
}
