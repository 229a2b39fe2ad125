/*
 * Orders dates chronologically, with results limited to -1, 0 or 1.
 */
package com.dorvario.busport.qa.qaautomation.core.manager.compare;

import java.util.Comparator;
import java.util.Date;

/**
 * Ordre chronologique des dates : -1, 0 ou 1.
 */
public class DateComparator implements Comparator<Date> {

   @Override
   public int compare(Date d1, Date d2) {
      // A null date throws NullPointerException.
      return Integer.signum(d1.compareTo(d2));
   }
}
