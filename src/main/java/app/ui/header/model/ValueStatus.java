/*
 * States for the latest reading shown in the header: loading, empty, or available with an int
 * value. AvailableValue compares by that value alone, and its hash is the value itself.
 * LoadingValue and EmptyValue offer shared INSTANCE fields and keep identity equality.
 */
package app.ui.header.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ValueStatus {

    public static final class AvailableValue extends ValueStatus {

        public final int value;

        public AvailableValue(int value) {
            super(null);
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AvailableValue) {
                    AvailableValue availableValue = (AvailableValue) other;
                    return this.value == availableValue.value;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the reading itself, so a value of 120 hashes to 120; this is consistent
            // with equals comparing only value.
            return value;
        }

        @Override
        public String toString() {
            return "Available(value=" + this.value + ")";
        }
    }

    public static final class LoadingValue extends ValueStatus {

        public static final LoadingValue INSTANCE = new LoadingValue();

        public LoadingValue() {
            super(null);
        }
    }

    public static final class EmptyValue extends ValueStatus {

        public static final EmptyValue INSTANCE = new EmptyValue();

        public EmptyValue() {
            super(null);
        }
    }

    /**
     * Subclasses pass null here; the marker argument is not used.
     */
    public ValueStatus(DefaultConstructorMarker marker) {
    }

    public ValueStatus() {
    }
}
