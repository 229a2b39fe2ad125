package com.dorvario.busport.qa.qaautomation.rest.httpclient.factory;

import com.dorvario.busport.qa.qaautomation.rest.bean.RestReponse;
import com.dorvario.busport.qa.qaautomation.rest.bean.RestRequest;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * Lance les appels des services REST avec Apache HttpClient.
 */
public class HttpClientFactory {

   private static Logger logger = Logger.getLogger(HttpClientFactory.class);

   /**
    * Envoie la requête (méthode serviceType sur l'URL serviceName, avec son corps s'il y en a un)
    * et rend le code HTTP et le corps de la réponse, quel que soit le code.
    */
   public RestReponse launchRequest(RestRequest request) throws Exception {
      RequestBuilder builder = RequestBuilder.create(request.getServiceType()).setUri(request.getServiceName());
      if (request.getHttpEntity() != null) {
         builder.setEntity(request.getHttpEntity());
      }
      logger.info(StringUtils.concat("Appel ", request.getServiceType(), " ", request.getServiceName()));
      try (CloseableHttpClient client = HttpClients.createDefault();
            CloseableHttpResponse response = client.execute(builder.build())) {
         String result = response.getEntity() == null ? null
               : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
         return new RestReponse(response.getStatusLine().getStatusCode(), result);
      }
   }
}
