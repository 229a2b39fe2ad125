package com.dorvario.busport.qa.qaautomation.service.proxy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.file.FileUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Lecture des échanges interceptés par le proxy et consignés dans mitmproxy.log (dossier temporaire) : un échange
 * par ligne, champs séparés par "##" : 0 URL, 1 méthode, 2 en-têtes de réponse ("Nom==>valeur|Nom2==>valeur2"),
 * 3 statut HTTP, 4 corps de la réponse, 5 corps de la requête. Les statuts imposés au proxy s'écrivent dans
 * mitmproxy-int.log.
 */
public class ProxyService {

   protected static Logger logger = Logger.getLogger(ProxyService.class);

   private static final String LOG_FILE = "mitmproxy.log";
   private static final String OVERRIDE_FILE = "mitmproxy-int.log";
   private static final String SEPARATOR = "##";
   private static final int STATUS_OK = 200;

   /**
    * Tous les échanges consignés, dans l'ordre du fichier.
    */
   public List<String> buildListCallFromLogToCal() throws IOException {
      File file = FileUtils.createTempFile(LOG_FILE);
      return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).stream().filter(line -> !line.isBlank())
            .collect(Collectors.toList());
   }

   /**
    * Les échanges dont l'URL contient le fragment, dans l'ordre du fichier.
    */
   public List<String> getServiceResponse(String urlFragment) throws IOException {
      return buildListCallFromLogToCal().stream().filter(line -> line.split(SEPARATOR)[0].contains(urlFragment))
            .collect(Collectors.toList());
   }

   /**
    * Le statut HTTP du dernier des échanges donnés ; null s'il n'y en a aucun.
    */
   public Integer getServiceResponseStatus(Optional<List<String>> content) {
      return content.filter(lines -> !lines.isEmpty())
            .map(lines -> Integer.valueOf(lines.get(lines.size() - 1).split(SEPARATOR)[3].trim())).orElse(null);
   }

   /**
    * Vrai si le dernier des échanges donnés a répondu 200.
    */
   public boolean isServiceResponseStatusOK(Optional<List<String>> content) {
      return Integer.valueOf(STATUS_OK).equals(getServiceResponseStatus(content));
   }

   /**
    * Vrai si le dernier échange dont l'URL contient le fragment a répondu 200.
    */
   public boolean isServiceResponseStatusOK(String urlFragment) throws IOException {
      List<String> lines = getServiceResponse(urlFragment);
      boolean ok = isServiceResponseStatusOK(Optional.of(lines));
      if (!ok) {
         logger.error(StringUtils.concat("Appel ", urlFragment, " : statut ", getServiceResponseStatus(Optional.of(lines))));
      }
      return ok;
   }

   /**
    * Vrai si chaque appel a été intercepté et si son dernier échange a répondu 200 avec, quand il est donné,
    * l'en-tête Cache-Control attendu.
    */
   public boolean areServicesResponsesStatusOK(List<String> urls, Optional<String> cacheControl) throws IOException {
      boolean ok = true;
      for (String url : urls) {
         List<String> lines = getServiceResponse(url);
         Integer status = getServiceResponseStatus(Optional.of(lines));
         String cache = lines.isEmpty() ? null : getHeader(lines.get(lines.size() - 1), "Cache-Control");
         if (!Integer.valueOf(STATUS_OK).equals(status) || cacheControl.isPresent() && !cacheControl.get().equals(cache)) {
            logger.error(StringUtils.concat("Appel ", url, " KO : statut ", status, ", Cache-Control ", cache));
            ok = false;
         }
      }
      return ok;
   }

   /**
    * Vide mitmproxy.log.
    */
   public void cleanLogFile() throws IOException {
      Files.write(FileUtils.createTempFile(LOG_FILE).toPath(), new byte[0]);
   }

   /**
    * Demande au proxy de répondre ce statut à tout appel dont l'URL contient le fragment, jusqu'au déblocage des
    * appels (qui vide mitmproxy-int.log).
    */
   public void setResponseStatus(String urlFragment, int status) throws IOException {
      String line = StringUtils.concat(urlFragment, SEPARATOR, status, System.lineSeparator());
      Files.writeString(FileUtils.createTempFile(OVERRIDE_FILE).toPath(), line, StandardCharsets.UTF_8,
            StandardOpenOption.APPEND);
      logger.info(StringUtils.concat("Statut ", status, " imposé aux appels ", urlFragment));
   }

   private String getHeader(String line, String name) {
      for (String header : line.split(SEPARATOR)[2].split("\\|")) {
         String[] nameValue = header.split("==>", 2);
         if (nameValue[0].trim().equalsIgnoreCase(name) && nameValue.length > 1) {
            return nameValue[1].trim();
         }
      }
      return null;
   }
}
