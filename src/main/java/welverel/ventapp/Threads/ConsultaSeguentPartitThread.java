/*
 * Scrapes the next match from the countdown widget on the main page in a background task. It reads
 * the team names, round, time and crest images, then follows the match link to read the forecast.
 * The result is a Partit whose score fields are null, and it is stored in Llistes from
 * doInBackground and again from onPostExecute. The task parameters are never read, and Operacions
 * does the blocking network fetches.
 */
package welverel.ventapp.Threads;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import welverel.ventapp.Llistes;
import welverel.ventapp.comunicacioWeb.DadesConfiguracio21_22;
import welverel.ventapp.comunicacioWeb.Operacions;
import welverel.ventapp.objectes.Equip;
import welverel.ventapp.objectes.Partit;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Classe per executar una AsyncTask per obtenir les dades del seguent partit i guardar-les
 * a la classe Llistes.
 *
 */
public class ConsultaSeguentPartitThread extends AsyncTask<Partit, Partit, Partit> {
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Partit doInBackground(Partit... params) {
        String dadesPartit = "", previst = "";
        Elements contingut = Operacions.obtenirElements(DadesConfiguracio21_22.PAGINA_PRINCIPAL,".widget_countdown");
        if (contingut == null) {
            return null;
        }
        Element element = contingut.first();
        // At least three links under h3 are needed, because the third one holds both the match
        // text and the link to its page.
        if (element != null && element.select("h3 a").size() > 2) {
            String seguentPartit = element.select("h3 a").get(2).text();
            // Splitting on vs puts the local team at index 0 and the visitor at index 1, and the
            // spaces around each name are kept.
            String[] partint = seguentPartit.split("vs");
            String jornada = element.select("h5").get(0).text();
            String dia = element.select("time").attr("datetime");
            String numJornada = element.select("h5").get(1).text();
            String[] sortida = dia.split(" ");
            // Drops the last three characters of the time token, so a datetime whose second token
            // is 17:00:00 gives 17:00.
            String hora = sortida[1].substring(0, sortida[1].length()-3);
            Elements elements = element.select("img");
            Element imatge1 = elements.get(0);
            Element imatge2 = elements.get(1);

            Bitmap imatge1base = Operacions.obtenirImatge(imatge1);
            Bitmap imatge2base = Operacions.obtenirImatge(imatge2);

            Equip equipLocal = new Equip(partint[0], imatge1base, null);
            Equip equipVisitant = new Equip(partint[1], imatge2base, null);
            try{
                dadesPartit = element.select("h3").select("a").get(2).attr("href");
                // Protocol-relative links such as //host/path get an http: prefix so they can be
                // fetched.
                if(!dadesPartit.startsWith("http")){
                    dadesPartit = "http:" + dadesPartit;
                }
                // The forecast is the second cell of the first odd row on the match page. Any
                // failure in this block leaves dadesPartit or previst as empty strings, and the
                // match is still stored.
                previst = Operacions.obtenirElements(dadesPartit, ".odd").select("td").get(1).text();
            }catch (Exception e){
            }

            Partit partit = new Partit(equipLocal, equipVisitant,
                    null, null, hora, jornada, numJornada, null);
            partit.setAdrecaDadesPartit(dadesPartit);
            partit.setPrevist(previst);
            Llistes.setProperPartit(partit);
            return partit;
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Partit... values) {
    }

    @Override
    protected void onPostExecute(Partit partit) {
        Llistes.setProperPartit(partit);

    }
}
