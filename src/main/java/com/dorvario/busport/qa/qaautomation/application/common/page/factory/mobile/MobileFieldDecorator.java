package com.dorvario.busport.qa.qaautomation.application.common.page.factory.mobile;

import io.appium.java_client.pagefactory.AppiumFieldDecorator;

import java.lang.reflect.Field;

import org.openqa.selenium.SearchContext;
import org.openqa.selenium.remote.RemoteWebElement;

/**
 * AppiumFieldDecorator dont les éléments peuvent servir de clés de map. Les proxies de java-client 8
 * laissent equals et hashCode à RemoteWebElement, qui lit leur id resté vide : equals lève une
 * NullPointerException. Chaque proxy reçoit ici un id propre à son champ.
 */
public class MobileFieldDecorator extends AppiumFieldDecorator {

   private static final Field ID;

   static {
      try {
         ID = RemoteWebElement.class.getDeclaredField("id");
         ID.setAccessible(true);
      } catch (NoSuchFieldException e) {
         throw new IllegalStateException(e);
      }
   }

   public MobileFieldDecorator(SearchContext context) {
      super(context);
   }

   @Override
   public Object decorate(ClassLoader ignored, Field field) {
      Object element = super.decorate(ignored, field);
      if (element instanceof RemoteWebElement) {
         try {
            ID.set(element, field.toString());
         } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
         }
      }
      return element;
   }
}
