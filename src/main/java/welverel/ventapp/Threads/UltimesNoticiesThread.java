package welverel.ventapp.Threads;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import welverel.ventapp.Llistes;
import welverel.ventapp.comunicacioWeb.DadesConfiguracio21_22;
import welverel.ventapp.comunicacioWeb.Operacions;
import welverel.ventapp.objectes.Noticia;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/** Classe per executar una AsyncTask per obtenir les dades de les 3 darreres noticies i guardar-les
 * a la classe Llistes.
 */
public class UltimesNoticiesThread extends AsyncTask<String, String, List<Noticia>> {
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected List<Noticia> doInBackground(String... url) {

        List<Noticia> ultimesNoticies = new ArrayList<>();
        Elements elements;

        Noticia noticia1 = new Noticia(), noticia2 = new Noticia(), noticia3 = new Noticia();


        // Accedim i obtenim els elements de la web
        elements = Operacions.obtenirElements(DadesConfiguracio21_22.PAGINA_PRINCIPAL, ".recent-posts-widget-with-thumbnails li");
        // Without the page or three posts in the widget the list stays empty, and the home screen
        // hides the news. The three news items follow page order.
        if (elements == null || elements.size() < 3) {
            return ultimesNoticies;
        }
        Element element1 = elements.get(0);
        Element element2 = elements.get(1);
        Element element3 = elements.get(2);

        //Obtenim els titols de les noticies
        String titol1 = element1.select("a span").text();
        String titol2 = element2.select("a span").text();
        String titol3 = element3.select("a span").text();
        noticia1.setTitol(titol1);
        noticia2.setTitol(titol2);
        noticia3.setTitol(titol3);

        //Obtenim la data de publicacio

        String data1 = element1.select(".rpwwt-post-date").text();
        String data2 = element2.select(".rpwwt-post-date").text();
        String data3 = element3.select(".rpwwt-post-date").text();
        noticia1.setData(data1);
        noticia2.setData(data2);
        noticia3.setData(data3);

        //Obtenim el contingut de la noticia
        String text1 = element1.select(".rpwwt-post-excerpt").text();
        String text2 = element2.select(".rpwwt-post-excerpt").text();
        String text3 = element3.select(".rpwwt-post-excerpt").text();
        noticia1.setText(text1);
        noticia2.setText(text2);
        noticia3.setText(text3);

        //Obtenim la imatge
        Bitmap imatge1 = Operacions.obtenirImatge(element1.select("img").first());
        Bitmap imatge2 = Operacions.obtenirImatge(element2.select("img").first());
        Bitmap imatge3 = Operacions.obtenirImatge(element3.select("img").first());
        noticia1.setImatge(imatge1);
        noticia2.setImatge(imatge2);
        noticia3.setImatge(imatge3);

        //Obtenim l'adreça de la notícia
        String url1,url2="",url3="";
        // url2 and url3 start empty and stay empty if their lookup throws; url1 becomes empty only
        // in the outer catch.
        try{
            // attr on a selection reads the href of the first link in the item.
            url1 = element1.select("a").attr("href");
            try{
                url2 = element2.select("a").attr("href");
                url3 = element3.select("a").attr("href");
            }catch (Exception e){
            }
        }catch (Exception e){
            url1 = "";
        }
        noticia1.setUrl(url1);
        noticia2.setUrl(url2);
        noticia3.setUrl(url3);

        // Here the list gets its three entries, in page order.
        ultimesNoticies.add(noticia1);
        ultimesNoticies.add(noticia2);
        ultimesNoticies.add(noticia3);

        return ultimesNoticies;
    }


    @Override
    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(List<Noticia> noticies) {
        // Runs on the UI thread and hands the three news items to Llistes.
        Llistes.setUltimesNoticies(noticies);

    }
}
