/*
 * Holds one player's data for display: name, shirt number, goals, a photo, a data page address and
 * a count, all strings except the photo. The photo goes through ProxyBitmap so the object stays
 * Java-serializable.
 */
package welverel.ventapp.objectes;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Jugador implements Serializable {

    private String nom;
    private String numero;
    private String gols;
    private ProxyBitmap imatge;
    private String adrecaDadesJugador;
    private String numFadesMadrines;

    public Jugador() {}

    public Jugador(String nom, String numero, String gols, Bitmap imatge) {
        this.nom = nom;
        this.numero = numero;
        this.gols = gols;
        // A null photo leaves the field null instead of wrapping it, so getImatge returns null in
        // that case.
        if (imatge != null)
            this.imatge = new ProxyBitmap(imatge);
        else
            this.imatge = null;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getNumero() {
        return numero;
    }

    public String getGols() {
        return gols;
    }

    public void setGols(String gols) {
        this.gols = gols;
    }

    public Bitmap getImatge() {
        if (imatge != null)
            return imatge.getBitmap();
        else
            return null;
    }

    /**
     * Always wraps, even a null argument; the proxy then holds no pixels and getImatge returns
     * null.
     */
    public void setImatge(Bitmap imatge) {
        this.imatge = new ProxyBitmap(imatge);
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getAdrecaDadesJugador() {
        return adrecaDadesJugador;
    }

    public void setAdrecaDadesJugador(String adrecaDadesJugador) {
        this.adrecaDadesJugador = adrecaDadesJugador;
    }

    public String getNumFadesMadrines() {
        return numFadesMadrines;
    }

    public void setNumFadesMadrines(String fadesMadrines) {
        this.numFadesMadrines = fadesMadrines;
    }


}
