/*
 * Holds the page addresses of the 19-20 season. Operacions.canviDeTemporada copies the public ones
 * into Llistes when 19-20 is the selected season.
 */
package welverel.ventapp.comunicacioWeb;

/**
 * Classe que conté les adreces de la temporada 19/20
 *
 */
public class DadesConfiguracio19_20 {
    // Temporada 2019/20
    public final static String PAGINA_PRINCIPAL = "http://club.example/";
    public final static String PARTITS_I_RESULTATS = "http://club.example/calendar/calendari-club-2019-20-2/";
    public final static String PLANTILLA = "http://club.example//plantilla-2019-20/";
    public final static String CLASSIFICACIO = "http://club.example//classificacio-2019-20/";
    public final static String GOLEJADORS = "http://club.example//golejadors-2019-20/";
    public final static String JORNADES = "http://club.example//tots-els-partits-2019-20/";
    /**
     * This season has no fada madrina page, so selecting it stores null as that address in
     * Llistes.
     */
    public final static String FADAMADRINA = null;

}
