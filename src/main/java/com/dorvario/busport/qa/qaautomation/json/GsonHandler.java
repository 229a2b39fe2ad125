package com.dorvario.busport.qa.qaautomation.json;

import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

/**
 * Lecture des contenus JSON des services en objets Java.
 */
public class GsonHandler {

   private final Gson gson = new Gson();

   /**
    * Le JSON lu en un objet de la classe du prototype donné.
    */
   public Object readFromObjectJson(String json, Object prototype) {
      return gson.fromJson(json, prototype.getClass());
   }

   /**
    * Le tableau JSON lu en une liste d'objets.
    */
   public <T> List<T> readFromArrayJson(String json, Class<T[]> clazz) {
      return Arrays.asList(gson.fromJson(json, clazz));
   }
}
