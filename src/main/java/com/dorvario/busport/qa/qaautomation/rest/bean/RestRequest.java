package com.dorvario.busport.qa.qaautomation.rest.bean;

import org.apache.http.HttpEntity;

/**
 * Appel d'un service REST : l'URL complète (serviceName), la méthode HTTP (serviceType) et le
 * corps envoyé.
 */
public class RestRequest {

   private String serviceName;
   private String serviceType;
   private HttpEntity httpEntity;

   public String getServiceName() {
      return serviceName;
   }

   public void setServiceName(String serviceName) {
      this.serviceName = serviceName;
   }

   public String getServiceType() {
      return serviceType;
   }

   public void setServiceType(String serviceType) {
      this.serviceType = serviceType;
   }

   public HttpEntity getHttpEntity() {
      return httpEntity;
   }

   public void setHttpEntity(HttpEntity httpEntity) {
      this.httpEntity = httpEntity;
   }
}
