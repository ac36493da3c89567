/*
 * Holds process-wide static state that the screens share: a set of string fields named as
 * addresses, the selected season, the label of the current screen, a first-load flag, a list of
 * Himne, the latest Noticia list and the last and next Partit. Every member is static, so each
 * value lives as long as the process and is seen by every caller. Setting the season is the one
 * write with a side effect, since it also calls Operacions.canviDeTemporada. MainActivity reads
 * and writes the season and the current screen label here.
 */
package welverel.ventapp;

import welverel.ventapp.comunicacioWeb.Operacions;
import welverel.ventapp.objectes.Himne;
import welverel.ventapp.objectes.Noticia;
import welverel.ventapp.objectes.Partit;

import java.util.ArrayList;
import java.util.List;

public class Llistes {

    private static String classificacioAdreca;
    private static String  plantillaAdreca;
    private static String golejadorsAdreca;
    private static String  partitsIResultatsAdreca;
    private static String  jornadesAdreca;
    private static String  fadaMadrinaAdreca;
    private static String fragmentActual;
    /**
     * Starts as true and only becomes false once a caller passes false to setPrimeraCarrega.
     */
    private static boolean primeraCarrega = true;
    /**
     * Starts as an empty list, so setHimne can append before setHimnes is ever called; setHimnes
     * swaps in a whole new list.
     */
    private static ArrayList<Himne> himnes= new ArrayList<Himne>();

    private static List<Noticia> ultimesNoticies;
    private static Partit ultimPartit;
    private static Partit properPartit;
    /**
     * Stays null until setTempActual is first called.
     */
    private static String tempActual;

    public static boolean isPrimeraCarrega() {
        return primeraCarrega;
    }

    public static void setPrimeraCarrega(boolean primeraCarrega) {
        Llistes.primeraCarrega = primeraCarrega;
    }

    public static List<Noticia> getUltimesNoticies() {
        return ultimesNoticies;
    }

    public static void setUltimesNoticies(List<Noticia> ultimesNoticies) {
        Llistes.ultimesNoticies = ultimesNoticies;
    }

    public static Partit getUltimPartit() {
        return ultimPartit;
    }

    public static void setUltimPartit(Partit ultimPartit) {
        Llistes.ultimPartit = ultimPartit;
    }

    public static Partit getProperPartit() {
        return properPartit;
    }

    public static void setProperPartit(Partit properPartit) {
        Llistes.properPartit = properPartit;
    }

    public static String getTempActual() {
        return tempActual;
    }

    public static void setTempActual(String tempActual) {
        Llistes.tempActual = tempActual;
        // The new season is stored before this call, so any read of getTempActual made from within
        // it already returns the new value; the call also runs when the same season is set again.
        Operacions.canviDeTemporada();
    }

    public static String getPartitsIResultatsAdreca() {
        return partitsIResultatsAdreca;
    }

    public static void setPartitsIResultatsAdreca(String partitsIResultatsAdreca) {
        Llistes.partitsIResultatsAdreca = partitsIResultatsAdreca;
    }

    public static String getClassificacioAdreca() {
        return classificacioAdreca;
    }

    public static void setClassificacioAdreca(String classificacioAdreca) {
        Llistes.classificacioAdreca = classificacioAdreca;
    }

    public static String getPlantillaAdreca() {
        return plantillaAdreca;
    }

    public static void setPlantillaAdreca(String plantillaAdreca) {
        Llistes.plantillaAdreca = plantillaAdreca;
    }

    public static String getGolejadorsAdreca() {
        return golejadorsAdreca;
    }

    public static void setGolejadorsAdreca(String golejadorsAdreca) {
        Llistes.golejadorsAdreca = golejadorsAdreca;
    }

    public static String getJornadesAdreca() {
        return jornadesAdreca;
    }

    public static void setJornadesAdreca(String jornadesAdreca) {
        Llistes.jornadesAdreca = jornadesAdreca;
    }

    public static String getFadaMadrinaAdreca() {
        return fadaMadrinaAdreca;
    }

    public static void setFadaMadrinaAdreca(String fadaMadrinaAdreca) {
        Llistes.fadaMadrinaAdreca = fadaMadrinaAdreca;
    }

    /**
     * Package-private, so only code in this package, such as MainActivity, can read or write the
     * current screen label.
     */
    static String getFragmentActual() {
        return fragmentActual;
    }

    static void setFragmentActual(String fragmentActual) {
        Llistes.fragmentActual = fragmentActual;
    }

    public static ArrayList<Himne> getHimnes() {
        // Returns the shared list itself, so a caller that changes it changes what every other
        // caller sees.
        return himnes;
    }

    public static void setHimnes(ArrayList<Himne> himnes) {
        Llistes.himnes = himnes;
    }

    /**
     * Despite the setter-style name, this appends to the current list and keeps duplicates; it
     * never replaces the list.
     */
    public static void setHimne( Himne himne){
        getHimnes().add(himne);
    }

}
