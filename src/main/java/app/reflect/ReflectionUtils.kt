package app.reflect

import android.content.Context
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import app.fensatix.FensaTix

/**
 * Reflection helpers that return null instead of throwing when a class or
 * method cannot be found or invoked. Any other error is reported to [FensaTix].
 *
 * Usage:
 *   val clazz = ReflectionUtils.forName("com.example.SomeClass") ?: return
 *   val method = ReflectionUtils.getDeclaredMethodSafe(clazz, "someMethod", String::class.java) ?: return
 */
object ReflectionUtils {

    /**
     * Safe version of Class.forName().
     * Returns null instead of throwing ClassNotFoundException.
     */
    @JvmStatic
    fun forName(className: String): Class<*>? {
        // When FensaTix reports this class as ignored, every helper here returns null without
        // trying the lookup at all.
        if (FensaTix.isIgnored(ReflectionUtils::class.java)) return null
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            // A missing class is an expected outcome, so it is not reported. Class.forName also
            // initializes the class, so a failing static initializer falls through to the
            // Throwable branch and is reported.
            null
        } catch (e: Throwable) {
            FensaTix.report(e, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Safe version of loading a class from a Context's classloader.
     * Returns null instead of throwing ClassNotFoundException.
     */
    @JvmStatic
    fun loadClassFromContext(context: Context, className: String): Class<*>? {
        if (FensaTix.isIgnored(ReflectionUtils::class.java)) return null
        return try {
            // This looks the class up through the Context's loader, not the caller's, and
            // loadClass does not initialize the class.
            context.classLoader.loadClass(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: Throwable) {
            FensaTix.report(e, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Safe version of Class.getDeclaredMethod().
     * Returns null instead of throwing NoSuchMethodException.
     */
    @JvmStatic
    fun getDeclaredMethodSafe(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (FensaTix.isIgnored(ReflectionUtils::class.java)) return null
        return try {
            // This finds methods of any visibility, but only those declared on clazz itself;
            // inherited ones are not searched.
            clazz.getDeclaredMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: Throwable) {
            FensaTix.report(e, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Safe version of Class.getMethod().
     * Returns null instead of throwing NoSuchMethodException.
     */
    @JvmStatic
    fun getMethodSafe(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        if (FensaTix.isIgnored(ReflectionUtils::class.java)) return null
        return try {
            // Only public methods are found here, including inherited ones.
            clazz.getMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: Throwable) {
            FensaTix.report(e, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Safe method invocation with proper type casting.
     * Returns null instead of throwing IllegalAccessException or InvocationTargetException.
     *
     * @param clazz The class containing the method (used for cast operation)
     * @param method The method to invoke
     * @param instance The object instance to invoke the method on (null for static methods)
     * @param args Arguments to pass to the method
     * @return The result of the invocation, or null if any error occurs
     */
    @JvmStatic
    fun invokeMethodSafe(clazz: Class<*>, method: Method, instance: Any?, vararg args: Any?): Any? {
        if (FensaTix.isIgnored(ReflectionUtils::class.java)) return null
        return try {
            // A non-null instance that is not a clazz makes cast throw ClassCastException, which
            // is reported. A null instance passes through for static methods.
            val castInstance = if (instance != null) clazz.cast(instance) else instance
            method.invoke(castInstance, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            // A failure thrown by the invoked method itself is dropped without a report, so a null
            // result can mean either a null return or a thrown exception.
            null
        } catch (e: Throwable) {
            FensaTix.report(e, ReflectionUtils::class.java)
            null
        }
    }
}
