package io.appium.java_client.proxy;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Les écouteurs de chaque proxy (java-client 8.6.0, même API), rangés par identité du proxy. java-client
 * 8.6.0 les garde dans une LinkedList parcourue par index à chaque appel de méthode d'un élément : le
 * temps d'un appel croît avec le carré du nombre de proxies créés dans la JVM.
 */
class ProxyListenersContainer {

   private static ProxyListenersContainer INSTANCE;

   private final Map<Integer, List<Entry>> listeners = new HashMap<>();
   private final ReferenceQueue<Object> cleared = new ReferenceQueue<>();

   /** Un proxy, tenu faiblement, et ses écouteurs. */
   private static final class Entry extends WeakReference<Object> {
      private final int hash;
      private Collection<MethodCallListener> value;

      Entry(Object proxy, Collection<MethodCallListener> value, ReferenceQueue<Object> queue) {
         super(proxy, queue);
         this.hash = System.identityHashCode(proxy);
         this.value = value;
      }
   }

   public static synchronized ProxyListenersContainer getInstance() {
      if (INSTANCE == null) {
         INSTANCE = new ProxyListenersContainer();
      }
      return INSTANCE;
   }

   private ProxyListenersContainer() {
   }

   public synchronized <T> T setListeners(T proxyInstance, Collection<MethodCallListener> listeners) {
      purge();
      Entry entry = find(proxyInstance);
      if (entry != null) {
         entry.value = listeners;
      } else {
         this.listeners.computeIfAbsent(System.identityHashCode(proxyInstance), k -> new ArrayList<>())
               .add(new Entry(proxyInstance, listeners, cleared));
      }
      return proxyInstance;
   }

   public synchronized Collection<MethodCallListener> getListeners(Object proxyInstance) {
      Entry entry = find(proxyInstance);
      return entry == null ? Collections.emptySet() : entry.value;
   }

   private Entry find(Object proxyInstance) {
      for (Entry entry : listeners.getOrDefault(System.identityHashCode(proxyInstance), Collections.emptyList())) {
         if (entry.get() == proxyInstance) {
            return entry;
         }
      }
      return null;
   }

   /** Retire les proxies que le ramasse-miettes a libérés. */
   private void purge() {
      for (Reference<?> ref = cleared.poll(); ref != null; ref = cleared.poll()) {
         Entry entry = (Entry) ref;
         List<Entry> bucket = listeners.get(entry.hash);
         if (bucket != null) {
            bucket.remove(entry);
            if (bucket.isEmpty()) {
               listeners.remove(entry.hash);
            }
         }
      }
   }
}
