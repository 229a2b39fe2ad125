/*
 * Holds one row of bet data as four lists of strings. Each list starts empty, so getters return a
 * list rather than null until a setter replaces it. Setters keep the reference they receive, so
 * changes the caller later makes to that list show through here.
 */
package com.dorvario.busport.qa.qaautomation.common.bean;

import java.util.ArrayList;
import java.util.List;

import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

/**
 * Une ligne de données de paris du fichier Excel : les sports à filtrer, les types de cotes, les cotes et les mises.
 */
public class DataBet {

   private List<String> sports = new ArrayList<>();
   private List<String> oddsTypes = new ArrayList<>();
   /**
    * Odds and stakes are kept as text, exactly as read, not as numbers.
    */
   private List<String> odds = new ArrayList<>();
   private List<String> stake = new ArrayList<>();

   public List<String> getSports() {
      return sports;
   }

   public void setSports(List<String> sports) {
      this.sports = sports;
   }

   public List<String> getOddsTypes() {
      return oddsTypes;
   }

   public void setOddsTypes(List<String> oddsTypes) {
      this.oddsTypes = oddsTypes;
   }

   public List<String> getOdds() {
      return odds;
   }

   public void setOdds(List<String> odds) {
      this.odds = odds;
   }

   public List<String> getStake() {
      return stake;
   }

   public void setStake(List<String> stake) {
      this.stake = stake;
   }

   @Override
   public String toString() {
      // Renders the four lists in declaration order.
      return StringUtils.concat("DataBet [sports=", sports, ", oddsTypes=", oddsTypes, ", odds=", odds, ", stake=", stake,
            "]");
   }
}
