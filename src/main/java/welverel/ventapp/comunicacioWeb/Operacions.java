package welverel.ventapp.comunicacioWeb;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;

import welverel.ventapp.Llistes;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Classe que conté funcions estàtiques que faciliten l'obtenció de dades
 * web i la seva transformació en objectes
 *
 */

public class Operacions {
    /**
     * Points the Llistes addresses at the current season's configuration class. An unset season
     * defaults to "21-22". A value matching no case leaves the addresses as they were.
     */
    public static void canviDeTemporada(){
        String temporada = Llistes.getTempActual();
        if(temporada == null){
            Llistes.setTempActual("21-22");
            temporada = Llistes.getTempActual();
        }
        // A switch on a null String throws NullPointerException, hence the default set above.
        switch (temporada){
            case "16-17":{
                Llistes.setPartitsIResultatsAdreca(DadesConfiguracio16_17.PARTITS_I_RESULTATS);
                Llistes.setClassificacioAdreca(DadesConfiguracio16_17.CLASSIFICACIO);
                Llistes.setPlantillaAdreca(DadesConfiguracio16_17.PLANTILLA);
                Llistes.setGolejadorsAdreca(DadesConfiguracio16_17.GOLEJADORS);
                Llistes.setJornadesAdreca(DadesConfiguracio16_17.JORNADES);
                Llistes.setFadaMadrinaAdreca(DadesConfiguracio16_17.FADAMADRINA);
                break;
            }
            case "17-18":{
                Llistes.setPartitsIResultatsAdreca(DadesConfiguracio17_18.PARTITS_I_RESULTATS);
                Llistes.setClassificacioAdreca(DadesConfiguracio17_18.CLASSIFICACIO);
                Llistes.setPlantillaAdreca(DadesConfiguracio17_18.PLANTILLA);
                Llistes.setGolejadorsAdreca(DadesConfiguracio17_18.GOLEJADORS);
                Llistes.setJornadesAdreca(DadesConfiguracio17_18.JORNADES);
                Llistes.setFadaMadrinaAdreca(DadesConfiguracio17_18.FADAMADRINA);
                break;
            }
            case "18-19":{
                Llistes.setPartitsIResultatsAdreca(DadesConfiguracio18_19.PARTITS_I_RESULTATS);
                Llistes.setClassificacioAdreca(DadesConfiguracio18_19.CLASSIFICACIO);
                Llistes.setPlantillaAdreca(DadesConfiguracio18_19.PLANTILLA);
                Llistes.setGolejadorsAdreca(DadesConfiguracio18_19.GOLEJADORS);
                Llistes.setJornadesAdreca(DadesConfiguracio18_19.JORNADES);
                Llistes.setFadaMadrinaAdreca(DadesConfiguracio18_19.FADAMADRINA);
                break;
            }
            case "19-20":{
                Llistes.setPartitsIResultatsAdreca(DadesConfiguracio19_20.PARTITS_I_RESULTATS);
                Llistes.setClassificacioAdreca(DadesConfiguracio19_20.CLASSIFICACIO);
                Llistes.setPlantillaAdreca(DadesConfiguracio19_20.PLANTILLA);
                Llistes.setGolejadorsAdreca(DadesConfiguracio19_20.GOLEJADORS);
                Llistes.setJornadesAdreca(DadesConfiguracio19_20.JORNADES);
                Llistes.setFadaMadrinaAdreca(DadesConfiguracio19_20.FADAMADRINA);
                break;
            }
            case "21-22":{
                Llistes.setPartitsIResultatsAdreca(DadesConfiguracio21_22.PARTITS_I_RESULTATS);
                Llistes.setClassificacioAdreca(DadesConfiguracio21_22.CLASSIFICACIO);
                Llistes.setPlantillaAdreca(DadesConfiguracio21_22.PLANTILLA);
                Llistes.setGolejadorsAdreca(DadesConfiguracio21_22.GOLEJADORS);
                Llistes.setJornadesAdreca(DadesConfiguracio21_22.JORNADES);
                Llistes.setFadaMadrinaAdreca(DadesConfiguracio21_22.FADAMADRINA);
                break;
            }
        }
    }



    /**
     * Modifica la propietat alpha de la vista
     * @param view      La vista a la que canviar el paràmetre Alpha
     */
    public static void setAnimation(final View view) {
        // The view starts fully transparent and fades to opaque over 250 ms, through 0, 0.5 and 1.
        view.setAlpha(0f);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.5f, 1f);
        fadeOut.setDuration(250);
        set.play(fadeOut);
        fadeOut.start();
    }

    /**
     * Metode que s'encarrega d'obtenir i consultar la web si rep els parametres de l'adreça web
     * i l'element <HTMLELEMENT> del que s'extreu la informació
     *
     * @param adreca        String amb l'adreça de la web
     * @param element       el <tag> del que es vol extreure la informació
     * @return              Elements amb els resultats obtinguts
     */
    public static Elements obtenirElements(String adreca, String element) {
        // The fetch runs on a separate thread, but this method blocks until it finishes. Callers
        // here use it from doInBackground so the UI thread never waits on the network.
        // A new thread pool is created on every call.
        ExecutorService executor = Executors.newCachedThreadPool();
        Future<Elements> future = executor.submit(new ObtencioWeb(adreca, element));

        try {
            // Returns null when ObtencioWeb failed, its task threw, or the wait was interrupted.
            return future.get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Metode que extreu la adreça de la imatge passada i la obté passant-la a bitmap
     * @param element       un element del qual s'obté l'adreça de la imatge
     * @return              El Bitmap de la imatge
     */
    public static Bitmap obtenirImatge(Element element) {
        Bitmap imatge = null;
        try{
            // absUrl resolves a relative src against the page's base URI, so the downloader gets a
            // full address.
            String imatgeUrl = element.absUrl("src");
            ExecutorService executor = Executors.newCachedThreadPool();
            Future<Bitmap> future = executor.submit(new ObtenirImatges(imatgeUrl));
            imatge = future.get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return imatge;
    }

}
