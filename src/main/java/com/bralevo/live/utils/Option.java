package com.bralevo.live.utils;

/**
 * A value that may be absent. get() returns null for none().
 */
public class Option<T> {
    private static final Option<?> NONE = new Option<Object>(null);

    private final T value;

    public Option(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Option<T> none() {
        return (Option<T>) NONE;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        return value;
    }

    /**
     * This option when it holds a value, else the one the supplier gives.
     */
    public Option<T> or(java.util.function.Supplier<Option<T>> other) {
        return isPresent() ? this : other.get();
    }
}
