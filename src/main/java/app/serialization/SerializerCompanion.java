/*
 * Returns FragmentClickAction.INSTANCE as the serializer, the same shared instance on every call.
 */
package app.serialization;

import app.serial.ValueSerializer;

public final class SerializerCompanion {

    public final ValueSerializer serializer() {
        return FragmentClickAction.INSTANCE;
    }
}
