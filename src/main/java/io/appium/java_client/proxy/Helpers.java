/*
 * Builds ByteBuddy subclasses whose public methods, by default all but those named like Object's,
 * are delegated to Interceptor, and keeps each generated class in a concurrent map keyed by class
 * and filter. Instances are then created by reflection and registered in ProxyListenersContainer
 * with their own listeners, so one cached class serves many instances with different listeners.
 */
package io.appium.java_client.proxy;

import static net.bytebuddy.matcher.ElementMatchers.isPublic;
import static net.bytebuddy.matcher.ElementMatchers.namedOneOf;
import static net.bytebuddy.matcher.ElementMatchers.not;

import com.google.common.base.Preconditions;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.matcher.ElementMatcher;

/**
 * Les proxies des éléments des pages (java-client 8.6.0, même API) : la classe proxy d'une classe
 * n'est générée qu'une fois, puis réutilisée. java-client 8.6.0 en génère une par champ de page à
 * chaque construction de page (des centaines par step de panier) ; les écouteurs restent propres à
 * chaque instance (ProxyListenersContainer).
 */
public class Helpers {

   /**
    * Names used by the default filter of the first createProxy; matching is by name only, so an
    * overload such as equals(String) is left unintercepted too.
    */
   public static final Set<String> OBJECT_METHOD_NAMES = Stream.of(Object.class.getMethods()).map(Method::getName)
         .collect(Collectors.toSet());

   /** Classes proxy générées, par classe et filtre de méthodes (les filtres de ByteBuddy ont un equals). */
   private static final Map<List<Object>, Class<?>> PROXY_CLASSES = new ConcurrentHashMap<>();

   private Helpers() {
   }

   public static <T> T createProxy(Class<T> cls, Object[] constructorArgs, Class<?>[] constructorArgTypes,
         Collection<MethodCallListener> listeners) {
      return createProxy(cls, constructorArgs, constructorArgTypes, listeners,
            not(namedOneOf(OBJECT_METHOD_NAMES.toArray(new String[0]))));
   }

   public static <T> T createProxy(Class<T> cls, Object[] constructorArgs, Class<?>[] constructorArgTypes,
         Collection<MethodCallListener> listeners, ElementMatcher<MethodDescription> extraMethodMatcher) {
      // The key list compares element by element, so calls with the same class and an equal filter
      // reuse one class; computeIfAbsent runs proxyClass at most once per key, and a build that
      // throws caches nothing.
      Class<?> proxy = PROXY_CLASSES.computeIfAbsent(Arrays.asList(cls, extraMethodMatcher),
            key -> proxyClass(cls, extraMethodMatcher));
      return instance(cls, proxy, constructorArgs, constructorArgTypes, listeners);
   }

   private static Class<?> proxyClass(Class<?> cls, ElementMatcher<MethodDescription> extraMethodMatcher) {
      Preconditions.checkArgument(cls != null, "Class must not be null");
      Preconditions.checkArgument(!cls.isInterface(), "Class must not be an interface");
      ElementMatcher.Junction<MethodDescription> matcher = isPublic();
      // isPublic always applies and a null filter adds nothing to it; the class is loaded through
      // a new wrapper class loader whose parent is the system class loader.
      return new ByteBuddy().subclass(cls).method(extraMethodMatcher == null ? matcher : matcher.and(extraMethodMatcher))
            .intercept(MethodDelegation.to(Interceptor.class)).make()
            .load(ClassLoader.getSystemClassLoader(), ClassLoadingStrategy.Default.WRAPPER).getLoaded();
   }

   private static <T> T instance(Class<T> cls, Class<?> proxy, Object[] constructorArgs, Class<?>[] constructorArgTypes,
         Collection<MethodCallListener> listeners) {
      // Both checks run before any reflection: the lengths must match, and an empty listener
      // collection throws IllegalArgumentException.
      Preconditions.checkArgument(constructorArgs.length == constructorArgTypes.length,
            String.format("Constructor arguments array length %d must be equal to the types array length %d",
                  constructorArgs.length, constructorArgTypes.length));
      Preconditions.checkArgument(!listeners.isEmpty(), "The collection of listeners must not be empty");
      try {
         // getConstructor needs a public constructor with exactly these parameter types;
         // reflection failures, including a constructor that throws, surface as
         // IllegalStateException.
         T instance = cls.cast(proxy.asSubclass(cls).getConstructor(constructorArgTypes).newInstance(constructorArgs));
         // Listeners are stored against this instance's identity, not on the shared class, and the
         // same instance is returned.
         return ProxyListenersContainer.getInstance().setListeners(instance, listeners);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(String.format("Unable to create a proxy of %s", cls.getName()), e);
      }
   }
}
