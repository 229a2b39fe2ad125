package com.dorvario.busport.qa.qaautomation.application.common.bean.pspdv;

import java.util.List;

/**
 * Les pages du site à parcourir, lues dans data/pages-pdva.json : {"urls":["...", ...]}.
 */
public class Pages {

   private List<String> urls;

   public List<String> getUrls() {
      return urls;
   }
}
