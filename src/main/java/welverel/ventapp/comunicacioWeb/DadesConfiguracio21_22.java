/*
 * Holds the page addresses of the 21-22 season, which canviDeTemporada selects when no season is
 * set. Its PAGINA_PRINCIPAL is the page that the match and news tasks scrape.
 */
package welverel.ventapp.comunicacioWeb;

/** Classe que conté les adreces de la temporada 21/22
 *
 */
public class DadesConfiguracio21_22 {
    // Temporada 2021/22
    public final static String PAGINA_PRINCIPAL = "http://club.example/";
    public final static String PARTITS_I_RESULTATS = "http://club.example//calendar/calendari-club-2021-22/";
    public final static String PLANTILLA = "http://club.example//list/jugadors-club-2021-22/";
    public final static String CLASSIFICACIO = "http://club.example//table/classificacio-2021-22/";
    public final static String GOLEJADORS = "http://club.example//list/gran-fucker-marca-gols-2021-22/";
    public final static String JORNADES = "http://club.example//tots-els-partits-2021-22/";
    /**
     * Unlike the earlier seasons, this one has a fada madrina list page.
     */
    public final static String FADAMADRINA = "http://club.example//list/la-fada-madrina-21-22/";
}
