/*
 * Holds the page addresses of the 16-17 season. Operacions.canviDeTemporada copies the public ones
 * into Llistes when 16-17 is the selected season.
 */
package welverel.ventapp.comunicacioWeb;

/**
 * Classe que conté les adreces de la temporada 16/17
 *
 */
public class DadesConfiguracio16_17 {
    // Temporada 2016/17
    private final static String PAGINA_PRINCIPAL = "http://club.example/";
    public final static String PARTITS_I_RESULTATS = "http://club.example/calendar/calendari-club-2016-17/";
    public final static String PLANTILLA = "http://club.example//jugadors-club-2016-17/";
    public final static String CLASSIFICACIO = "http://club.example//classificacio-2016-17/";
    public final static String GOLEJADORS = "http://club.example//golejadors-2016-17/";
    public final static String JORNADES = "http://club.example//tots-els-partits-2016-17/";
    /**
     * This season has no fada madrina page, so selecting it sets that address in Llistes to null.
     */
    public final static String FADAMADRINA = null;

}
