/*
 * Holds the page addresses of the 18-19 season. Operacions.canviDeTemporada copies the public ones
 * into Llistes when 18-19 is the chosen season.
 */
package welverel.ventapp.comunicacioWeb;

/**
 * Classe que conté les adreces de la temporada 18/19
 *
 */
public class DadesConfiguracio18_19 {
    // Temporada 2018/19
    private final static String PAGINA_PRINCIPAL = "http://club.example/";
    public final static String PARTITS_I_RESULTATS = "http://club.example/calendar/calendari-club-2018-2019/";
    public final static String PLANTILLA = "http://club.example//plantilla-2018-19/";
    public final static String CLASSIFICACIO = "http://club.example//classificacio-2018-19/";
    public final static String GOLEJADORS = "http://club.example//golejadors-2018-19/";
    public final static String JORNADES = "http://club.example//tots-els-partits-2018-19/";
    /**
     * No fada madrina page exists for this season, so selecting it leaves that Llistes address
     * null.
     */
    public final static String FADAMADRINA = null;

}
