/*
 * Downloads a page with Jsoup and returns the elements that match a CSS selector, as a Callable
 * that Operacions.obtenirElements runs on a worker thread.
 */
package welverel.ventapp.comunicacioWeb;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ObtencioWeb implements Callable<Elements> {

    private String adreca, obtenir;
    ObtencioWeb(String adreca, String obtenir){
        this.adreca = adreca;
        this.obtenir = obtenir;
    }

    @Override
    public Elements call() {
        Elements elements = null;
        try {
            Document document = Jsoup.connect(adreca).get();
            elements = document.select(obtenir);
        }catch (IOException e){
            e.printStackTrace();
        }
        return elements;
    }
}
