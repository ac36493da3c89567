/*
 * Describes one match: the two Equip objects, each side's goals, time, date, ground, the address
 * of the match data page, a matchday label and a previst value. Scores, time and date are plain
 * strings. The whole object, including both teams and their crests, can be written with Java
 * serialization because Equip and its ProxyBitmap are Serializable too.
 */
package welverel.ventapp.objectes;

import java.io.Serializable;

public class Partit implements Serializable {

    private String jornada;
    private Equip equipLocal;
    private Equip equipVisitant;
    /**
     * Goals are kept as strings; callers must parse them before doing any arithmetic.
     */
    private String golsLocal;
    private String golsVisitant;
    private String hora;
    private String data;
    private String camp;
    private String adrecaDadesPartit;
    /**
     * Neither constructor sets this field; it stays null until setPrevist is called.
     */
    private String previst;

    public String getPrevist() {
        return previst;
    }

    public void setPrevist(String previst) {
        this.previst = previst;
    }

    // Constructor

    public Partit() {
    }

    /**
     * Leaves jornada and previst null; set them through their setters when needed.
     */
    public Partit(Equip equipLocal, Equip equipVisitant, String golsLocal, String golsVisitant, String hora, String data, String camp, String adrecaDadesPartit) {
        this.equipLocal = equipLocal;
        this.equipVisitant = equipVisitant;
        this.golsLocal = golsLocal;
        this.golsVisitant = golsVisitant;
        this.hora = hora;
        this.data = data;
        this.camp = camp;
        this.adrecaDadesPartit = adrecaDadesPartit;
    }


    // Metodes

    public String getJornada() {
        return jornada;
    }

    public void setJornada(String jornada) {
        this.jornada = jornada;
    }

    public Equip getEquipLocal() {
        return equipLocal;
    }

    public void setEquipLocal(Equip equipLocal) {
        this.equipLocal = equipLocal;
    }

    public Equip getEquipVisitant() {
        return equipVisitant;
    }

    public void setEquipVisitant(Equip equipVisitant) {
        this.equipVisitant = equipVisitant;
    }

    public String getGolsLocal() {
        return golsLocal;
    }

    public void setGolsLocal(String golsLocal) {
        this.golsLocal = golsLocal;
    }

    public String getGolsVisitant() {
        return golsVisitant;
    }

    public void setGolsVisitant(String golsVisitant) {
        this.golsVisitant = golsVisitant;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCamp() {
        return camp;
    }

    public void setCamp(String camp) {
        this.camp = camp;
    }

    public String getAdrecaDadesPartit() {
        return adrecaDadesPartit;
    }

    public void setAdrecaDadesPartit(String adrecaDadesPartit) { this.adrecaDadesPartit = adrecaDadesPartit; }
}
