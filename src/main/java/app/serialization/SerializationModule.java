/*
 * Holds a static JsonConfig obtained from LazyValues.of over a ModuleFactory.
 */
package app.serialization;

import app.json.JsonConfig;
import app.lazy.LazyValues;

public abstract class SerializationModule {

    public static final JsonConfig serializerModule = LazyValues.of(new ModuleFactory(0));
}
