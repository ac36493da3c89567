/*
 * Holds one team's data for display: a name, a crest image and its table figures (position, games
 * played, wins, draws, losses, goals for and against, goal difference, points and two streak
 * values). Every figure is kept as a string exactly as given. The class is Serializable. Because
 * an Android Bitmap cannot be written by Java serialization, the crest is kept through
 * ProxyBitmap, which stores raw pixels instead.
 */
package welverel.ventapp.objectes;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Equip implements Serializable {

    private String nom;
    /**
     * Null after the empty constructor until setEscut is called; getEscut checks for that case.
     */
    private ProxyBitmap escut;
    private String tempJugades;
    private String posicio;
    private String partitsJugats;
    private String victories;
    private String empats;
    private String derrotes;
    private String golsFavor;
    private String golsContra;
    private String diferenciaGols;
    private String punts;
    private String ratxa1;
    private String ratxa2;

    public Equip() {}

    /**
     * The crest is copied into a ProxyBitmap at once, so later changes to the passed Bitmap do not
     * reach this object.
     */
    public Equip(String nom, Bitmap escut, String tempJugades) {
        this.nom = nom;
        this.escut = new ProxyBitmap(escut);
        this.tempJugades = tempJugades;
    }

    /**
     * Builds a new Bitmap from the stored pixels on every call, so each caller gets its own copy.
     * Returns null when no crest was ever set or the one set was null.
     */
    public Bitmap getEscut() {
        if (escut != null)
            return escut.getBitmap();
        else
            return null;
    }

    /**
     * A null argument is still wrapped; the proxy then holds no pixels and getEscut returns null.
     */
    public void setEscut(Bitmap escut) { this.escut = new ProxyBitmap(escut); }

    public String getNom() { return nom; }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPosicio() {
        return posicio;
    }

    public void setPosicio(String posicio) {
        this.posicio = posicio;
    }

    public String getPartitsJugats() {
        return partitsJugats;
    }

    public void setPartitsJugats(String partitsJugats) {
        this.partitsJugats = partitsJugats;
    }

    public String getVictories() {
        return victories;
    }

    public void setVictories(String victories) {
        this.victories = victories;
    }

    public String getEmpats() {
        return empats;
    }

    public void setEmpats(String empats) {
        this.empats = empats;
    }

    public String getDerrotes() {
        return derrotes;
    }

    public void setDerrotes(String derrotes) {
        this.derrotes = derrotes;
    }

    public String getGolsFavor() {
        return golsFavor;
    }

    public void setGolsFavor(String golsFavor) {
        this.golsFavor = golsFavor;
    }

    public String getGolsContra() {
        return golsContra;
    }

    public void setGolsContra(String golsContra) {
        this.golsContra = golsContra;
    }

    public String getDiferenciaGols() {
        return diferenciaGols;
    }

    public void setDiferenciaGols(String diferenciaGols) {
        this.diferenciaGols = diferenciaGols;
    }

    public String getPunts() {
        return punts;
    }

    public void setPunts(String punts) {
        this.punts = punts;
    }

    public String getRatxa1() {
        return ratxa1;
    }

    public void setRatxa1(String ratxa1) {
        this.ratxa1 = ratxa1;
    }

    public String getRatxa2() {
        return ratxa2;
    }

    public void setRatxa2(String ratxa2) {
        this.ratxa2 = ratxa2;
    }
}
