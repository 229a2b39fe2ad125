package com.dorvario.busport.qa.qaautomation.toolbox.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Outils de lecture des dates affichées par l'application, sans année : "12/05 20h45" ou "12/05 à 20h45".
 */
public class DateUtils {

   private static final Pattern DATE_APP = Pattern.compile("(\\d{1,2}/\\d{1,2})\\s+(?:à\\s+)?(\\d{1,2}h\\d{2})");

   /**
    * La date affichée, relative ("Aujourd'hui", "Demain") ou non, complétée de l'année : l'année en cours, ou la
    * suivante si la date est déjà passée.
    */
   public static Date convertDateFormatMMDDHHhMM(String text) throws ParseException {
      Matcher matcher = DATE_APP.matcher(replaceDateFormatMMDDHHhMM(text));
      if (!matcher.find()) {
         throw new ParseException(StringUtils.concat("La date n'est pas au format jj/mm hhhmm : ", text), 0);
      }
      Calendar date = Calendar.getInstance();
      date.setTime(parse(StringUtils.concat(matcher.group(1), " ", matcher.group(2)), "dd/MM HH'h'mm"));
      date.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
      if (date.getTime().before(getToday())) {
         date.add(Calendar.YEAR, 1);
      }
      return date.getTime();
   }

   /**
    * Vérifie qu'un texte de fin de validité est une date de l'application et la renvoie, année complétée.
    */
   public static Date verifierDateFormat(String text) throws ParseException {
      return convertDateFormatMMDDHHhMM(text);
   }

   /**
    * Remplace "Aujourd'hui" et "Demain" par la date du jour correspondant au format jj/mm.
    */
   public static String replaceDateFormatMMDDHHhMM(String text) {
      DateTimeFormatter jourMois = DateTimeFormatter.ofPattern("dd/MM");
      LocalDate today = LocalDate.now();
      return text.replaceAll("(?i)aujourd['\u2019]hui", today.format(jourMois))
            .replaceAll("(?i)demain", today.plusDays(1).format(jourMois));
   }

   /**
    * La plus proche des dates de fin de validité des lignes (la dernière date de chaque ligne), au format
    * "jj/mm hhhmm", sans le "à" que la ligne peut porter.
    */
   public static String getFirstDateFromList(List<String> texts) throws ParseException {
      String first = null;
      Date firstDate = null;
      for (String text : texts) {
         String last = null;
         Matcher matcher = DATE_APP.matcher(text);
         while (matcher.find()) {
            last = StringUtils.concat(matcher.group(1), " ", matcher.group(2));
         }
         if (last != null) {
            Date date = convertDateFormatMMDDHHhMM(last);
            if (firstDate == null || date.before(firstDate)) {
               firstDate = date;
               first = last;
            }
         }
      }
      return first;
   }

   /**
    * Nombre de jours entre le 01/01/1970 et la date (fuseau local).
    */
   public static long getNumberOfDays(Date date) {
      return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
   }

   /**
    * Aujourd'hui à 00h00.
    */
   public static Date getToday() {
      return Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
   }

   public static Date addDay(Date date, int days) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.add(Calendar.DAY_OF_MONTH, days);
      return calendar.getTime();
   }

   public static Date parse(String text, String pattern) throws ParseException {
      return new SimpleDateFormat(pattern).parse(text.trim());
   }

   /**
    * Date ISO "aaaa-mm-jj" (une heure éventuelle qui suit est ignorée).
    */
   public static Date parseDateIso(String text) throws ParseException {
      return parse(text, "yyyy-MM-dd");
   }
}
