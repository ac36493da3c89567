/*
 * Downloads an image URL and decodes it into a Bitmap, as a Callable that Operacions.obtenirImatge
 * runs on a worker thread.
 */
package welverel.ventapp.comunicacioWeb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

public class ObtenirImatges implements Callable<Bitmap> {

    private String url;

    ObtenirImatges(String url){
        this.url = url;
    }

    @Override
    public Bitmap call() {
        Bitmap imatge = null;
        try
        {
            InputStream is = (InputStream)new URL(url).getContent();
            // decodeStream returns null for data it cannot decode, and an IOException also leaves
            // the result null.
            imatge = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imatge;
    }
}
