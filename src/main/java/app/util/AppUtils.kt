/*
 * Provides static helpers exposed to Java through @JvmStatic. They cover serializer lookup with
 * caching, serial descriptor builders that validate names, index checks that build readable
 * messages, writing and moving files, converting JSON trees, wrapping a context's locale, and
 * awaiting tasks from coroutines. Most helpers stand alone. The shared state is the cached
 * application context and instant-app flag, which the synchronized isInstantApp reads and writes.
 * resolveLocaleConfiguration feeds wrapContextLocale, jsonArrayToList and jsonObjectToMap recurse
 * into each other, and checkFromToIndex builds its messages through outOfBoundsMessage.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import base.ErrorHelper
import base.SerializableSourceWrapper
import base.SourceWrapper
import base.ValueSource
import cache.ClassCache
import collect.FixedSet
import collect.FixedSets
import collections.ArrayConversions
import collections.CollectionSizes
import collections.EmptyListImpl
import com.google.android.gms.internal.play_billing.m0_2
import com.google.gson.JsonElement
import common.SerialKindBase
import continuations.ResumeHandle
import core.CoreHelpers
import coroutines.CancellableResume
import descriptors.BasicKind
import descriptors.ClassKind
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.WrappedDescriptor
import enums.EnumEntryList
import executors.DirectExecutor
import intrinsics.SuspendMarker
import io.ResourceCloser
import io.StreamCopy
import io.WriteMode
import listeners.CallbackDispatch
import locale.LocaleStore
import modules.SerializerModule
import modules.SerializerModuleImpl
import platform.SdkVersions
import result.Failure
import result.ValuePair
import runtime.BuiltinSerializers
import runtime.PrimitiveDescriptor
import runtime.TypeImpl
import runtime.TypeSupport
import serialization.AbstractClassSerializer
import serialization.DescriptorProvider
import serialization.ListSupplier
import serialization.SerializerCaches
import serialization.TypeSerializer
import shared.KeyHandle
import strings.BuilderOutlines
import tasks.PendingTask
import tasks.PendingTaskImpl
import text.ByteCodeTable
import text.Indents
import text.StringChecks
import text.StringMatch
import types.ClassRef
import types.TypeRef
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.security.InvalidKeyException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Shared static helpers plus abstract byte/text and key operations. */
abstract class AppUtils {

    /**
     * Everything here is static; appContext and instantAppFlag form a cache that, within this
     * code, only the synchronized isInstantApp reads and writes.
     */
    companion object {

        /**
         * Application context that the cached instantAppFlag was computed for; it is compared by
         * identity, so any other application context forces a fresh check.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Cached instant-app answer, where null means unknown; it is reset to null before each
         * recomputation, so a throw during the check leaves no stale value behind.
         */
        @JvmField
        var instantAppFlag: Boolean? = null

        /**
         * Volatile, so a write on one thread is seen by readers on other threads without a lock.
         */
        @JvmField
        @Volatile
        var flag: Boolean = false

        /**
         * Finds a serializer for type in two phases: a cache lookup, then construction from
         * built-in serializers, the module, or an AbstractClassSerializer for polymorphic classes.
         * Nullability is tracked apart from the class: the caches have nullable variants, and a
         * freshly built serializer is wrapped with CoreHelpers.nullable at the end. Returns null
         * when no route yields a serializer.
         */
        @JvmStatic
        fun resolveSerializer(
            ctx: SerializerModule,
            type: TypeRef,
            failOnMissingTypeArgSerializer: Boolean,
        ): TypeSerializer? {
            val rootClass: ClassRef = TypeSupport.classOf(type)
            // Nullability and arguments are read through this cast, so a TypeRef of any other
            // class fails here with ClassCastException.
            val typeImpl = type as TypeImpl
            val isMarkedNullable = typeImpl.isMarkedNullable()
            val arguments = typeImpl.arguments() as Iterable<*>
            val serializers = ArrayList<TypeSerializer>(CollectionSizes.sizeOrDefault(arguments, 10))
            val iterator = arguments.iterator()
            if (iterator.hasNext()) {
                // Any type argument ends the lookup with an exception
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            val empty = serializers.isEmpty()
            val emptyList = EmptyListImpl.instance
            val cached: TypeSerializer?
            if (empty) {
                // With no arguments, the class caches are consulted unless the class is
                // polymorphic and the module has an entry for it; in that case the cache is
                // skipped so the module's serializer is found later.
                if (!TypeSupport.isPolymorphic(rootClass) || ctx.find(rootClass, emptyList) == null) {
                    val classCache: ClassCache = SerializerCaches.classCache
                    // Nullable and non-null types read separate caches, so a nullable type is
                    // never handed the non-null serializer from the cache.
                    cached = if (isMarkedNullable) {
                        SerializerCaches.nullableClassCache.get(rootClass)
                    } else {
                        SerializerCaches.classCache.get(rootClass)
                    }
                } else {
                    cached = null
                }
            } else if (!(ctx as SerializerModuleImpl).skipCache) {
                val classCache: ClassCache = SerializerCaches.classCache
                val result: Any? = if (!isMarkedNullable) {
                    SerializerCaches.parametrizedCache.get(rootClass, serializers)
                } else {
                    SerializerCaches.nullableParametrizedCache.get(rootClass, serializers)
                }
                // A Failure stored in the parametrized cache counts as a miss, so the lookup falls
                // through to building a serializer.
                cached = (if (result is Failure) null else result) as TypeSerializer?
            } else {
                cached = null
            }
            if (cached != null) {
                return cached
            }

            // Build order for a class without arguments: built-in serializer, then the module's
            // registration, then AbstractClassSerializer if the class is polymorphic; the first
            // non-null result is taken.
            val serializer: TypeSerializer? = if (serializers.isEmpty()) {
                KeyHandle.builtinSerializerFor(rootClass)
                    ?: ctx.find(rootClass, emptyList)
                    ?: if (TypeSupport.isPolymorphic(rootClass)) AbstractClassSerializer(rootClass) else null
            } else {
                // Argument serializers are resolved first, with the flag passed through; a null
                // result returns null from the whole method without asking the module.
                val typeSerializer = KeyHandle.typeArgumentSerializers(ctx, serializers, failOnMissingTypeArgSerializer)
                    ?: return null
                // Same fallback chain as the no-argument branch, but each step receives the
                // resolved argument serializers.
                KeyHandle.parametrizedSerializerFor(rootClass, typeSerializer, ListSupplier(serializers, 2))
                    ?: ctx.find(rootClass, typeSerializer)
                    ?: if (TypeSupport.isPolymorphic(rootClass)) AbstractClassSerializer(rootClass) else null
            }
            if (serializer != null) {
                // Nullable wrapping happens only for built serializers; a cache hit was already
                // returned as stored.
                if (isMarkedNullable) {
                    return CoreHelpers.nullable(serializer)
                }
                return serializer
            }
            return null
        }

        /**
         * Unwraps a result value: a Failure rethrows its stored exception, and anything else, null
         * included, returns normally.
         */
        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is Failure) {
                throw value.exception
            }
        }

        /**
         * Always throws. input[index] is read to build the message, so an index outside input
         * raises StringIndexOutOfBoundsException rather than IllegalArgumentException.
         */
        @JvmStatic
        fun throwUnexpectedChar(index: Int, input: String, expected: String) {
            throw IllegalArgumentException(
                androidx.fragment.app.e.s("Expected ", expected, " at index ", index, ", but was '")
                    .append(input[index]).append('\'').toString()
            )
        }

        /**
         * Replaces the file's contents with bytes: the mode set is empty, so APPEND is absent and
         * FileOutputStream opens with append false, which truncates existing content.
         */
        @JvmStatic
        fun writeBytes(file: File, bytes: ByteArray) {
            val modes: FixedSet = FixedSets.copyOf(emptyArray<WriteMode>())
            val closer = ResourceCloser()
            try {
                val stream: OutputStream = FileOutputStream(file, modes.contains(WriteMode.APPEND))
                // The stream goes on the closer's stack, so the closer.close calls on both the
                // success and failure paths reach it.
                closer.stack.addFirst(stream)
                stream.write(bytes)
                stream.flush()
            } catch (e: Throwable) {
                try {
                    // The failure is recorded on the closer before it closes. It is then rethrown
                    // by kind: IOException, RuntimeException and Error unchanged, and any other
                    // checked Throwable wrapped in RuntimeException.
                    closer.thrown = e
                    ErrorHelper.instance
                    if (IOException::class.java.isInstance(e)) {
                        throw IOException::class.java.cast(e)
                    }
                    if (e is RuntimeException) {
                        throw e
                    }
                    if (e !is Error) {
                        throw RuntimeException(e)
                    }
                    throw e
                } finally {
                    closer.close()
                }
            }
            closer.close()
        }

        /**
         * Compare-and-set that retries while the field still holds expected, compared by identity.
         * Returns true on the first successful swap and false as soon as a read shows a different
         * reference.
         */
        @JvmStatic
        fun compareAndSet(
            updater: AtomicReferenceFieldUpdater<m0_2, Any?>,
            target: m0_2,
            expected: Any?,
            update: Any?,
        ): Boolean {
            do {
                if (updater.compareAndSet(target, expected, update)) {
                    return true
                }
            } while (updater.get(target) === expected || updater.get(target) === expected)
            return false
        }

        /**
         * Synchronized, so the check and both cache fields are handled under one lock and
         * concurrent callers cannot interleave the reset and the store.
         */
        @JvmStatic
        @Synchronized
        fun isInstantApp(context: Context): Boolean {
            val appCtx = context.applicationContext
            // A cache hit needs the same application context by identity and a known flag; any
            // other context triggers a fresh check and replaces the cached context.
            if (appContext != null && appContext === appCtx && instantAppFlag != null) return instantAppFlag!!

            instantAppFlag = null
            // Where SdkVersions allows it, the PackageManager answer is used. Otherwise the app
            // counts as instant exactly when the class named below loads through the context's
            // class loader.
            instantAppFlag = if (SdkVersions.supportsInstantAppCheck()) {
                appCtx.packageManager.isInstantApp
            } else {
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    true
                } catch (_: ClassNotFoundException) {
                    false
                }
            }

            // The context is stored only after the flag is set, so an exception from the checks
            // leaves the flag null, and the next call fails the cache test.
            appContext = appCtx
            return instantAppFlag!!
        }

        /**
         * Enforces 0 <= index < size. For example, index 5 with size 3 throws
         * IndexOutOfBoundsException using the must-be-less-than-size template. Index -1 gets the
         * must-not-be-negative message, and a nonnegative index with a negative size throws
         * IllegalArgumentException instead.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    // The 15 extra characters are the length of the "negative size: " prefix, so
                    // the builder starts with room for the whole message.
                    val capacity = size.toString().length + 15
                    throw IllegalArgumentException(
                        BuilderOutlines.appendToString(StringBuilder(capacity), "negative size: ", size)
                    )
                }
                message = SerialKindBase.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = SerialKindBase.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Accepts 0 <= fromIndex <= toIndex <= size. The message reports the first bad bound:
         * start index out of range, then end index, else the ordering error. Example: from 2, to
         * 1, size 5 passes both range checks and reports that end index 1 is less than start index
         * 2.
         */
        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
                throw IndexOutOfBoundsException(
                    if (fromIndex < 0 || fromIndex > size) outOfBoundsMessage(fromIndex, size, "start index")
                    else if (toIndex < 0 || toIndex > size) outOfBoundsMessage(toIndex, size, "end index")
                    else SerialKindBase.format(
                        "end index (%s) must not be less than start index (%s)",
                        toIndex,
                        fromIndex,
                    )
                )
            }
        }

        /**
         * Builds the message for one bound outside 0..size. A negative index is reported before
         * size is examined, so only a nonnegative index can reach the negative-size
         * IllegalArgumentException.
         */
        @JvmStatic
        fun outOfBoundsMessage(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return SerialKindBase.format("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                val capacity = size.toString().length + 15
                throw IllegalArgumentException(
                    BuilderOutlines.appendToString(StringBuilder(capacity), "negative size: ", size)
                )
            }
            return SerialKindBase.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /** True unless the byte is a UTF-8 continuation byte. */
        @JvmStatic
        fun isNotContinuationByte(value: Byte): Boolean {
            // Signed comparison: bytes 0x80..0xBF are -128..-65 and return false, while ASCII
            // 0..127 and lead bytes 0xC0..0xFF (-64..-1) return true.
            return value > -65
        }

        @JvmStatic
        fun createSerialDescriptor(serialName: String, kind: BasicKind): PrimitiveDescriptor {
            // Rejects a blank name, then any name already used by a descriptor in
            // BuiltinSerializers.registry. The scan is linear over every registered serializer,
            // and a match names that serializer's class in the message.
            if (StringChecks.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            for (value in BuiltinSerializers.registry.values) {
                // Every registry value is cast to TypeSerializer, so a value of another type fails
                // here with ClassCastException.
                val serializer: DescriptorProvider = value as TypeSerializer
                if (serialName == serializer.getDescriptor().serialName()) {
                    throw IllegalArgumentException(
                        Indents.trimIndent(
                            BuilderOutlines.builderOf(
                                "\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name ",
                                serialName,
                                " there already exists ",
                            ).append(kotlin.jvm.internal.I_2.a(serializer.javaClass).c())
                                .append(".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                                .toString()
                        )
                    )
                }
            }
            return PrimitiveDescriptor(serialName, kind)
        }

        @JvmStatic
        fun wrapSerialDescriptor(serialName: String, original: Descriptor): WrappedDescriptor {
            // Checks run in order: blank name, then a primitive kind on original, then a name
            // equal to the original's. Only a non-primitive original under a new, non-blank name
            // gets wrapped.
            if (StringChecks.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            } else if (original.getKind() is BasicKind) {
                throw IllegalArgumentException(
                    "For primitive descriptors please use 'PrimitiveSerialDescriptor' instead",
                )
            } else if (serialName == original.serialName()) {
                val message = BuilderOutlines.builderOf(
                    "The name of the wrapped descriptor (",
                    serialName,
                    ") cannot be the same as the name of the original descriptor (",
                ).append(original.serialName()).append(')').toString()
                throw IllegalArgumentException(message)
            }
            return WrappedDescriptor(serialName, original)
        }

        @JvmStatic
        fun awaitTask(task: PendingTask, continuation: ResumeHandle): Any? {
            // A finished task is answered at once. A stored exception is thrown first, even if the
            // task is also canceled. Otherwise a canceled task throws CancellationException, and a
            // plain success returns its result.
            if (task.isComplete()) {
                val exception = task.getException()
                if (exception != null) {
                    throw exception
                }
                if ((task as PendingTaskImpl).canceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.getResult()
            }
            // For an unfinished task, the intercepted continuation is wrapped in a
            // CancellableResume, and a completion listener is attached with
            // DirectExecutor.instance. Whatever getResult yields is returned unchanged.
            val cancellable = CancellableResume(1, CoreHelpers.intercepted(continuation))
            cancellable.initCancellability()
            task.addCompleteListener(DirectExecutor.instance, CallbackDispatch(cancellable, 19))
            val result = cancellable.getResult()
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            return result
        }

        /**
         * The callback runs on a fresh DescriptorBuilder before DescriptorImpl is created, so the
         * element count passed in includes every element the callback added; the descriptor also
         * keeps the builder itself.
         */
        @JvmStatic
        fun buildClassDescriptor(
            serialName: String,
            typeParameters: Array<Descriptor>,
            builder: (DescriptorBuilder) -> Unit,
        ): DescriptorImpl {
            if (StringChecks.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val builderInstance = DescriptorBuilder(serialName)
            builder.invoke(builderInstance)
            return DescriptorImpl(
                serialName,
                ClassKind.instance,
                builderInstance.elementNames.size,
                ArrayConversions.toList(typeParameters),
                builderInstance,
            )
        }

        /**
         * Like buildClassDescriptor without a callback. The element count comes from an untouched
         * DescriptorBuilder, and elementsDescriptors fill the list slot that buildClassDescriptor
         * uses for type parameters.
         */
        @JvmStatic
        fun buildTupleDescriptor(
            serialName: String,
            elementsDescriptors: Array<Descriptor>,
        ): DescriptorImpl {
            if (StringChecks.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val builder = DescriptorBuilder(serialName)
            return DescriptorImpl(
                serialName,
                ClassKind.instance,
                builder.elementNames.size,
                ArrayConversions.toList(elementsDescriptors),
                builder,
            )
        }

        /**
         * Accepts any kind except ClassKind.instance, which must go through buildClassDescriptor;
         * otherwise the same callback-then-count order applies.
         */
        @JvmStatic
        fun buildKindDescriptor(
            serialName: String,
            kind: SerialKindBase,
            typeParameters: Array<Descriptor>,
            builder: (DescriptorBuilder) -> Unit,
        ): DescriptorImpl {
            if (StringChecks.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind == ClassKind.instance) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builderInstance = DescriptorBuilder(serialName)
            builder.invoke(builderInstance)
            return DescriptorImpl(
                serialName,
                kind,
                builderInstance.elementNames.size,
                ArrayConversions.toList(typeParameters),
                builderInstance,
            )
        }

        /**
         * Overload without a callback, with the same blank-name and ClassKind checks; the element
         * count comes from an untouched builder.
         */
        @JvmStatic
        fun buildKindDescriptor(
            serialName: String,
            kind: SerialKindBase,
            typeParameters: Array<Descriptor>,
        ): DescriptorImpl {
            if (StringChecks.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (kind == ClassKind.instance) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val builder = DescriptorBuilder(serialName)
            return DescriptorImpl(serialName, kind, builder.elementNames.size, ArrayConversions.toList(typeParameters), builder)
        }

        /** Compares two values, ordering null before any non-null value. */
        @JvmStatic
        fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
            // The identity check makes two nulls, or one object passed twice, equal without
            // calling compareTo. Example: (null, 3) gives -1, (3, null) gives 1, and (2, 3) defers
            // to 2's compareTo. Values of unrelated types throw ClassCastException from compareTo.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (first as Comparable<Any>).compareTo(second)
        }

        @JvmStatic
        fun failureOf(exception: Throwable): Failure {
            return Failure(exception)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createParentDirs(file: File) {
            // The canonical path is resolved first, so symbolic links and ".." segments are
            // settled before the parent is taken. A file without a parent needs nothing.
            val parentFile = file.canonicalFile.parentFile
            if (parentFile != null) {
                // The result of mkdirs is ignored and isDirectory decides, so parent directories
                // that already exist pass.
                parentFile.mkdirs()
                if (!parentFile.isDirectory) {
                    throw IOException("Unable to create parent directories of $file")
                }
            }
        }

        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>): EnumEntryList {
            return EnumEntryList(entries)
        }

        /** Converts a Gson tree into maps, lists, booleans, doubles and strings. */
        @JvmStatic
        fun jsonToValue(element: JsonElement): Serializable? {
            // Numbers always come back as Double, so 3 and 3.0 both give 3.0, and large longs can
            // lose precision. Primitives that are neither boolean nor number go through asString.
            // JSON null maps to null, so maps and lists can hold null entries.
            if (element.isJsonObject) {
                val map = HashMap<String, Serializable?>()
                val asJsonObject = element.asJsonObject
                for (key in asJsonObject.keySet()) {
                    map[key] = jsonToValue(asJsonObject.get(key))
                }
                return map
            }
            if (element.isJsonArray) {
                val list = ArrayList<Serializable?>()
                for (item in element.asJsonArray) {
                    list.add(jsonToValue(item))
                }
                return list
            }
            if (element.isJsonNull) {
                return null
            }
            if (element.isJsonPrimitive) {
                val asJsonPrimitive = element.asJsonPrimitive
                if (asJsonPrimitive.isBoolean) {
                    return asJsonPrimitive.asBoolean
                }
                if (asJsonPrimitive.isNumber) {
                    return asJsonPrimitive.asNumber.toDouble()
                }
                return asJsonPrimitive.asString
            }
            return element.toString()
        }

        /** Writes two table bytes for each byte of [value] from [startIndex] down to [endIndex]. */
        @JvmStatic
        fun writeEncodedBytes(value: Long, bytes: ByteArray, offset: Int, startIndex: Int, endIndex: Int) {
            // Bytes of value are indexed from most significant (0) to least (7). shift counts down
            // from 7 - startIndex to 8 - endIndex, so endIndex is exclusive. Example: startIndex 6
            // and endIndex 8 give shifts 1 then 0, writing four bytes from offset. When endIndex
            // <= startIndex nothing is written.
            var shift = 7 - startIndex
            val last = 8 - endIndex
            var position = offset
            if (last <= shift) {
                while (true) {
                    // shift shl 3 turns a byte position into a bit count, and masking with 0xff
                    // keeps one byte, which indexes the table in 0..255.
                    val byteValue = (value shr (shift shl 3) and 0xffL).toInt()
                    val code = ByteCodeTable.codes[byteValue]
                    val next = position + 1
                    // The code's high byte is written first, then its low byte, so each source
                    // byte takes two consecutive output slots.
                    bytes[position] = (code shr 8).toByte()
                    position += 2
                    bytes[next] = code.toByte()
                    if (shift == last) {
                        return
                    }
                    shift--
                }
            }
        }

        @JvmStatic
        fun resolveLocaleConfiguration(context: Context, configuration: Configuration): ValuePair {
            // A saved locale wins. Otherwise the current system locale is saved and used, so the
            // first call fixes the choice for later ones.
            var locale: Locale = LocaleStore.systemLocale(context)
            val savedLocale: Locale? = LocaleStore.savedLocale(context)
            if (savedLocale == null) {
                LocaleStore.saveLocale(context, locale)
            } else {
                locale = savedLocale
            }
            val sdk = Build.VERSION.SDK_INT
            val currentLocale: Locale
            if (sdk >= Build.VERSION_CODES.O) {
                // From API 26 the first entry of the configuration's locale list is used, falling
                // back to Locale.getDefault() when get(0) yields null.
                currentLocale = configuration.locales.get(0) ?: Locale.getDefault()
            } else {
                @Suppress("DEPRECATION")
                currentLocale = configuration.locale
            }
            // Locales are compared by their string forms, so en_US against en_GB counts as a
            // change. A match returns the incoming configuration with false.
            if (StringMatch.matches(currentLocale.toString(), locale.toString(), true)) {
                return ValuePair(configuration, false)
            }
            // On API 26 and up, LocaleList.setDefault changes the process-wide default list as a
            // side effect. The copy gets both setLocale and setLocales so its list agrees with the
            // chosen locale.
            if (sdk >= Build.VERSION_CODES.O) {
                val list = LocaleList(locale)
                LocaleList.setDefault(list)
                val updated = Configuration(configuration)
                updated.setLocale(locale)
                updated.setLocales(list)
                return ValuePair(updated, true)
            }
            // Older versions get a copy with only setLocale; on every path the incoming
            // configuration is left unmodified.
            val updated = Configuration(configuration)
            updated.setLocale(locale)
            return ValuePair(updated, true)
        }

        @JvmStatic
        fun wrapContextLocale(context: Context): Context {
            // Returns a context whose resources use the chosen locale when a change is needed,
            // otherwise the original context. The casts rely on resolveLocaleConfiguration putting
            // the Configuration first and the Boolean second.
            val configuration = context.resources.configuration
            val pair = resolveLocaleConfiguration(context, configuration)
            val updated = pair.first as Configuration
            val changed = pair.second as Boolean
            if (changed) {
                return context.createConfigurationContext(updated)
            }
            if (changed) {
                @Suppress("DEPRECATION")
                context.resources.updateConfiguration(updated, context.resources.displayMetrics)
            }
            return context
        }

        @JvmStatic
        fun jsonArrayToList(array: org.json.a_2): ArrayList<Any?> {
            // Converts in index order up to array.a.size. Values of type c go to jsonObjectToMap,
            // values of type a_2 recurse here, and other values are added unchanged. The two
            // methods call each other, so nesting depth is bounded only by the stack.
            val list = ArrayList<Any?>()
            var i = 0
            while (i < array.a.size) {
                val value = array.get(i)
                if (value is org.json.c) {
                    list.add(jsonObjectToMap(value))
                } else if (value is org.json.a_2) {
                    list.add(jsonArrayToList(value))
                } else {
                    list.add(value)
                }
                i++
            }
            return list
        }

        @JvmStatic
        fun jsonObjectToMap(obj: org.json.c): HashMap<String, Any?> {
            // Mirror of jsonArrayToList for keyed values. Entries are visited in obj.keys() order,
            // but the result is a HashMap, so that order is not kept.
            val map = HashMap<String, Any?>()
            val iterator: Iterator<String> = obj.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = obj.get(key)
                if (value is org.json.c) {
                    map[key] = jsonObjectToMap(value)
                    continue
                }
                if (value is org.json.a_2) {
                    map[key] = jsonArrayToList(value)
                    continue
                }
                map[key] = value
            }
            return map
        }

        @JvmStatic
        fun lerp(start: Float, end: Float, amount: Float): Float {
            // Linear interpolation: amount 0 gives start, 1 gives end, and amounts outside 0..1
            // extrapolate. Example: start 0, end 8, amount 0.25 gives 2.
            return amount * end + (1.0f - amount) * start
        }

        /**
         * Ties return first, so greaterOf(2, 2) yields the first argument object. Values of
         * unrelated types throw ClassCastException from compareTo.
         */
        @JvmStatic
        fun greaterOf(first: Comparable<*>, second: Comparable<*>): Comparable<*> {
            @Suppress("UNCHECKED_CAST")
            if ((first as Comparable<Any>).compareTo(second) >= 0) {
                return first
            }
            return second
        }

        @JvmStatic
        fun memoizeSource(source: ValueSource): ValueSource {
            // Either wrapper type is returned as is, so repeated calls do not nest wrappers. A
            // Serializable source gets the serializable wrapper, so the result stays Serializable.
            if (source !is SourceWrapper) {
                if (source is SerializableSourceWrapper) {
                    return source
                }
                if (source is Serializable) {
                    return SerializableSourceWrapper(source)
                }
                return SourceWrapper(source)
            }
            return source
        }

        /** Renames [from] to [to], falling back to copy and delete. */
        @JvmStatic
        @Throws(IOException::class)
        fun moveFile(from: File, to: File) {
            // File.equals compares abstract paths, so two different paths to the same file pass
            // this check.
            if (from == to) {
                throw IllegalArgumentException(
                    KeyHandle.formatMessage("Source %s and destination %s must be different", from, to)
                )
            }
            // A plain rename is tried first; the copy path runs only when renameTo returns false,
            // for example across file systems.
            if (!from.renameTo(to)) {
                if (from == to) {
                    throw IllegalArgumentException(
                        KeyHandle.formatMessage("Source %s and destination %s must be different", from, to)
                    )
                }
                // The empty mode set opens the destination without append, so existing content at
                // to is replaced.
                val modes: FixedSet = FixedSets.copyOf(emptyArray<WriteMode>())
                val closer = ResourceCloser()
                val stack = closer.stack
                try {
                    val input: InputStream = FileInputStream(from)
                    stack.addFirst(input)
                    val output: OutputStream = FileOutputStream(to, modes.contains(WriteMode.APPEND))
                    stack.addFirst(output)
                    val token = StreamCopy.initToken
                    // Copies in 8192-byte chunks until read returns -1. Each write uses the count
                    // read, since the last chunk is usually short.
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                } catch (e: Throwable) {
                    try {
                        // Same rethrow rules as writeBytes; both streams sit on the closer's
                        // stack, so the close in finally reaches them.
                        closer.thrown = e
                        ErrorHelper.instance
                        if (IOException::class.java.isInstance(e)) {
                            throw IOException::class.java.cast(e)
                        }
                        if (e is RuntimeException) {
                            throw e
                        }
                        if (e !is Error) {
                            throw RuntimeException(e)
                        }
                        throw e
                    } finally {
                        closer.close()
                    }
                }
                closer.close()
                // After a successful copy, from must be deleted. If that fails, the copy at to is
                // deleted so that only one file remains. The error names to when even that delete
                // fails, and from otherwise.
                if (!from.delete()) {
                    if (!to.delete()) {
                        throw IOException("Unable to delete $to")
                    }
                    throw IOException("Unable to delete $from")
                }
            }
        }
    }

    /**
     * Abstract operations left to subclasses; nothing in the companion calls them.
     */
    abstract fun countUtf8Chars(bytes: ByteArray, offset: Int, length: Int): Int
    abstract fun encodeUtf8Into(chars: String, bytes: ByteArray, offset: Int, expectedEncodedSize: Int): Int
    @Throws(com.google.crypto.tink.shaded.protobuf.C_2::class)
    abstract fun decodeString(bytes: ByteArray, offset: Int, length: Int): String
    @Throws(InvalidKeyException::class)
    abstract fun createKeyHandle(keyId: Int, keyBytes: ByteArray): KeyHandle

}
