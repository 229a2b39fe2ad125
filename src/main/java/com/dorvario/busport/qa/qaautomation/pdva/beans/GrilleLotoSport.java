/*
 * Mutable bean holding one EnumOngletsLotoSport type, a jackpot as text and as a number,
 * identifiers, a validity date, and per-match data kept in separate lists for teams, handicaps,
 * outcomes, percentages, stakes and the rest. Every field has a plain getter and setter except
 * pactole, whose setter also derives montantPactole through StringUtils.normalizeNumber and
 * NumberUtils.toLong. Nothing checks that the per-match lists have matching lengths. List setters
 * and getters store and return the caller's own references, so a list changed outside the bean
 * changes here too. toString renders the state for logging.
 */
package com.dorvario.busport.qa.qaautomation.pdva.beans;

import com.dorvario.busport.qa.qaautomation.pdva.enums.EnumOngletsLotoSport;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.number.NumberUtils;
import com.dorvario.busport.qa.qaautomation.toolbox.utils.string.StringUtils;

import java.util.Date;
import java.util.List;

public class GrilleLotoSport {

   private EnumOngletsLotoSport type;  //équivalent à sport
   private String logo;
   /**
    * Jackpot as displayed text; only setPactole writes it, and that call also recomputes
    * montantPactole.
    */
   private String pactole;
   /**
    * Numeric jackpot, null until setPactole or setMontantPactole is called; unboxing it to long
    * before then throws NullPointerException.
    */
   private Long montantPactole;
   private String numeroGrille;
   private String libelleDateValidite;
   private Date DateValidite; // dateTirage
   /**
    * Defaults to 0; nothing here ties it to numGrille or numeroGrille, so each one is set
    * separately.
    */
   private int index;
   /**
    * Initialized to true, so a new instance reports isChevron() true until setChevron(false) is
    * called.
    */
   private boolean chevron = true;

   /**
    * Each list field from here down starts null, so its getter returns null until the matching
    * setter runs.
    */
   private List<Integer> listGrilles;
   private List<Integer> listNumeroMatchs;
   private List<String> listEquipe1;
   private List<Double> listHandicapEquipe1;
   private List<String> listEquipe2;
   private List<Double> listHandicapEquipe2;
   private List<String> listOutcome1;
   private List<String> listPercents1;
   private List<String> listOutcomeN;
   private List<String> listPercentsN;
   private List<String> listOutcome2;
   private List<String> listPercents2;
   /**
    * Elements are boxed Booleans and may be null; unboxing a null element in a condition throws.
    */
   private List<Boolean> pronosticsOutcomes;
   private List<String> champMise;
   private List<String> champDouble;
   private List<String> champTriple;
   /**
    * Kept as text with no numeric twin, unlike pactole.
    */
   private String miseTotale;
   private String typeGrille;
   private int numGrille;
   private int nbMatchs;
   /**
    * Its accessors are isHandicap() and setHandicap(boolean), which matters to tools that find
    * properties by JavaBean naming.
    */
   private boolean isHandicap;

   /**
    * Leaves reference fields null, ints 0, isHandicap false and chevron true; no field is set from
    * arguments.
    */
   public GrilleLotoSport() {
   }

   public EnumOngletsLotoSport getType() {
      return type;
   }

   public void setType(EnumOngletsLotoSport type) {
      this.type = type;
   }

   public String getLogo() {
      return logo;
   }

   public void setLogo(String logo) {
      this.logo = logo;
   }

   public String getNumeroGrille() {
      return numeroGrille;
   }

   public void setNumeroGrille(String numeroGrille) {
      this.numeroGrille = numeroGrille;
   }

   public String getLibelleDateValidite() {
      return libelleDateValidite;
   }

   public void setLibelleDateValidite(String libelleDateValidite) {
      this.libelleDateValidite = libelleDateValidite;
   }

   public Date getDateValidite() {
      return DateValidite;
   }

   public void setDateValidite(Date dateValidite) {
      // Assigns the capitalized field DateValidite, which getDateValidite returns.
      DateValidite = dateValidite;
   }

   public int getIndex() {
      return index;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public boolean isChevron() {
      return chevron;
   }

   public void setChevron(boolean chevron) {
      this.chevron = chevron;
   }

   public String getPactole() {
      return pactole;
   }

   public void setPactole(String pactole) {
      this.pactole = pactole;
      // Derives the number from the new text on every call, so a later setPactole overwrites any
      // value given to setMontantPactole. The result is whatever NumberUtils.toLong returns for
      // the normalized string.
      this.montantPactole = NumberUtils.toLong(StringUtils.normalizeNumber(this.pactole));
   }

   public Long getMontantPactole() {
      return montantPactole;
   }

   /**
    * Returns the stored reference itself, so edits made through it change this bean.
    */
   public List<String> getChampMise() {
      return champMise;
   }

   public List<Integer> getListGrilles() {
      return listGrilles;
   }

   public void setListGrilles(List<Integer> listGrilles) {
      this.listGrilles = listGrilles;
   }

   public List<Integer> getListNumeroMatchs() {
      return listNumeroMatchs;
   }

   public void setListNumeroMatchs(List<Integer> listNumeroMatchs) {
      this.listNumeroMatchs = listNumeroMatchs;
   }

   public List<String> getListEquipe1() {
      return listEquipe1;
   }

   public void setListEquipe1(List<String> listEquipe1) {
      this.listEquipe1 = listEquipe1;
   }

   public List<String> getListEquipe2() {
      return listEquipe2;
   }

   public void setListEquipe2(List<String> listEquipe2) {
      this.listEquipe2 = listEquipe2;
   }

   public List<String> getListOutcome1() {
      return listOutcome1;
   }

   public void setListOutcome1(List<String> listOutcome1) {
      this.listOutcome1 = listOutcome1;
   }

   public List<String> getListOutcomeN() {
      return listOutcomeN;
   }

   public void setListOutcomeN(List<String> listOutcomeN) {
      this.listOutcomeN = listOutcomeN;
   }

   public List<String> getListOutcome2() {
      return listOutcome2;
   }

   public void setListOutcome2(List<String> listOutcome2) {
      this.listOutcome2 = listOutcome2;
   }

   public void setChampMise(List<String> champMise) {
      this.champMise = champMise;
   }

   public List<String> getChampDouble() {
      return champDouble;
   }

   public void setChampDouble(List<String> champDouble) {
      this.champDouble = champDouble;
   }

   public List<String> getChampTriple() {
      return champTriple;
   }

   public void setChampTriple(List<String> champTriple) {
      this.champTriple = champTriple;
   }

   public String getMiseTotale() {
      return miseTotale;
   }

   public String getTypeGrille() {
      return typeGrille;
   }

   public void setTypeGrille(String typeGrille) {
      this.typeGrille = typeGrille;
   }

   public int getNumGrille() {
      return numGrille;
   }

   public void setNumGrille(int numGrille) {
      this.numGrille = numGrille;
   }

   public void setMiseTotale(String miseTotale) {
      this.miseTotale = miseTotale;
   }

   public List<Double> getListHandicapEquipe1() {
      return listHandicapEquipe1;
   }

   public void setListHandicapEquipe1(List<Double> listHandicapEquipe1) {
      this.listHandicapEquipe1 = listHandicapEquipe1;
   }

   public List<Double> getListHandicapEquipe2() {
      return listHandicapEquipe2;
   }

   public void setListHandicapEquipe2(List<Double> listHandicapEquipe2) {
      this.listHandicapEquipe2 = listHandicapEquipe2;
   }

   /**
    * Changes only the number; pactole keeps its old text, so the two can disagree until setPactole
    * runs again.
    */
   public void setMontantPactole(Long montantPactole) {
      this.montantPactole = montantPactole;
   }

   public List<String> getListPercents1() {
      return listPercents1;
   }

   public void setListPercents1(List<String> listPercents1) {
      this.listPercents1 = listPercents1;
   }

   public List<String> getListPercentsN() {
      return listPercentsN;
   }

   public void setListPercentsN(List<String> listPercentsN) {
      this.listPercentsN = listPercentsN;
   }

   public List<String> getListPercents2() {
      return listPercents2;
   }

   public void setListPercents2(List<String> listPercents2) {
      this.listPercents2 = listPercents2;
   }

   public boolean isHandicap() {
      return isHandicap;
   }

   public void setHandicap(boolean handicap) {
      // Writes the field isHandicap; the parameter name differs from the field, so no this prefix
      // is needed.
      isHandicap = handicap;
   }

   public List<Boolean> getPronosticsOutcomes() {
      return pronosticsOutcomes;
   }

   public int getNbMatchs() {
      return nbMatchs;
   }

   public void setNbMatchs(int nbMatchs) {
      this.nbMatchs = nbMatchs;
   }

   public void setPronosticsOutcomes(List<Boolean> pronosticsOutcomes) {
      this.pronosticsOutcomes = pronosticsOutcomes;
   }

   @Override
   public String toString() {
      // Concatenates the fields into one line. String fields are wrapped in single quotes, so an
      // unset logo prints as logo='null', while lists and the Date use their own toString. A new
      // instance prints index=0, chevron=true and isHandicap=false. nbMatchs is not part of the
      // output.
      return "GrilleLotoSport{" + "type=" + type + ", logo='" + logo + '\'' + ", pactole='" + pactole + '\''
            + ", montantPactole=" + montantPactole + ", numeroGrille='" + numeroGrille + '\''
            + ", libelleDateValidite='" + libelleDateValidite + '\'' + ", DateValidite=" + DateValidite + ", index="
            + index + ", chevron=" + chevron + ", listGrilles=" + listGrilles + ", listNumeroMatchs="
            + listNumeroMatchs + ", listEquipe1=" + listEquipe1 + ", listHandicapEquipe1=" + listHandicapEquipe1
            + ", listEquipe2=" + listEquipe2 + ", listHandicapEquipe2=" + listHandicapEquipe2 + ", listOutcome1="
            + listOutcome1 + ", listOutcomeN=" + listOutcomeN + ", listOutcome2=" + listOutcome2 + ", listPercents1="
            + listPercents1 + ", listPercentsN=" + listPercentsN + ", listPercents2=" + listPercents2
            + ", pronosticsOutcomes=" + pronosticsOutcomes + ", champMise=" + champMise + ", champDouble=" + champDouble
            + ", champTriple=" + champTriple + ", miseTotale='" + miseTotale + '\'' + ", typeGrille='" + typeGrille
            + '\'' + ", numGrille=" + numGrille + ", isHandicap=" + isHandicap + '}';
   }
}
