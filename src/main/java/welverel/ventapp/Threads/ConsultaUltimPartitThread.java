/*
 * Scrapes the last played match from an event block widget on the main page in a background task
 * and stores it in Llistes as the last match. Team names come from the link text, crests from the
 * first two images, partial scores from the h5 spans and the forecast from the h5 text. Time,
 * round and the other trailing fields stay null. The value is stored in doInBackground and again
 * in onPostExecute, which passes null when nothing was found.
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
 * Classe per executar una AsyncTask per obtenir les dades del darrer partit i guardar-les
 * a la classe Llistes.
 */
public class ConsultaUltimPartitThread extends AsyncTask<String, String, Partit> {
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Partit doInBackground(String... params) {
        String dadesPartit = "";
        Elements contingut = Operacions.obtenirElements(DadesConfiguracio21_22.PAGINA_PRINCIPAL, "#sportspress-event-blocks-3");
        if (contingut == null) {
            return null;
        }
        Element element = contingut.select("#sportspress-event-blocks-3").first();
        if(element != null) {
            Element enllacPartit = element.select("h4 a").first();
            if(enllacPartit != null) {
                String resultat = enllacPartit.text();
                String[] parcials = resultat.split("vs");
                // Reuses contingut for the score spans. Exactly two spans give one score per team,
                // and any other count sets both scores to a single space.
                contingut = contingut.select("h5 span");
                Elements imatges = element.select("img");
                Element imatgeLocal = imatges.get(0);
                Element imatgeVisitant = imatges.get(1);
                String parcialLocal, parcialVisitant;

                Bitmap imatgeLocalBase = Operacions.obtenirImatge(imatgeLocal);
                Bitmap imatgeVisitantBase = Operacions.obtenirImatge(imatgeVisitant);

                if (contingut.size() == 2) {
                    parcialLocal = contingut.get(0).text();
                    parcialVisitant = contingut.get(1).text();
                } else {
                    parcialLocal = " ";
                    parcialVisitant = " ";
                }
                String previst = "";
                try{
                    previst = element.select("h5").text();
                    dadesPartit = element.select("h4 a").attr("href");
                    // Prefixes http: to protocol-relative links so the match page address can be
                    // fetched later.
                    if(!dadesPartit.startsWith("http")){
                        dadesPartit = "http:" + dadesPartit;
                    }
                }catch (Exception e){
                }
                Equip equipLocal = new Equip(parcials[0], imatgeLocalBase, null);
                Equip equipVisitant = new Equip(parcials[1], imatgeVisitantBase, null);
                Partit partit = new Partit(equipLocal, equipVisitant, parcialLocal, parcialVisitant,
                        null, null, null, null);
                partit.setPrevist(previst);
                partit.setAdrecaDadesPartit(dadesPartit);
                Llistes.setUltimPartit(partit);
                return partit;
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(Partit partit) {
        Llistes.setUltimPartit(partit);
    }
}
