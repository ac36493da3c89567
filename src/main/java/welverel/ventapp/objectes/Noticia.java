package welverel.ventapp.objectes;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * News item from the home page. Like the other model classes it is Serializable, so the image is
 * kept as a ProxyBitmap pixel copy.
 */
public class Noticia implements Serializable {

    private String titol;
    private String data;
    private String text;
    private ProxyBitmap imatge;
    private String url;

    public String getTitol() {
        return titol;
    }

    public void setTitol(String titol) {
        this.titol = titol;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getImatge() {
        if (imatge != null)
            return imatge.getBitmap();
        else
            return null;
    }

    public void setImatge(Bitmap imatge) {
        this.imatge = new ProxyBitmap(imatge);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
